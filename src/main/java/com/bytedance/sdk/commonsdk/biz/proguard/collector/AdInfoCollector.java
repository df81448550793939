package com.bytedance.sdk.commonsdk.biz.proguard.collector;

import com.solvenex.parser.core.detail.MaterialCollector;

/**
 * Fills the ad details from an ad-info object of the ad SDK.
 */
public class AdInfoCollector extends MaterialCollector {
    public void collect(Object material) {
        collectFrom(material);
    }
}
