package com.bytedance.sdk.commonsdk.biz.proguard.sigmobdetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.Map;

/** Ad details of a {@link WindNativeAdData}: read from the ad object's fields and getters by reflection. */
public class SigmobNativeAdDataDetailGatherer implements IAdsDetailGather<WindNativeAdData> {

    @Override
    public Map gather(WindNativeAdData ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
