package com.bytedance.sdk.commonsdk.biz.proguard.meishudetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.meishu.sdk.core.ad.recycler.RecyclerMixAdLoader;

import java.util.Map;

/** Ad details of a {@link RecyclerMixAdLoader}: read from the ad object's fields and getters by reflection. */
public class MeishuRecyclerMixDetailGatherer implements IAdsDetailGather<RecyclerMixAdLoader> {

    @Override
    public Map gather(RecyclerMixAdLoader ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
