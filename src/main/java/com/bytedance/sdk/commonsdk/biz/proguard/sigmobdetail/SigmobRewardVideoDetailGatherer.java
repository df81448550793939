package com.bytedance.sdk.commonsdk.biz.proguard.sigmobdetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;

import java.util.Map;

/** Ad details of a {@link WindRewardVideoAd}: read from the ad object's fields and getters by reflection. */
public class SigmobRewardVideoDetailGatherer implements IAdsDetailGather<WindRewardVideoAd> {

    @Override
    public Map gather(WindRewardVideoAd ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
