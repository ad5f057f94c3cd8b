/*
 * Write-only data holder: code fills it through setters, and Gson reads the private fields by
 * reflection, so no getters are needed. The field names are the JSON keys, so renaming a field
 * changes the saved format.
 */
package com.tellarix.memorandum.ui.home.bean;

/**
 * One content block of a note as it is saved: Gson writes the list of these as a JSON array of
 * {text, url, url2, label}, which goes Base64-encoded into add_upd_notepad_content. label is the
 * comma-joined label list.
 */
public class NotepadAddBean {
    private String text;

    private String url;

    private String url2;

    private String label;

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
