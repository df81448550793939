package com.bytedance.sdk.commonsdk.biz.proguard.kuaishoudetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.kwad.sdk.api.KsInterstitialAd;

import java.util.Map;

/** Ad details of a {@link KsInterstitialAd}: read from the ad object's fields and getters by reflection. */
public class KuaishouInterstitialDetailGather implements IAdsDetailGather<KsInterstitialAd> {

    @Override
    public Map gather(KsInterstitialAd ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
