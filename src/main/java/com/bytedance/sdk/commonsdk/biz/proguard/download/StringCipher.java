/*
 * Encrypts and decrypts strings with AesHexCipher, using a key that each instance's constructor
 * derives once by Base64-encoding a fixed literal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.Random;

public final class StringCipher {
    public static Random random = new Random();

    public String key = "XwYp8WL8bm6S4wu6yEYmLGy4RRRdJDIhxCBdk3CiNZTwGoj1bScVZEeVp9vBiiIsgwDtqZHP8QLoFM6o6MRYjW8QqyrZBI654mqoUk5SOLDyzordzOU5QhYguEJh54q3K1KqMEXpdEQJJjs1Urqjm2s4jgPfCZ4hMuIjAMRrEQluA7FeoqWMJOwghcLcPVleQ8PLzAcaKidybmwhvNAxIyKRpbZlcDjNCcUvsJYvyzEA9VUIaHkIAJ62lpA3EE3H";

    public StringCipher() {
        // The stored key is the Base64 text of the literal's bytes in the platform charset, so
        // encrypt and decrypt both use that encoded form.
        key = Base64Encoder.encodeToString(key.getBytes(), 2);
    }

    public final String encrypt(String s) {
        return AesHexCipher.encrypt(key, s);
    }

    public final String decrypt(String s) {
        return AesHexCipher.decrypt(key, s);
    }
}
