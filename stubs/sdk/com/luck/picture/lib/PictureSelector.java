// Stand-in for PictureSelector's PictureSelector (the served v2.7.3-rc10 lacks
// PictureSelectionModel.imgToVideo(boolean), which the app calls, so the called part of the
// library is replaced). Written from the calls create(activity).openGallery(mimeType)... and
// obtainMultipleResult(data): the platform's picker is opened, and its answer is turned into
// LocalMedia items with local file paths, because the callers open the paths as files.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class PictureSelector {
    /** Longest side of a compressed image, in pixels. */
    private static final int COMPRESS_MAX_SIDE = 1920;
    private static final int COMPRESS_QUALITY = 80;

    /** Options of the last picker opened; obtainMultipleResult applies them to its answer. */
    static PictureSelectionModel pending;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** mimeType: PictureMimeType.ofAll() or ofImage(). */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }

    /**
     * The items of the picker's answer data (its Uri, or the Uris of its ClipData), at most
     * maxSelectNum. Each is copied to a file under the app's external cache dir "picture_selector" (a file
     * Uri is used in place); with compress(true), images get a compressed copy as well.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel options = pending;
        // The library reads its items from the extras of data alone; here the answer also needs
        // the options that forResult left in pending, and without them the list is empty.
        if (data == null || options == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        Context context = options.context;
        File dir = new File(context.getExternalCacheDir(), "picture_selector");
        dir.mkdirs();
        // A Uri that cannot be copied does not count toward the limit: with a limit of 3 and five
        // Uris of which the second fails, the first, third and fourth are kept.
        for (int i = 0; i < uris.size() && result.size() < options.maxSelectNum; i++) {
            Uri uri = uris.get(i);
            File file = localFile(context, uri, dir, i);
            if (file == null) {
                continue;
            }
            String compressPath = null;
            if (options.compress && isImage(context, uri, file)) {
                compressPath = compress(file, options.minimumCompressSize, dir);
            }
            result.add(new LocalMedia(file.getPath(), compressPath));
        }
        return result;
    }

    /** The file behind uri: the file itself for a file Uri, else a copy in dir; null on failure. */
    private static File localFile(Context context, Uri uri, File dir, int index) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        String name = displayName(context, uri);
        if (name == null || name.isEmpty()) {
            name = "media";
        }
        name = name.replace('/', '_');
        if (name.lastIndexOf('.') < 0) {
            String mime = context.getContentResolver().getType(uri);
            String extension = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            if (extension != null) {
                name = name + "." + extension;
            }
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + index + "_" + name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
    }

    private static String displayName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            // no name to be had: a generic one is used
        }
        return null;
    }

    private static boolean isImage(Context context, Uri uri, File file) {
        String mime = ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())
                ? context.getContentResolver().getType(uri) : null;
        if (mime == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
        }
        return mime != null && mime.startsWith("image/");
    }

    /**
     * Path of a JPEG of the image, scaled down by powers of two to at most COMPRESS_MAX_SIDE and
     * turned upright by its EXIF orientation; the image's own path when it is at most minKb KB or
     * cannot be decoded.
     */
    private static String compress(File file, int minKb, File dir) {
        if (file.length() <= minKb * 1024L) {
            return file.getPath();
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // The library compresses with its bundled Luban routine; here the sample size only doubles
        // until the longest side fits, so a 4000 by 3000 photo decodes at 1000 by 750 with size 4,
        // since size 2 still leaves 2000, above 1920.
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > COMPRESS_MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(file.getPath(), options);
        if (bitmap == null) {
            return file.getPath();
        }
        int degree = PictureFileUtils.readPictureDegree(file.getPath());
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        File out = new File(dir, "compress_" + (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, COMPRESS_QUALITY, stream);
            return out.getPath();
        } catch (IOException e) {
            out.delete();
            return file.getPath();
        }
    }
}
