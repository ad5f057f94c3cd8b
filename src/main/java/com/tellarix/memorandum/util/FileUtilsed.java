/*
 * Path helpers for external storage, plus a Uri resolver. SDPATH holds the storage root with a
 * trailing separator. isFileExist and write2SDFromInput join it with the caller's folder and file
 * name, and java.io.File collapses the doubled separator, so a folder given with or without a
 * leading '/' ends up under the root. getRealFilePathFromUri is static and independent of the
 * instance, and turns a Uri into a file system path.
 */
package com.tellarix.memorandum.util;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files under external storage: path arguments such as "/Download" are relative to its root.
 */
public class FileUtilsed {
    /**
     * Computed at construction, so each instance reads the storage root once.
     */
    private final String SDPATH = Environment.getExternalStorageDirectory() + File.separator;

    /**
     * Whether path/fileName already exists under external storage.
     */
    public boolean isFileExist(String fileName, String path) {
        File file = new File(SDPATH + path + File.separator + fileName);
        return file.exists();
    }

    /**
     * Copies in to path/fileName under external storage, creating the folder if needed.
     * fileSize is the expected length and may be -1 (unknown); the stream is read to its end
     * either way. Returns the written file, or null when writing failed.
     */
    public File write2SDFromInput(String fileName, String path, InputStream in, int fileSize) {
        File dir = new File(SDPATH + path);
        if (!dir.exists()) {
            // The result of mkdirs is not checked. A folder that could not be made surfaces when
            // the FileOutputStream is opened, which throws and leads to the null return.
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Uses an 8 KB buffer. read returns -1 only at end of stream, so fileSize plays no
            // part in the loop.
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is not left behind as if it were complete.
            file.delete();
            return null;
        } finally {
            // Both streams are closed here on every path, so the caller's input stream is consumed
            // and closed even on failure and must not be reused.
            try {
                if (out != null) {
                    out.close();
                }
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * The file system path of a file or content Uri, or null when the provider gives none.
     */
    public static String getRealFilePathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme (from Uri.parse of a bare path) and a file Uri both carry the
        // path directly.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String data = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Asks the provider only for the DATA column. A cursor without that column gives an
            // index of -1 and leaves data null.
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                // The cursor is closed whether or not a row was found.
                cursor.close();
            }
        }
        // Any other scheme, such as http, falls through to here and gives null.
        return data;
    }
}
