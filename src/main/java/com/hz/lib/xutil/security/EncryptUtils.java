package com.hz.lib.xutil.security;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (RSA/ECB/PKCS1Padding).
 */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    /**
     * Decrypts Base64 cipher text with a Base64 key, either an X.509 public key (text the server
     * encrypted with its private key) or a PKCS#8 private key. Cipher text longer than one key
     * block is taken block by block. Returns the UTF-8 text, or null when it can't be decrypted.
     */
    public static String decryptRSA(String data, String key) {
        try {
            Key rsaKey = readKey(Base64.decode(key.trim(), Base64.DEFAULT));
            byte[] input = Base64.decode(data.trim(), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, rsaKey);
            int block = (((RSAKey) rsaKey).getModulus().bitLength() + 7) / 8;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int offset = 0; offset < input.length; offset += block) {
                out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
            }
            return new String(out.toByteArray(), Charset.forName("UTF-8"));
        } catch (Exception e) {
            return null;
        }
    }

    private static Key readKey(byte[] encoded) throws Exception {
        KeyFactory factory = KeyFactory.getInstance("RSA");
        try {
            return factory.generatePublic(new X509EncodedKeySpec(encoded));
        } catch (Exception e) {
            return factory.generatePrivate(new PKCS8EncodedKeySpec(encoded));
        }
    }
}
