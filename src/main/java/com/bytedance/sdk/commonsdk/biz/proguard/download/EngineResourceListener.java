package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.talnobex.EngineResource;

public interface EngineResourceListener {
    /** resource is null when the job failed. */
    void onEngineJobComplete(Key key, EngineResource<?> resource);
}
