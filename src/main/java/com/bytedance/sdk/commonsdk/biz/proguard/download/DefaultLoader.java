package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** The default appearance. */
public class DefaultLoader<R> implements Loader<R> {
}
