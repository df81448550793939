package com.bytedance.sdk.openadsdk.mediation.manager.proxies;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdLoadInfo;

/** A MediationAdLoadInfo read from the values the bridge returned (null when it returned none). */
public class MediationAdLoadInfoImpl implements MediationAdLoadInfo {
    public final ValueSet values;

    public MediationAdLoadInfoImpl(ValueSet values) {
        this.values = values;
    }
}
