package com.bytedance.sdk.commonsdk.biz.proguard.meishudetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.meishu.sdk.core.ad.splash.SplashAdLoader;

import java.util.Map;

/** Ad details of a {@link SplashAdLoader}: read from the ad object's fields and getters by reflection. */
public class MeishuSplashDetailGatherer implements IAdsDetailGather<SplashAdLoader> {

    @Override
    public Map gather(SplashAdLoader ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
