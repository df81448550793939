package com.bytedance.sdk.commonsdk.biz.proguard.kuaishoudetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.kwad.sdk.api.BaseKSAd;

import java.util.Map;

/** Ad details of a {@link BaseKSAd}: read from the ad object's fields and getters by reflection. */
public class KuaishouAdDetailGather implements IAdsDetailGather<BaseKSAd> {

    @Override
    public Map gather(BaseKSAd ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
