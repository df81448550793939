package com.bytedance.sdk.commonsdk.biz.proguard.meishudetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.meishu.sdk.core.ad.banner.BannerAdLoader;

import java.util.Map;

/** Ad details of a {@link BannerAdLoader}: read from the ad object's fields and getters by reflection. */
public class MeishuBannerDetailGatherer implements IAdsDetailGather<BannerAdLoader> {

    @Override
    public Map gather(BannerAdLoader ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
