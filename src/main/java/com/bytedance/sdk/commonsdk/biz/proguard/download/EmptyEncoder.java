package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.io.OutputStream;

/**
 * 一个空的编码器
 */
public final class EmptyEncoder<T> implements Encoder<T> {

    public static final EmptyEncoder<?> INSTANCE = new EmptyEncoder<>();


    /**
     * One shared instance serves every T, because the class holds no state.
     */
    @SuppressWarnings({"unchecked", "WeakerAccess"}) // The cast here is safe because there are no fields or use
    // of T.
    public static <T> Encoder<T> getInstance() {
        return (Encoder<T>) INSTANCE;
    }

    /**
     * 不处理任何数据，总是返回false
     */
    @Override
    public boolean writeTo(T data, OutputStream outputStream) {
        return false;
    }

    /**
     * 总是返回一个空字符串
     */
    @Override
    public String getContentType() {
        return "";
    }
}
