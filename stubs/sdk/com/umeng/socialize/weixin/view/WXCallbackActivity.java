// Stand-in for the Umeng share SDK's WXCallbackActivity (sign-in: no WeChat app is here to call
// back). The app's wxapi.WXEntryActivity extends it and the manifest declares that one exported;
// WeChat would start it with a sign-in or share response. With no WeChat there is no response to
// pass on, so it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    public WXCallbackActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
