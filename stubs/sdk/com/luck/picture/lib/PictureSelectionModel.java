// Stand-in for PictureSelector's PictureSelectionModel (the served v2.7.3-rc10 lacks
// imgToVideo(boolean), which the app calls, so the called part of the library is replaced).
// Written from the option chains in NotepadActivity, EditNotepadActivity, OcrActivity and
// EdittheInformationActivity. forResult opens the platform's picker (Intent.ACTION_GET_CONTENT)
// for the mime type; the options the platform picker has no counterpart for are accepted and have
// no effect there.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public final class PictureSelectionModel {
    private final Activity activity;
    private final int mimeType;
    /** The application, for the copies obtainMultipleResult makes. */
    final Context context;
    int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    boolean compress;
    /** In KB: images up to this size are not compressed. */
    int minimumCompressSize = 100;

    PictureSelectionModel(Activity activity, int mimeType) {
        this.activity = activity;
        this.mimeType = mimeType;
        this.context = activity.getApplicationContext();
    }

    /** The library's own gallery screen style; the platform picker has its own look. */
    public PictureSelectionModel theme(int themeStyleId) {
        return this;
    }

    /** At most this many picked items are kept. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** The platform picker answers with at least one item whenever it answers RESULT_OK. */
    public PictureSelectionModel minSelectNum(int minSelectNum) {
        return this;
    }

    /** Columns of the library's own gallery screen; none here. */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    /** PictureConfig.MULTIPLE lets the picker return several items. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    /** Preview in the library's own gallery screen; none here. */
    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    /** Preview in the library's own gallery screen; none here. */
    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    /** Preview in the library's own gallery screen; none here. */
    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    /** A camera tile in the library's own gallery screen; none here. */
    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    /** Animation of the library's own gallery screen; none here. */
    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    /** Cropping screen of the library; the callers pass false. */
    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    /** Image-to-video option of the library's gallery screen; the platform picker has none. */
    public PictureSelectionModel imgToVideo(boolean enable) {
        return this;
    }

    /** With true, picked images also get a compressed copy (LocalMedia.getCompressPath). */
    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** In KB: images up to this size are used as they are instead of compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    /**
     * Opens the platform's picker; its answer comes to the activity's onActivityResult with
     * requestCode, to be read with PictureSelector.obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE);
        if (mimeType == PictureMimeType.ofImage()) {
            intent.setType("image/*");
        } else {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        }
        // The platform picker takes no count limit, so the user can pick more than maxSelectNum,
        // and the surplus is dropped when the answer is read; the library's own gallery stops the
        // picking at the limit.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1);
        // Static and shared: a second forResult before the first answer is read replaces these
        // options. The library carries the selection in the answer Intent instead.
        PictureSelector.pending = this;
        activity.startActivityForResult(intent, requestCode);
    }
}
