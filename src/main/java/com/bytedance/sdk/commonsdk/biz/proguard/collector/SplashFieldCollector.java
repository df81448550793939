package com.bytedance.sdk.commonsdk.biz.proguard.collector;

import com.solvenex.parser.core.detail.MaterialCollector;

/**
 * Fills the ad details from the response object of a splash ad.
 */
public class SplashFieldCollector extends MaterialCollector {
    public void collect(Object material) {
        collectFrom(material);
    }
}
