package com.bytedance.sdk.commonsdk.biz.proguard.mapper;

import com.solvenex.parser.core.detail.MaterialCollector;

/**
 * Maps the report material of a feed ad onto the ad details.
 */
public class FeedMaterialMapper extends MaterialCollector {
    public void map(Object material) {
        collectFrom(material);
    }
}
