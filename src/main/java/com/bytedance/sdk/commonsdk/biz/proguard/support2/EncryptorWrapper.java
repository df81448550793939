/*
 * Adapts a ByteTransformer to the encryptor-type interface: encryption goes to the delegate and
 * encryptorType reports a label.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import android.text.TextUtils;

import com.bytedance.applog.encryptor.IEncryptorType;
import com.bytedance.sdk.commonsdk.biz.proguard.encryptor.ByteTransformer;

public class EncryptorWrapper implements IEncryptorType, ByteTransformer {
    public final ByteTransformer delegate;
    public final String type;



    public EncryptorWrapper(ByteTransformer delegate, String type) {
        this.delegate = delegate;
        this.type = type;
    }

    @Override // ByteTransformer
    public byte[] encrypt(byte[] data, int seed) {
        ByteTransformer byteTransformer = this.delegate;
        // A null delegate returns the same input array untransformed, so callers get back exactly
        // the reference they passed.
        return byteTransformer != null ? byteTransformer.encrypt(data, seed) : data;
    }

    @Override // com.bytedance.applog.encryptor.IEncryptorType
    public String encryptorType() {
        // A null or empty type falls back to the label a.
        return TextUtils.isEmpty(this.type) ? "a" : this.type;
    }
}
