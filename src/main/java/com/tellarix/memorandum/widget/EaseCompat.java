/*
 * Decides whether a path names a video. Content Uris ask the ContentResolver for their type; any
 * other string is reduced to its extension. That extension is checked first against a fixed list,
 * then against the platform's MIME map. The class is stateless and all its methods are static.
 */
package com.tellarix.memorandum.widget;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells media kinds apart by name, for local paths, server paths and URLs alike.
 */
public class EaseCompat {
    /**
     * Video extensions known here, so the answer does not hang on the platform's MIME table.
     */
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3g2", "mkv", "webm", "mov", "avi", "wmv", "flv", "ts", "mpg",
            "mpeg", "rm", "rmvb"));

    /**
     * A content Uri is judged by the type its provider reports; anything else by its extension
     * (a query or fragment after it is ignored), e.g. "a/b/clip.MP4?x=1" is a video.
     */
    public static boolean isVideoFile(Context context, String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        // Only the content scheme consults the resolver, and context is used only on this branch.
        // File and http paths go on to extension parsing.
        if (path.startsWith(ContentResolver.SCHEME_CONTENT + "://")) {
            // getType gives null when no provider knows the Uri, and the method then answers
            // false.
            String type = context.getContentResolver().getType(Uri.parse(path));
            return type != null && type.startsWith("video/");
        }
        String ext = extension(path);
        if (ext.isEmpty()) {
            return false;
        }
        if (VIDEO_EXTENSIONS.contains(ext)) {
            return true;
        }
        // Fallback for extensions missing from the set; the extension is already lower case here.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null && mime.startsWith("video/");
    }

    /**
     * Lower-case text after the last dot of the last path segment, "" when there is none.
     */
    private static String extension(String path) {
        int end = path.length();
        int query = path.indexOf('?');
        if (query >= 0) {
            end = query;
        }
        int fragment = path.indexOf('#');
        // A '#' that comes after the '?' belongs to the query, which is already cut off, so it is
        // ignored.
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        // With no slash before end, lastIndexOf gives -1 and the whole prefix is the name. For
        // "a/b/clip.MP4?x=1", end is 12, the slash is at 3 and the name is "clip.MP4".
        String name = path.substring(path.lastIndexOf('/', end - 1) + 1, end);
        int dot = name.lastIndexOf('.');
        // A name ending in a dot yields "" and so counts as not a video, while ".mp4" yields
        // "mp4".
        if (dot < 0) {
            return "";
        }
        // Locale.ROOT keeps case folding independent of the device language.
        return name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
