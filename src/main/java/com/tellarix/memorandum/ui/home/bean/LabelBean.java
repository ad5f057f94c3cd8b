/*
 * Holds two public strings, title and type, with no other behavior.
 */
package com.tellarix.memorandum.ui.home.bean;

public class LabelBean {

    public String title;
    public String type;
}
