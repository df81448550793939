package com.bytedance.sdk.openadsdk.api.download;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.ss.android.download.api.download.DownloadEventConfig;

/** Carries a DownloadEventConfig across the bridge; a call asking for its type gets it back. */
public class EventConfigHolder implements Bridge {
    public final DownloadEventConfig config;

    public EventConfigHolder(DownloadEventConfig config) {
        this.config = config;
    }

    @Override
    public <T> T call(int key, ValueSet args, Class<T> type) {
        return type != null && type.isInstance(config) ? type.cast(config) : null;
    }

    @Override
    public ValueSet values() {
        return ValueSetBuilder.DEFAULT_VALUES;
    }
}
