package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.alibaba.fastjson.JSON;

public final class FastJsonUtil {
    private FastJsonUtil() {
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
