package com.hz.lib.xutil.security;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over UTF-8 text; cipher text is Base64 (no line wrap).
 * <ul>
 * <li>encrypt/decrypt(data, key): AES/ECB/PKCS5Padding.</li>
 * <li>encrypt/decrypt(data, key, iv): AES/CBC/PKCS5Padding with the given IV.</li>
 * <li>encrypt2/decrypt2(data, key): AES/CBC/PKCS5Padding with the key's bytes as the IV.</li>
 * </ul>
 * Keys are the UTF-8 bytes of the key text, zero-padded to 16, 24 or 32 bytes (cut at 32);
 * IVs are zero-padded or cut to 16 bytes. Failures give null.
 */
public final class AesUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final String ECB = "AES/ECB/PKCS5Padding";
    private static final String CBC = "AES/CBC/PKCS5Padding";

    private AesUtils() {
    }

    public static String encrypt(String data, String key) {
        return encode(run(Cipher.ENCRYPT_MODE, ECB, bytes(data), key, null));
    }

    public static String decrypt(String data, String key) {
        return text(run(Cipher.DECRYPT_MODE, ECB, decode(data), key, null));
    }

    public static String encrypt(String data, String key, String iv) {
        return encode(run(Cipher.ENCRYPT_MODE, CBC, bytes(data), key, iv));
    }

    public static String decrypt(String data, String key, String iv) {
        return text(run(Cipher.DECRYPT_MODE, CBC, decode(data), key, iv));
    }

    public static String encrypt2(String data, String key) {
        return encrypt(data, key, key);
    }

    public static String decrypt2(String data, String key) {
        return decrypt(data, key, key);
    }

    private static byte[] run(int mode, String transformation, byte[] input, String key, String iv) {
        if (input == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes(key), "AES");
            if (iv == null) {
                cipher.init(mode, keySpec);
            } else {
                cipher.init(mode, keySpec, new IvParameterSpec(Arrays.copyOf(iv.getBytes(UTF_8), 16)));
            }
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static byte[] keyBytes(String key) {
        byte[] raw = key.getBytes(UTF_8);
        int length = raw.length <= 16 ? 16 : raw.length <= 24 ? 24 : 32;
        return Arrays.copyOf(raw, length);
    }

    private static byte[] bytes(String data) {
        return data == null ? null : data.getBytes(UTF_8);
    }

    private static String text(byte[] data) {
        return data == null ? null : new String(data, UTF_8);
    }

    private static String encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static byte[] decode(String data) {
        if (data == null) {
            return null;
        }
        try {
            return Base64.decode(data.trim(), Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
