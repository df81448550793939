package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.alibaba.fastjson.JSON;

import java.util.Locale;
import java.util.TimeZone;

/** JSON defaults and whole-object serialization, handed on to fastjson. */
public final class JsonCore {
    public static final TimeZone defaultTimeZone = JSON.defaultTimeZone;
    public static final Locale defaultLocale = JSON.defaultLocale;
    public static final int DEFAULT_GENERATE_FEATURE = JSON.DEFAULT_GENERATE_FEATURE;

    private JsonCore() {
    }

    public static String toJSONString(Object object) {
        return JSON.toJSONString(object);
    }
}
