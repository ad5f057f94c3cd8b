/*
 * One static call builds a complete HTML document string around the fragment, ready to load into a
 * WebView.
 */
package com.tellarix.memorandum.util;

/**
 * Wraps an HTML fragment from the server into a page that fits the WebView's width.
 */
public class HtmlUtil {

    /**
     * A null fragment gives an empty page.
     */
    public static String getNewContent(String html) {
        String body = html == null ? "" : html;
        // The viewport meta sets the page to the device width at scale 1. The style caps images at
        // the page width while keeping their aspect ratio, and breaks long words. The fragment
        // goes inside body unchanged.
        return "<html><head>"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">"
                + "<style>img{max-width:100%;height:auto;} body{word-wrap:break-word;}</style>"
                + "</head><body>" + body + "</body></html>";
    }
}
