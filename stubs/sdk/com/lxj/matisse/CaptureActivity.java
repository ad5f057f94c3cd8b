// Stand-in for the Matisse fork com.lxj.matisse (not served by any package registry): the capture
// screen that Matisse.from(activity).jumpCapture().forResult(code) opens. It asks photo or video,
// has the platform's camera (MediaStore.ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE) write into a
// file under the app's external cache dir "photo" (shared through the app's FileProvider,
// <package>.fileprovider), and answers RESULT_OK with the file's path for the Matisse.obtain*
// methods, or RESULT_CANCELED when nothing was captured. Must be declared in the app's manifest.
package com.lxj.matisse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CaptureActivity extends Activity {
    private static final int REQUEST_CAPTURE = 1;
    private static final String STATE_FILE = "file";
    private static final String STATE_VIDEO = "video";

    /** The file the camera writes; null until the user has chosen photo or video. */
    private File output;
    private boolean video;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && savedInstanceState.getString(STATE_FILE) != null) {
            output = new File(savedInstanceState.getString(STATE_FILE));
            video = savedInstanceState.getBoolean(STATE_VIDEO);
            return;
        }
        new AlertDialog.Builder(this)
                .setItems(new CharSequence[]{"拍照", "录像"}, (dialog, which) -> capture(which == 1))
                .setOnCancelListener(dialog -> cancel())
                .show();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (output != null) {
            outState.putString(STATE_FILE, output.getPath());
            outState.putBoolean(STATE_VIDEO, video);
        }
    }

    private void capture(boolean video) {
        this.video = video;
        File dir = new File(getExternalCacheDir(), "photo");
        dir.mkdirs();
        output = new File(dir, "capture_" + System.currentTimeMillis() + (video ? ".mp4" : ".jpg"));
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", output);
        Intent intent = new Intent(video ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivityForResult(intent, REQUEST_CAPTURE);
        } catch (ActivityNotFoundException e) {
            cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAPTURE || output == null) {
            return;
        }
        if (resultCode == RESULT_OK && output.length() == 0 && data != null && data.getData() != null) {
            // A camera that kept the capture elsewhere hands back its Uri instead.
            copy(data.getData(), output);
        }
        if (resultCode != RESULT_OK || output.length() == 0) {
            output.delete();
            cancel();
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(output.getPath());
        ArrayList<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(output));
        Intent result = new Intent()
                .putExtra(video ? Matisse.EXTRA_CAPTURE_VIDEO_PATH : Matisse.EXTRA_CAPTURE_IMAGE_PATH, output.getPath())
                .putStringArrayListExtra(Matisse.EXTRA_SELECTION_PATHS, paths)
                .putParcelableArrayListExtra(Matisse.EXTRA_SELECTION_URIS, uris);
        setResult(RESULT_OK, result);
        finish();
    }

    private void copy(Uri from, File to) {
        try (InputStream in = getContentResolver().openInputStream(from);
             OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            for (int n; in != null && (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | SecurityException e) {
            to.delete();
        }
    }

    private void cancel() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
