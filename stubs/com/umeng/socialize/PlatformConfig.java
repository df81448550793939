// Stand-in for Umeng share's platform keys: the values are stored.
package com.umeng.socialize;

import java.util.HashMap;
import java.util.Map;

public class PlatformConfig {
    private static final Map<String, String> values = new HashMap<>();

    public static void setWeixin(String appId, String appSecret) {
        values.put("wx.appId", appId);
        values.put("wx.appSecret", appSecret);
    }

    public static void setWXFileProvider(String authority) {
        values.put("wx.fileProvider", authority);
    }

    public static void setQQZone(String appId, String appKey) {
        values.put("qq.appId", appId);
        values.put("qq.appKey", appKey);
    }

    public static void setQQFileProvider(String authority) {
        values.put("qq.fileProvider", authority);
    }
}
