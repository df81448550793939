package com.bytedance.sdk.commonsdk.biz.proguard.ho8mku109ho8mku35cu109;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.Map;

/** Ad details of a {@link KsSplashScreenAd}: read from the ad object's fields and getters by reflection. */
public class d implements IAdsDetailGather<KsSplashScreenAd> {

    @Override
    public Map gather(KsSplashScreenAd ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
