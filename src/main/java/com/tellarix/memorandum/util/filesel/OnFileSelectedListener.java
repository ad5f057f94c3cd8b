/*
 * Callback receiving a picked or captured file with its request code.
 */
package com.tellarix.memorandum.util.filesel;

import com.tellarix.requestlib.PostFileInfo;

public interface OnFileSelectedListener {
    void onFileSelected(int requestCode, PostFileInfo selFileInfo);
}
