/*
 * Holds two URL strings that Gson reads and writes under the field names urls and urls2; the
 * constructor starts both as "", so a fresh FileBean returns "" from both getters rather than
 * null.
 */
package com.tellarix.memorandum.ui.home.bean;

public class FileBean {
    private String urls;

    private String urls2;

    public String getUrls2() {
        return urls2;
    }

    public void setUrls2(String urls2) {
        this.urls2 = urls2;
    }

    public FileBean() {
        this.urls = "";
        this.urls2 = "";
    }

    public String getUrls() {
        return urls;
    }

    public void setUrls(String urls) {
        this.urls = urls;
    }
}
