// Stand-in for PictureSelector's PictureConfig (the served v2.7.3-rc10 lacks
// PictureSelectionModel.imgToVideo(boolean), which the app calls, so the called part of the
// library is replaced). Written from the calls: selectionMode(PictureConfig.MULTIPLE), which
// EditNotepadActivity and OcrActivity also pass as the literal 2.
package com.luck.picture.lib.config;

public final class PictureConfig {
    /** Selection mode: several items may be picked. */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
