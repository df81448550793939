package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.talnobex.CacheStore;

/** The response cache of the request queue. */
public interface Cache extends CacheStore {
}
