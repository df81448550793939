package com.hz.sdk.core.utils;

import java.nio.charset.Charset;

/**
 * RC4 stream cipher; cipher text travels as lower-case hex.
 */
public class RC4Util {

    public static String encryRC4String(String data, String key, String charset) throws Exception {
        if (data == null || key == null) {
            return null;
        }
        return EncryptUtils.toHex(rc4(data.getBytes(charset), key.getBytes(charset)));
    }

    public static String decryRC4(String data, String key) {
        if (data == null || key == null || data.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[data.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(data.substring(i * 2, i * 2 + 2), 16);
        }
        Charset utf8 = Charset.forName("UTF-8");
        return new String(rc4(bytes, key.getBytes(utf8)), utf8);
    }

    private static byte[] rc4(byte[] input, byte[] key) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) {
            s[i] = i;
        }
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xFF)) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[input.length];
        for (int k = 0, i = 0, j = 0; k < input.length; k++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[k] = (byte) (input[k] ^ s[(s[i] + s[j]) & 0xFF]);
        }
        return out;
    }
}
