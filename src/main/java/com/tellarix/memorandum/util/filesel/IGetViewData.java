/*
 * Implemented by list items, so a generic list can ask each item for the text it displays.
 */
package com.tellarix.memorandum.util.filesel;

/**
 * An item that gives the text a list shows for it.
 */
public interface IGetViewData {
    String getViewText();
}
