package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.security.MessageDigest;

public final class HashUtils {
    private HashUtils() {
    }

    /** Hex MD5 of the text; empty for null. */
    public static String hash(String text) {
        if (text == null) {
            return "";
        }
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(d.length * 2);
            for (byte b : d) {
                sb.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return String.valueOf(text.hashCode());
        }
    }

    /** File name for a download url: the hash of the url, without extension. */
    public static String getFileName(String url) {
        return hash(url);
    }
}
