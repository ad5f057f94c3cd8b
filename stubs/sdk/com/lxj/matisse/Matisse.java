// Stand-in for the Matisse fork com.lxj.matisse (not served by any package registry). Written from
// the calls in NotepadActivity and EditNotepadActivity: Matisse.from(activity).jumpCapture()
// .forResult(requestCode) opens CaptureActivity, which takes a photo or a video with the
// platform's camera (MediaStore capture intents); the obtain* methods read its result Intent.
package com.lxj.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

public final class Matisse {
    static final String EXTRA_CAPTURE_IMAGE_PATH = "com.lxj.matisse.capture_image_path";
    static final String EXTRA_CAPTURE_VIDEO_PATH = "com.lxj.matisse.capture_video_path";
    static final String EXTRA_SELECTION_PATHS = "com.lxj.matisse.selection_paths";
    static final String EXTRA_SELECTION_URIS = "com.lxj.matisse.selection_uris";

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /** Goes straight to the camera: a photo or a video, as the user chooses. */
    public SelectionCreator jumpCapture() {
        return new SelectionCreator(activity);
    }

    /** Paths of the files picked or captured; null if there were none. */
    public static List<String> obtainSelectPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_SELECTION_PATHS);
    }

    /** Uris of the files picked or captured; null if there were none. */
    @SuppressWarnings("deprecation")
    public static List<Uri> obtainSelectUriResult(Intent data) {
        return data.getParcelableArrayListExtra(EXTRA_SELECTION_URIS);
    }

    /** Path of the captured photo; null if a video was taken. */
    public static String obtainCaptureImageResult(Intent data) {
        return data.getStringExtra(EXTRA_CAPTURE_IMAGE_PATH);
    }

    /** Path of the captured video; null if a photo was taken. */
    public static String obtainCaptureVideoResult(Intent data) {
        return data.getStringExtra(EXTRA_CAPTURE_VIDEO_PATH);
    }
}
