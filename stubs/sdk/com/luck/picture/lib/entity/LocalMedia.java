// Stand-in for PictureSelector's LocalMedia (the served v2.7.3-rc10 lacks
// PictureSelectionModel.imgToVideo(boolean), which the app calls, so the called part of the
// library is replaced). Written from the reads getPath() and getCompressPath(): the callers open
// both as local files.
package com.luck.picture.lib.entity;

/**
 * One picked item as a local file.
 */
public class LocalMedia {
    private final String path;
    private final String compressPath;

    /** Made by PictureSelector.obtainMultipleResult. */
    public LocalMedia(String path, String compressPath) {
        this.path = path;
        this.compressPath = compressPath;
    }

    /** Path of a local copy of the picked file. */
    public String getPath() {
        return path;
    }

    /**
     * Path of the compressed image when compress(true) was set: a re-encoded JPEG, or the file
     * itself when it is small enough; null for videos and without compress.
     */
    public String getCompressPath() {
        return compressPath;
    }
}
