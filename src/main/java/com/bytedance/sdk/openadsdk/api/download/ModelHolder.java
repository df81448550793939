package com.bytedance.sdk.openadsdk.api.download;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.ss.android.download.api.download.DownloadModel;

/** Carries a DownloadModel across the bridge; a call asking for its type gets it back. */
public class ModelHolder implements Bridge {
    public final DownloadModel model;

    public ModelHolder(DownloadModel model) {
        this.model = model;
    }

    @Override
    public <T> T call(int key, ValueSet args, Class<T> type) {
        return type != null && type.isInstance(model) ? type.cast(model) : null;
    }

    @Override
    public ValueSet values() {
        return ValueSetBuilder.DEFAULT_VALUES;
    }
}
