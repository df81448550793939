package com.hz.sdk.core.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public class EncryptUtils {

    /**
     * MD5 of the UTF-8 bytes as 32 lower-case hex chars ("" for null).
     */
    public static String String2MD5(String data) {
        if (data == null) {
            return "";
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return toHex(md5.digest(data.getBytes(Charset.forName("UTF-8"))));
        } catch (Exception e) {
            return "";
        }
    }

    static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return sb.toString();
    }
}
