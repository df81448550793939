package com.bytedance.sdk.commonsdk.biz.proguard.domobdetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd;

import java.util.Map;

/** Ad details of a {@link DMTemplateAd}: read from the ad object's fields and getters by reflection. */
public class DomobTemplateAdDetailGatherer implements IAdsDetailGather<DMTemplateAd> {

    @Override
    public Map gather(DMTemplateAd ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
