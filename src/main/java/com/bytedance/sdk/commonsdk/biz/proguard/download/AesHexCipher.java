/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, and carries the
 * ciphertext as uppercase hex text. Both directions get the key by hex-decoding KEY_BYTES through
 * getKey. Both also build the IV the same way, as a fresh array one block long, so encrypt's
 * output reads back through decrypt only while KEY_BYTES is unchanged. Any failure in either
 * direction is swallowed and returned as null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesHexCipher {

    // Hex-encoded AES key, stored as ASCII bytes
    public static byte[] KEY_BYTES = {
            0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30,
            0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30,
            0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30,
            0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30, 0x30
    };

    /**
     * Returns null if any step throws, including on a null sKey or clear text. Text becomes bytes
     * in the platform default charset, so decrypt must run under the same charset to restore it.
     */
    public static String encrypt(String sKey, String clear) {
        //初试化返回值，加密后的字节数组，以便后续转换字符串
        byte[] encrypted = null;
        try {
            //目前这里调用的是默认字符集
            sKey.getBytes();
            //获取密钥字节数组 调用函数getKey()返回的是一个字节数组
            byte[] raw = getKey();
            //将待加密文件字符串转换成字节数组 这里调用的也是默认字符集
            byte[] clearByte = clear.getBytes();
            //得到一个密钥对象 SecretKeySpec这里也就是AES密钥对象和密钥方式"AES"
            SecretKeySpec skySpec = new SecretKeySpec(raw, "AES");
            //得到cipher对象 也就是加密对象
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            //初试化IvParameterSpec对象，并传递一个空的初始向量数组
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);

            //初始化加密对象为加密模式，并指定密钥skySpec和向量iv
            cipher.init(Cipher.ENCRYPT_MODE, skySpec, iv);

            //调用具体的加密方法doFinal
            encrypted = cipher.doFinal(clearByte);
        } catch (Exception e) {
        }

        if (encrypted != null){
            return bytesToHex(encrypted);
        }
        return null;
    }

    /**
     * Expects hex produced by encrypt. An odd last digit is dropped by hexToBytes, a non-hex pair
     * throws NumberFormatException, and a wrong length or bad padding makes doFinal throw; every
     * one of these yields null.
     */
    public static String decrypt(String sKey, String content) {
        try {
            //目前这里调用的是默认字符集
            sKey.getBytes();
            //获取密钥字节数组
            byte[] raw = getKey();
            // 将字符串逐字节转换成字节数组  每两个字符算一个字节
            byte[] encrypted = hexToBytes(content);

            //创建 AES加密对象 注意密钥方式
            SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
            //得到加密对象Cipher
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

            //同样的，要进行解密也需要定义和加密时候一样的变量IvParameterSpec
            IvParameterSpec iv = new IvParameterSpec(new byte[cipher.getBlockSize()]);

            //初始化加密对象，关键在于选择解密模式
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);

            //调用加密对象的关键语句
            byte[] original = cipher.doFinal(encrypted);
            //转换成了字符串，至此解密完毕
            return new String(original);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Writes two uppercase digits per byte: byte -1 masks to 255 and becomes "FF", and byte 10
     * becomes "0A" after the padding zero. A null array gives the empty string.
     */
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        int len = data.length;
        String str;
        StringBuffer stringBuffer = new StringBuffer(len * 2);
        for (int i = 0; i < len; i++) {
            if (((int) data[i] & 0xFF) < 0x10)// 小于0x10补0
                stringBuffer.append("0");
            stringBuffer.append(Long.toString((int) data[i] & 0xFF, 16));
        }
        // 字母大写
        str = stringBuffer.toString().toUpperCase();
        return str;
    }

    public static byte[] getKey() {
        String key = new String(KEY_BYTES, 0, 32);
        return hexToBytes(key);
    }

    /**
     * Reads two characters per output byte, so a 5-character string gives 2 bytes and ignores the
     * last character. Either letter case parses, and values 128 to 255 wrap to negative bytes in
     * byteValue.
     */
    public static byte[] hexToBytes(String str) {
        byte[] buffer = new byte[str.length() / 2];
        for (int i = 0; i < buffer.length; i++) {
            buffer[i] = Integer.valueOf(str.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return buffer;
    }
}
