package com.bytedance.sdk.commonsdk.biz.proguard.sigmobdetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.sigmob.windad.Splash.WindSplashAD;

import java.util.Map;

/** Ad details of a {@link WindSplashAD}: read from the ad object's fields and getters by reflection. */
public class SigmobSplashDetailGatherer implements IAdsDetailGather<WindSplashAD> {

    @Override
    public Map gather(WindSplashAD ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
