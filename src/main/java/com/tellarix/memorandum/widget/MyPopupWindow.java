/*
 * Adds no behaviour of its own; its one constructor passes the content view and size to
 * MyHanPopupWindow.
 */
package com.tellarix.memorandum.widget;

import android.view.View;

/**
 * The popups' window (NotePopup, PaixuPopup, FolderPopup, ConfirmPopup, ConfirmPopupEnd):
 * MyHanPopupWindow's behaviour, a tap around the panel
 * closing it.
 */
public class MyPopupWindow extends MyHanPopupWindow {

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
