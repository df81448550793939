package com.bytedance.sdk.commonsdk.biz.proguard.collector;

import com.solvenex.parser.core.detail.MaterialCollector;

/**
 * Fills the ad details from the response object of a native (self-rendered or unified) ad.
 */
public class ResponseFieldCollector extends MaterialCollector {
    public void collectNative(Object material) {
        collectFrom(material);
    }

    public void collectUnified(Object material) {
        collectFrom(material);
    }
}
