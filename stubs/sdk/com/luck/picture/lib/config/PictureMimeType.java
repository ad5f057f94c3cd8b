// Stand-in for PictureSelector's PictureMimeType (the served v2.7.3-rc10 lacks
// PictureSelectionModel.imgToVideo(boolean), which the app calls, so the called part of the
// library is replaced). Written from the calls ofAll() and ofImage() passed to openGallery.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    /** Images and videos. */
    public static int ofAll() {
        return 0;
    }

    /** Images only. */
    public static int ofImage() {
        return 1;
    }
}
