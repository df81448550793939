package com.bytedance.sdk.commonsdk.biz.proguard.domobdetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.domob.sdk.platform.interfaces.nativead.DMNativeAd;

import java.util.Map;

/** Ad details of a {@link DMNativeAd}: read from the ad object's fields and getters by reflection. */
public class DomobNativeAdDetailGatherer implements IAdsDetailGather<DMNativeAd> {

    @Override
    public Map gather(DMNativeAd ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
