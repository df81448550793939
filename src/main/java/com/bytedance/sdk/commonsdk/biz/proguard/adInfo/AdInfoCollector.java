package com.bytedance.sdk.commonsdk.biz.proguard.adInfo;

import com.solvenex.parser.core.detail.MaterialCollector;

/**
 * Fills the ad details from the ad-info record of an ad response.
 */
public class AdInfoCollector extends MaterialCollector {
    public void collect(Object material) {
        collectFrom(material);
    }
}
