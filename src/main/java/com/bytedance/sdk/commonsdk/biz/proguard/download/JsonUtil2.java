package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.alibaba.fastjson.JSON;

public final class JsonUtil2 {
    private JsonUtil2() {
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
