/*
 * Two-step flow. selectedFile remembers the request code and starts ACTION_GET_CONTENT for the
 * given type. The host's onActivityResult must then forward to handlerActivityResult. That method
 * drops results whose code differs from the remembered one, that are not OK, or that carry no
 * Intent. Otherwise it builds a PostFileInfo from the returned Uri and passes it to the listener.
 * getSelFileByUri is static and can be used on its own for any Uri.
 */
package com.tellarix.memorandum.util.filesel;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import androidx.appcompat.app.AppCompatActivity;

import com.tellarix.requestlib.PostFileInfo;

import java.io.File;

/**
 * Picks a file of a MIME type through the system picker and hands it on as a PostFileInfo. The
 * host activity passes its results to handlerActivityResult.
 */
public class FileSelHelper {
    private final AppCompatActivity activity;
    private final OnFileSelectedListener listener;
    /**
     * The code of the pick in progress; other results are not this helper's.
     */
    private int requestCode = -1;

    public FileSelHelper(AppCompatActivity activity, OnFileSelectedListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Opens the picker for mimeType, e.g. "image/*" or "video/*".
     */
    public void selectedFile(int requestCode, String mimeType) {
        this.requestCode = requestCode;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(mimeType);
        // CATEGORY_OPENABLE limits the picker to items that can be opened as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Reports the picked file to the listener when the result is this helper's and OK.
     */
    public void handlerActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick arrives as RESULT_CANCELED and returns here, so the listener is never
        // told about it.
        if (requestCode != this.requestCode || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // If the Intent carries no Uri, getSelFileByUri returns null and nothing is reported.
        PostFileInfo info = getSelFileByUri(activity, data.getData());
        if (info != null && listener != null) {
            listener.onFileSelected(requestCode, info);
        }
    }

    /**
     * The upload entry for a file or content Uri: its display name and the Uri itself. Null only
     * for a null Uri.
     */
    public static PostFileInfo getSelFileByUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String name = null;
        // For a content Uri the name comes from the provider's DISPLAY_NAME column. Other Uris
        // take the last element of their path.
        if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (index > -1) {
                        name = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        } else if (uri.getPath() != null) {
            name = new File(uri.getPath()).getName();
        }
        // A provider without a display name still gives the last path segment.
        if (name == null || name.isEmpty()) {
            name = uri.getLastPathSegment();
        }
        PostFileInfo info = new PostFileInfo();
        info.name = name;
        // Only name and uri are set on the entry.
        info.uri = uri;
        return info;
    }
}
