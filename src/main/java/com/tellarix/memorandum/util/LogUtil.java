/*
 * Wraps android.util.Log behind a public switch, LEVEL; when it is false, every logging method
 * does nothing. i and the two-argument d take the caller's frame from the current stack. They use
 * that frame's file name as the tag when none is given, and append a bracketed thread and
 * source-position summary to the message. iYx and the one-argument d log only the message, under
 * fixed tags.
 */
package com.tellarix.memorandum.util;

import android.text.TextUtils;
import android.util.Log;

public class LogUtil {
    public static final String SEPARATOR = ",";
    public static boolean LEVEL = true;

    /**
     * Log.i
     */
    public static void i(String tag, String msg) {
        if (LEVEL) {
            StackTraceElement[] s = Thread.currentThread().getStackTrace();
            // On Android's runtime, index 3 skips the VM stack method, Thread.getStackTrace and
            // this method, which leaves the caller; calling through another helper would shift it.
            StackTraceElement mStackTraceElement = s[3];

            // A null or empty tag falls back to the caller's file name, so "MainActivity.java"
            // gives "MainActivity".
            Log.i(TextUtils.isEmpty(tag) ? getDefaultTag(mStackTraceElement) : tag, msg + getLogInfo(mStackTraceElement));
        }
    }


    /**
     * Log.i 固定tag
     */
    public static void iYx(String msg) {
        if (LEVEL) {
            Log.i("aaaa", msg);
        }
    }

    /**
     * Log.d 固定tag
     */
    public static void d(String msg) {
        if (LEVEL) {
            StackTraceElement[] s = Thread.currentThread().getStackTrace();
            StackTraceElement mStackTraceElement = s[3];
            getDefaultTag(mStackTraceElement);
            // Only the message is logged, under a fixed tag, with no location appended.
            Log.d("Corwin", msg);
        }
    }

    /**
     * Log.d
     */
    public static void d(String tag, String msg) {
        if (LEVEL) {
            StackTraceElement[] s = Thread.currentThread().getStackTrace();
            StackTraceElement mStackTraceElement = s[3];

            Log.d(TextUtils.isEmpty(tag) ? getDefaultTag(mStackTraceElement) : tag, msg + getLogInfo(mStackTraceElement));
        }
    }

    public static String getDefaultTag(StackTraceElement stackTraceElement) {
        // Keeps the text before the first dot; a frame with no file name makes this throw.
        return stackTraceElement.getFileName().split("\\.")[0];
    }


    public static String getLogInfo(StackTraceElement stackTraceElement) {
        String threadName = Thread.currentThread().getName();
        long threadID = Thread.currentThread().getId();

        String fileName = stackTraceElement.getFileName();
        String className = stackTraceElement.getClassName();
        String methodName = stackTraceElement.getMethodName();
        int codeLine = stackTraceElement.getLineNumber();


        String thread = "threadID=" + threadID;
        String tName = "threadName=" + threadName;
        String file = "fileName=" + fileName;
        String clazz = "className=" + className;
        String method = "methodName=" + methodName;
        String line = "lineNumber=" + codeLine;


        // Example result: "       [
        // threadID=1,threadName=main,fileName=Foo.java,className=com.x.Foo,methodName=bar,lineNumber=42
        // ] ", with the fields joined by SEPARATOR.
        return "       [ " + thread + SEPARATOR + tName + SEPARATOR + file + SEPARATOR + clazz + SEPARATOR + method + SEPARATOR + line + " ] ";
    }

}
