package com.bytedance.sdk.commonsdk.biz.proguard.net;

import com.solvenex.risk.core.utils.RiskConstant;

/**
 * The report hosts for an app id: the configured risk server.
 */
public class HostProvider {

    public static String[] getHosts(Object context, Object appId, boolean backup) {
        String base = RiskConstant.getBaseUrl();
        return base == null || base.isEmpty() ? new String[0] : new String[]{base};
    }
}
