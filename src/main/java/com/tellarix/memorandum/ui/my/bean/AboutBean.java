/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.tellarix.memorandum.ui.my.bean;

public class AboutBean {
}
