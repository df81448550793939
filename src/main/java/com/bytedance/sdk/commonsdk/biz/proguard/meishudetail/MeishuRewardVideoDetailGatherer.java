package com.bytedance.sdk.commonsdk.biz.proguard.meishudetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.meishu.sdk.core.ad.reward.RewardVideoLoader;

import java.util.Map;

/** Ad details of a {@link RewardVideoLoader}: read from the ad object's fields and getters by reflection. */
public class MeishuRewardVideoDetailGatherer implements IAdsDetailGather<RewardVideoLoader> {

    @Override
    public Map gather(RewardVideoLoader ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
