// Part of the stand-in for the app's backend (see StubServer): the AES, RSA and MD5 of its protocol.
package server;

import java.nio.charset.Charset;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES over UTF-8 text with Base64 cipher text: ECB/PKCS5 with the key's bytes zero-padded to 16, 24
 * or 32 (the app's fixed keys), CBC/PKCS5 with a key and an IV cut or padded to 16 (the per-day pair).
 * RSA/ECB/PKCS1 encryption with the private key, which the app undoes with the public key.
 */
final class Crypto {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    private Crypto() {
    }

    /** Cipher text of text, or null when it fails. iv null selects ECB. */
    static String encrypt(String text, String key, String iv) {
        byte[] out = aes(Cipher.ENCRYPT_MODE, text.getBytes(UTF_8), key, iv);
        return out == null ? null : Base64.getEncoder().encodeToString(out);
    }

    /** Plain text of Base64 cipher text, or null when it does not decrypt. */
    static String decrypt(String data, String key, String iv) {
        try {
            byte[] out = aes(Cipher.DECRYPT_MODE, Base64.getMimeDecoder().decode(data.trim()), key, iv);
            return out == null ? null : new String(out, UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static byte[] aes(int mode, byte[] input, String key, String iv) {
        try {
            byte[] raw = key.getBytes(UTF_8);
            SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(raw, raw.length <= 16 ? 16 : raw.length <= 24 ? 24 : 32), "AES");
            Cipher cipher = Cipher.getInstance(iv == null ? "AES/ECB/PKCS5Padding" : "AES/CBC/PKCS5Padding");
            if (iv == null) {
                cipher.init(mode, spec);
            } else {
                cipher.init(mode, spec, new IvParameterSpec(Arrays.copyOf(iv.getBytes(UTF_8), 16)));
            }
            return cipher.doFinal(input);
        } catch (Exception e) {
            return null;
        }
    }

    static KeyPair rsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            return generator.generateKeyPair();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of text encrypted block by block with the private key. */
    static String rsaEncrypt(String text, PrivateKey key) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            byte[] input = text.getBytes(UTF_8);
            int block = 1024 / 8 - 11;
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            for (int offset = 0; offset < input.length; offset += block) {
                out.write(cipher.doFinal(input, offset, Math.min(block, input.length - offset)));
            }
            return Base64.getEncoder().encodeToString(out.toByteArray());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String base64(byte[] data) {
        return Base64.getEncoder().encodeToString(data);
    }

    /** Lower-case hex digest of the UTF-8 text. */
    static String hash(String algorithm, String text) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
