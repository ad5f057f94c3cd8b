/*
 * Pairs an int, po, with a RichEditorNew reference, mr, in one holder.
 */
package com.tellarix.memorandum.ui.home.bean;

import com.tellarix.memorandum.widget.editor.view.RichEditorNew;

public class RichBean {

    public int po;
    public RichEditorNew mr;
}
