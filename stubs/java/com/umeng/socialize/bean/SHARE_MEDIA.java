// Stand-in for the Umeng share SDK's platform list (only the platforms the app uses).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, EMAIL, SMS
}
