/*
 * Reports an emoji panel's taps: a chosen emoji value, or back.
 */
package com.tellarix.memorandum.ui.home.activity;

/**
 * emoji 回调
 */
public interface IEmojiCallback {
    void onEmojiClick(String value);

    void onBackClick();
}
