package com.bytedance.sdk.commonsdk.biz.proguard.collector;

import com.solvenex.parser.core.detail.MaterialCollector;

/**
 * Fills the ad details from the response object of an interstitial ad.
 */
public class InterstitialFieldCollector extends MaterialCollector {
    public void collect(Object material) {
        collectFrom(material);
    }
}
