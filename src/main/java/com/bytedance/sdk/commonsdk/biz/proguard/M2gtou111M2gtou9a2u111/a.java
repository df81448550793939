package com.bytedance.sdk.commonsdk.biz.proguard.M2gtou111M2gtou9a2u111;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.domob.sdk.platform.interfaces.ad.DMTemplateAd;

import java.util.Map;

/** Ad details of a {@link DMTemplateAd}: read from the ad object's fields and getters by reflection. */
public class a implements IAdsDetailGather<DMTemplateAd> {

    @Override
    public Map gather(DMTemplateAd ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
