package com.bytedance.sdk.commonsdk.biz.proguard.crestgaindetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.velvovel.crestgain.core.api.CMCAdInfo;

import java.util.Map;

/** Ad details of an ad of the mediation: read from its ad info's fields and getters by reflection. */
public class CrestgainAdInfoDetailGather implements IAdsDetailGather<CMCAdInfo> {

    @Override
    public Map gather(CMCAdInfo ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad);
        return collector.getAll();
    }
}
