// Stand-in for the Umeng share SDK's SHARE_MEDIA (sign-in: no third-party sign-in service is
// reachable here). Written from LoginActivity's calls: the two platforms it signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    QQ
}
