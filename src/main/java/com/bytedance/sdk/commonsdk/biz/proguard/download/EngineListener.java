/*
 * Receives engine job events: completion with the key and resulting resource, or cancellation with
 * the job and key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.talnobex.EngineResource;

public interface EngineListener {
    void onEngineJobComplete(Key key, EngineResource<?> engineResource);

    void onEngineJobCancelled(EngineJob engineJob, Key key);
}
