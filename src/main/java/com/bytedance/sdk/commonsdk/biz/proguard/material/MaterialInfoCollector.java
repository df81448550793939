package com.bytedance.sdk.commonsdk.biz.proguard.material;

import com.solvenex.parser.core.detail.MaterialCollector;

/**
 * Fills the ad details from the material object of an ad.
 */
public class MaterialInfoCollector extends MaterialCollector {
    public void collect(Object material) {
        collectFrom(material);
    }
}
