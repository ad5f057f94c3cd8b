/*
 * A plain holder pairing an upload part's name with its source Uri.
 */
package com.tellarix.requestlib;

import android.net.Uri;

/**
 * A file to upload: sent as a file part named name, its bytes read from uri.
 */
public class PostFileInfo {
    public String name;
    public Uri uri;
}
