/*
 * Encodes a string as single-line Base64 of ByteTransformer.transform applied to its
 * default-charset bytes; flag 2 is NO_WRAP, so no line breaks appear.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.codec2;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.util.ByteTransformer;
import com.bytedance.sdk.commonsdk.biz.proguard.util.Logger;

public class StringCodec {
    public static String encode(String str) {
        String result;
        // Null or empty input, and any exception below, give an empty string rather than null.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            result = new String(android.util.Base64.encode(ByteTransformer.transform(str.getBytes()), 2), "UTF-8");
        } catch (Exception e) {
            Logger.error("", e);
            result = "";
        }
        return result;
    }
}
