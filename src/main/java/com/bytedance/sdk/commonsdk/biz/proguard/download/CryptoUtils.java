/*
 * Static helpers for an app's signing certificate fingerprint, Base64 decoding, and AES encryption
 * with "AES/ECB/PKCS5Padding". Keys are the raw UTF-8 bytes of a string, and ciphertext is carried
 * as Base64 without line wraps. Failures print a stack trace and return null, except that a null
 * Context gives "".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class CryptoUtils {
    /**
     * @param context 跟上下文
     * @return 签名的SHA1字符串
     * @method 获取签名的SHA1字符串
     */
    public static String getAppSignature(Context context) {
        if (context == null) {
            return "";
        }

        try {
            // Only the first signature in the package info is hashed.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            byte[] cert = packageInfo.signatures[0].toByteArray();
            MessageDigest messageDigest = MessageDigest.getInstance("SHA1");
            byte[] sha1 = messageDigest.digest(cert);
            StringBuilder hexSha1 = new StringBuilder();
            for (byte b : sha1) {
                // Adding 0x100 to the unsigned byte always gives three hex digits, and
                // substring(1, 3) keeps two of them with any leading zero. For example, 0x0A gives
                // "10a", then "0A".
                String appendString = Integer.toHexString(0x0100 + (b & 0x00FF)).substring(1, 3).toUpperCase();
                hexSha1.append(appendString).append(":");
            }
            String result = hexSha1.toString();
            //去除最后一个冒号
            if (result.length() > 1) {
                result = result.substring(0, result.length() - 1);
            } else {
                result = "";
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //base64解码
    public static byte[] base64Decode(String data) {
        try {
            // Only the encoding exception is caught, so a null data throws a NullPointerException
            // to the caller.
            return Base64.decode(data.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static SecretKeySpec buildKey(String raw) throws UnsupportedEncodingException {
        // The key length is the UTF-8 byte length of raw. AES accepts 16, 24 or 32 bytes, and
        // other lengths make cipher.init throw, which the encrypt and decrypt helpers turn into
        // null.
        return new SecretKeySpec(raw.getBytes("UTF-8"), "AES");
    }

    public static String aesEncrypt(String data, String rawKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            byte[] bytes = data.getBytes("UTF-8");
            SecretKeySpec key = buildKey(rawKey);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] result = cipher.doFinal(bytes);
            // The NO_WRAP Base64 output is the form aesDecrypt expects, since it decodes through
            // base64Decode.
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String aesDecrypt(String data, String rawKey) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec key = buildKey(rawKey);
            cipher.init(Cipher.DECRYPT_MODE, key);
            byte[] result = cipher.doFinal(base64Decode(data));
            return new String(result, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
