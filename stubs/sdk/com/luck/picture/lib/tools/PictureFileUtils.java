// Stand-in for PictureSelector's PictureFileUtils (the served v2.7.3-rc10 lacks
// PictureSelectionModel.imgToVideo(boolean), which the app calls, so the called part of the
// library is replaced). Written from OcrActivity's call readPictureDegree(path), on the platform's
// ExifInterface.
package com.luck.picture.lib.tools;

import android.media.ExifInterface;

import java.io.IOException;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** How far the image at path is turned by its EXIF orientation: 0, 90, 180 or 270 degrees. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
