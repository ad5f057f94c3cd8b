// Stand-in for the Matisse fork com.lxj.matisse (not served by any package registry): what
// Matisse.from(activity).jumpCapture() returns, written from the callers' .forResult(requestCode).
package com.lxj.matisse;

import android.app.Activity;
import android.content.Intent;

public final class SelectionCreator {
    private final Activity activity;

    SelectionCreator(Activity activity) {
        this.activity = activity;
    }

    /** Opens the capture screen; its result comes to the activity's onActivityResult. */
    public void forResult(int requestCode) {
        activity.startActivityForResult(new Intent(activity, CaptureActivity.class), requestCode);
    }
}
