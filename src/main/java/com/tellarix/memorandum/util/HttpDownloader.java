/*
 * Fetches an address over HttpURLConnection. It either returns the whole body as text or hands the
 * stream to FileUtilsed to write a file. Both download paths open the connection through
 * getInputStreamFromUrl, which also stores the reported content length in fileSize. That length is
 * only valid after the call that opened the connection. The reader, the current line and the text
 * buffer are instance fields, so downloads running at the same time on one instance share them.
 */
package com.tellarix.memorandum.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The fields carry state between calls. strBuffer is emptied at the start of each
 * downloadFiles(String) call, and fileSize holds the length from the latest connection.
 */
public class HttpDownloader {
    private int fileSize;
    String line = null;
    StringBuffer strBuffer = new StringBuffer();
    BufferedReader bufferReader = null;

    /**
     * @return String 返回类型
     * @Description: 下载文件 将下载的文件放在内存中
     */
    public String downloadFiles(String urlStr) {
        strBuffer.setLength(0);
        try {
            InputStream inputStream = getInputStreamFromUrl(urlStr);

            // InputStreamReader without an explicit charset decodes with the platform default.
            bufferReader = new BufferedReader(new InputStreamReader(inputStream));
            while ((line = bufferReader.readLine()) != null) {
                // readLine drops line endings, so each line gets "\n" added back; for example,
                // "a\r\nb" becomes "a\nb\n".
                strBuffer.append(line + "\n");
            }
        } catch (Exception e) {
            // On failure the marker is appended after whatever text was already read, so the
            // caller gets partial content followed by the marker.
            strBuffer.append("something is wrong!!");
            System.out.println("读取数据异常:" + e);
        } finally {
            try {
                // If the connection failed on the first call, bufferReader is still null, so
                // close() throws and the marker is appended a second time.
                bufferReader.close();
            } catch (Exception e) {
                strBuffer.append("something is wrong!!");
                e.printStackTrace();
            }
        }
        return strBuffer.toString();
    }

    /**
     * @return int 返回类型 -1-失败，0-成功，1-已经存在
     */
    public int downloadFiles(String urlStr, String path, String fileName) {
        File file = null;
        try {
            FileUtilsed fileUtils = new FileUtilsed();
            // An existing file returns 1 before any network access.
            if (fileUtils.isFileExist(fileName, path)) {
                return 1;
            } else {
                InputStream inputStream = getInputStreamFromUrl(urlStr);
                // fileSize is read here, after getInputStreamFromUrl has set it, and is -1 when
                // the server reports no length.
                file = fileUtils.write2SDFromInput(fileName, path, inputStream, fileSize);
            }
        } catch (Exception e) {
            System.out.println("读写数据异常:" + e);
            return -1;
        }
        // A null result from the writer counts as failure, just like an exception.
        if (file == null) {
            return -1;
        } else {
            return 0;
        }
    }

    /**
     * @param urlStr 下载链接
     * @return 输入流
     * @throws IOException
     */
    public InputStream getInputStreamFromUrl(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
        // Reading the length makes the connection connect, and the value is -1 when the length is
        // unknown.
        fileSize = urlConn.getContentLength();
        return urlConn.getInputStream();
    }
}
