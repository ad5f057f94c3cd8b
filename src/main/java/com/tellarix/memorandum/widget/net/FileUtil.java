/*
 * One static helper that reads a file into a byte array in 8 KB chunks; the caller holds the whole
 * file in memory.
 */
package com.tellarix.memorandum.widget.net;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads files whole, e.g. an image to send for recognition.
 */
public class FileUtil {

    /**
     * All bytes of the file at path. A missing or unreadable file throws IOException.
     */
    public static byte[] readFileByBytes(String path) throws IOException {
        InputStream in = new FileInputStream(path);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The buffer is reused for each read. read returns -1 only at end of file, and len
            // copies exactly the bytes of a partial read.
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            // Closed in finally, after a normal read and after a read exception alike.
            in.close();
        }
    }
}
