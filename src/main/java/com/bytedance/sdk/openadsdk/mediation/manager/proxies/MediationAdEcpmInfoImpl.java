package com.bytedance.sdk.openadsdk.mediation.manager.proxies;

import com.bykv.vk.openvk.api.proto.ValueSet;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;

/** A MediationAdEcpmInfo read from the values the bridge returned (null when it returned none). */
public class MediationAdEcpmInfoImpl implements MediationAdEcpmInfo {
    public final ValueSet values;

    public MediationAdEcpmInfoImpl(ValueSet values) {
        this.values = values;
    }
}
