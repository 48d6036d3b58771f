// Stand-in for the Umeng share SDK's platform key set-up. It only keeps the keys; nothing here uses them.
package com.umeng.socialize;

public class PlatformConfig {
    private static String weixinId, weixinSecret, sinaKey, sinaSecret, qqId, qqKey;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setSinaWeibo(String key, String secret) {
        sinaKey = key;
        sinaSecret = secret;
    }

    public static void setQQZone(String id, String key) {
        qqId = id;
        qqKey = key;
    }
}
