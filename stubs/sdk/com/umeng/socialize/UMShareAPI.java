// Stand-in for the Umeng share SDK's UMShareAPI (sign-in: no third-party sign-in service or
// platform app is reachable here). Written from LoginActivity's calls. getPlatformInfo signs in as
// this device's account on the platform: the system property memorandum.signin.weixin or
// memorandum.signin.qq, given as "openid,unionid,name,iconurl", else a fixed account per platform.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public final class UMShareAPI {
    /** The action number reported for a profile request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Signs in on platform and reports the account to listener on the main thread: onStart, then
     * onComplete with openid, unionid, name and iconurl.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_GET_PROFILE, account(platform));
            }
        });
    }

    /**
     * Hands the result of a platform's sign-in screen to the pending request. The stand-in opens
     * no such screen, so there is never one to hand on.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static Map<String, String> account(SHARE_MEDIA platform) {
        String[] fields;
        if (platform == SHARE_MEDIA.WEIXIN) {
            fields = read("memorandum.signin.weixin",
                    "oWx1Device0000000000000000001", "uWx1Device0000000000000000001", "微信用户", "");
        } else {
            fields = read("memorandum.signin.qq",
                    "9F1D2C3B4A5E6F708192A3B4C5D6E7F8", "UID_9F1D2C3B4A5E6F708192A3B4C5D6", "QQ用户", "");
        }
        Map<String, String> data = new HashMap<>();
        data.put("openid", fields[0]);
        data.put("unionid", fields[1]);
        data.put("name", fields[2]);
        data.put("iconurl", fields[3]);
        return data;
    }

    /** The property's four fields, missing ones empty; the defaults when it is not set. */
    private static String[] read(String property, String... defaults) {
        String value = System.getProperty(property);
        if (value == null || value.isEmpty()) {
            return defaults;
        }
        String[] fields = new String[4];
        String[] parts = value.split(",", 4);
        for (int i = 0; i < fields.length; i++) {
            fields[i] = i < parts.length ? parts[i].trim() : "";
        }
        return fields;
    }
}
