// Stand-in for the Umeng share SDK's UMAuthListener (sign-in: no third-party sign-in service is
// reachable here). Written from LoginActivity's implementation.
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Hears how a sign-in on a platform went. action tells which request it was.
 */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    /** data holds the account: "openid", "unionid", "name", "iconurl". */
    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
