package com.bytedance.sdk.openadsdk.api.download;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.commonsdk.biz.proguard.valueset.ValueSetBuilder;
import com.ss.android.download.api.download.DownloadController;

/** Carries a DownloadController across the bridge; a call asking for its type gets it back. */
public class ControllerHolder implements Bridge {
    public final DownloadController controller;

    public ControllerHolder(DownloadController controller) {
        this.controller = controller;
    }

    @Override
    public <T> T call(int key, ValueSet args, Class<T> type) {
        return type != null && type.isInstance(controller) ? type.cast(controller) : null;
    }

    @Override
    public ValueSet values() {
        return ValueSetBuilder.DEFAULT_VALUES;
    }
}
