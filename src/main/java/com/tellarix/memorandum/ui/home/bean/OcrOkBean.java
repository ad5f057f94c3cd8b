/*
 * Gson maps the reply onto this tree. Each element of the words_result array becomes a
 * WordsResultDTO whose words field holds that line's text.
 */
package com.tellarix.memorandum.ui.home.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The OCR service's general_basic answer: one entry per recognised line. A reply without
 * words_result (an error answer) leaves the list null.
 */
public class OcrOkBean {

    @SerializedName("words_result")
    public List<WordsResultDTO> wordsResult;

    public static class WordsResultDTO {

        @SerializedName("words")
        public String words;
    }
}
