package com.bytedance.sdk.commonsdk.biz.proguard.device;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 (hex) of a file path, so the path itself is not sent.
 */
public class PathHasher {

    public static String hash(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(path.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
