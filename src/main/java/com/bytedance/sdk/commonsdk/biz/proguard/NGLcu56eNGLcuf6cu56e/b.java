package com.bytedance.sdk.commonsdk.biz.proguard.NGLcu56eNGLcuf6cu56e;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.sigmob.windad.natives.WindNativeAdData;

import java.util.Map;

/** Ad details of a {@link WindNativeAdData}: read from the ad object's fields and getters by reflection. */
public class b implements IAdsDetailGather<WindNativeAdData> {

    @Override
    public Map gather(WindNativeAdData ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
