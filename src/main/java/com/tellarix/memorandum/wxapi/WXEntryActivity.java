/*
 * WeChat callback activity that inherits all behaviour from Umeng's WXCallbackActivity.
 */
package com.tellarix.memorandum.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    public WXEntryActivity() {
        super();
    }
}
