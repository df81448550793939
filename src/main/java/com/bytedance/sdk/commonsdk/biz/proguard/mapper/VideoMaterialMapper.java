package com.bytedance.sdk.commonsdk.biz.proguard.mapper;

import com.solvenex.parser.core.detail.MaterialCollector;

/**
 * Maps the report material of a video (reward, interstitial) ad onto the ad details.
 */
public class VideoMaterialMapper extends MaterialCollector {
    public void map(Object material) {
        collectFrom(material);
    }
}
