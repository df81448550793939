package com.bytedance.sdk.commonsdk.biz.proguard.kuaishoudetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.kwad.sdk.api.KsRewardVideoAd;

import java.util.Map;

/** Ad details of a {@link KsRewardVideoAd}: read from the ad object's fields and getters by reflection. */
public class KuaishouRewardVideoDetailGather implements IAdsDetailGather<KsRewardVideoAd> {

    @Override
    public Map gather(KsRewardVideoAd ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
