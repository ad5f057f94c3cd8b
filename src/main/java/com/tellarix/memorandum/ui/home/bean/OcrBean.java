/*
 * Gson target for the token reply; every other JSON key in the reply is ignored.
 */
package com.tellarix.memorandum.ui.home.bean;

import com.google.gson.annotations.SerializedName;

/**
 * The OCR service's OAuth token answer. Only the token is read.
 */
public class OcrBean {

    @SerializedName("access_token")
    public String accessToken;
}
