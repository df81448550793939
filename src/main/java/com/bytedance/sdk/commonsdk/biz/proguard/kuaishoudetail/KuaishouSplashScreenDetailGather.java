package com.bytedance.sdk.commonsdk.biz.proguard.kuaishoudetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.kwad.sdk.api.KsSplashScreenAd;

import java.util.Map;

/** Ad details of a {@link KsSplashScreenAd}: read from the ad object's fields and getters by reflection. */
public class KuaishouSplashScreenDetailGather implements IAdsDetailGather<KsSplashScreenAd> {

    @Override
    public Map gather(KsSplashScreenAd ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
