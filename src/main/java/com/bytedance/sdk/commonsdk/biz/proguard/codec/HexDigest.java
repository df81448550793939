/*
 * Turns byte arrays into hexadecimal text, either directly through toHex or after hashing through
 * digestToHex, which passes the hash bytes to toHex with no separator.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.codec;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HexDigest {
    public static String toHex(byte[] digest, String separator, boolean upper) {
        StringBuilder mdString = new StringBuilder();
        // Masking with 255 gives each byte's unsigned value, and a lone digit is zero-padded, e.g.
        // bytes 10 and -1 with separator ":" give "0a:ff:", the separator following every byte
        // including the last.
        for (byte part : digest) {
            String part2 = Integer.toHexString(part & 255);
            if (upper) {
                part2 = part2.toUpperCase();
            }
            if (part2.length() == 1) {
                mdString.append("0");
            }
            mdString.append(part2).append(separator);
        }
        return mdString.toString();
    }

    public static String digestToHex(byte[] bytes, boolean upper) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.reset();
            messageDigest.update(bytes);
            return toHex(messageDigest.digest(), "", upper);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }
}
