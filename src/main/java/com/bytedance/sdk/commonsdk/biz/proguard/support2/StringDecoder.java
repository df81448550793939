package com.bytedance.sdk.commonsdk.biz.proguard.support2;

/**
 * Hidden-string decoder: decodes nothing and returns an empty string.
 */
public class StringDecoder {
    public String decode(String key) {
        return "";
    }
}
