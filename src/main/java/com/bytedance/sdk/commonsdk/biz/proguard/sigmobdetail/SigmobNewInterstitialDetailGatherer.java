package com.bytedance.sdk.commonsdk.biz.proguard.sigmobdetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;

import java.util.Map;

/** Ad details of a {@link WindNewInterstitialAd}: read from the ad object's fields and getters by reflection. */
public class SigmobNewInterstitialDetailGatherer implements IAdsDetailGather<WindNewInterstitialAd> {

    @Override
    public Map gather(WindNewInterstitialAd ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
