package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Decides how a loaded resource is shown, e.g. with a cross-fade. */
public interface Loader<R> {
}
