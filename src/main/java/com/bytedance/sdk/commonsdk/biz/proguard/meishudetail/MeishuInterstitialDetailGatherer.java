package com.bytedance.sdk.commonsdk.biz.proguard.meishudetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.meishu.sdk.core.ad.interstitial.InterstitialAdLoader;

import java.util.Map;

/** Ad details of a {@link InterstitialAdLoader}: read from the ad object's fields and getters by reflection. */
public class MeishuInterstitialDetailGatherer implements IAdsDetailGather<InterstitialAdLoader> {

    @Override
    public Map gather(InterstitialAdLoader ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
