package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** A Transformer kept in the transcoder registries. */
public interface ResourceTranscoder<Z, R> extends Transformer<Z, R> {
}
