/*
 * An EditText subclass that adds nothing except the attribute-set constructor, which inflation
 * from XML requires.
 */
package com.tellarix.memorandum.widget.editor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Text editor view of a note block. The app only holds it by type (RichBean.mr); no layout places
 * one yet.
 */
public class RichEditorNew extends EditText {

    public RichEditorNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
