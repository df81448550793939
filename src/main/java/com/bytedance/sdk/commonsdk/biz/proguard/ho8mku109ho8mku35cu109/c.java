package com.bytedance.sdk.commonsdk.biz.proguard.ho8mku109ho8mku35cu109;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.kwad.sdk.api.KsFullScreenVideoAd;

import java.util.Map;

/** Ad details of a {@link KsFullScreenVideoAd}: read from the ad object's fields and getters by reflection. */
public class c implements IAdsDetailGather<KsFullScreenVideoAd> {

    @Override
    public Map gather(KsFullScreenVideoAd ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
