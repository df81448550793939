package com.hz.wzsdk.core.utils;

import android.text.TextUtils;

import java.net.URLDecoder;

/**
 * Decodes %XX (UTF-8) escapes like JavaScript's decodeURIComponent; '+' stays a '+'.
 */
public class DecodeUTFUtils {

    public static String decodeURI(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        try {
            return URLDecoder.decode(text.replace("+", "%2B"), "UTF-8");
        } catch (Exception e) {
            return text;
        }
    }
}
