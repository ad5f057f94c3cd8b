/*
 * Keeps the crop screen's two paths in static fields that outlive any one screen; each new
 * createCropImageFile call overwrites imgPathCrop. An instance wraps an Activity only to reach its
 * cache folder.
 */
package com.tellarix.memorandum.widget;

import android.app.Activity;

import java.io.File;
import java.io.IOException;

/**
 * Paths of the crop screen: the image to crop (imgPathOri) and the file the crop is saved to
 * (imgPathCrop).
 */
public class ImageUtils {
    /**
     * Path of the image to crop; set by whoever opens the crop screen.
     */
    public static String imgPathOri;
    /**
     * Path of the crop file, set by createCropImageFile.
     */
    public static String imgPathCrop;

    private final Activity activity;

    public ImageUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates a new empty file for the crop in the app's cache folder "crop" and points
     * imgPathCrop at it.
     */
    public void createCropImageFile() throws IOException {
        File dir = new File(activity.getCacheDir(), "crop");
        // An existing folder is reused. If it cannot be created, the method throws and imgPathCrop
        // keeps its old value.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("Cannot create " + dir);
        }
        // createTempFile adds a unique part between prefix and suffix, so calls in the same
        // millisecond still get distinct files; the file exists, empty, on return.
        File file = File.createTempFile("crop_" + System.currentTimeMillis(), ".jpg", dir);
        imgPathCrop = file.getAbsolutePath();
    }
}
