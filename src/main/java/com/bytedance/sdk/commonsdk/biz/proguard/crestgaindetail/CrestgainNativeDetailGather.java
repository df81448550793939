package com.bytedance.sdk.commonsdk.biz.proguard.crestgaindetail;

import com.solvenex.parser.core.detail.IAdsDetailGather;
import com.solvenex.parser.core.detail.MaterialCollector;
import com.velvovel.crestgain.nativead.api.NativeAd;

import java.util.Map;

/** Ad details of a native ad of the mediation: read from its material (title, texts, images ...). */
public class CrestgainNativeDetailGather implements IAdsDetailGather<NativeAd> {

    @Override
    public Map gather(NativeAd ad) {
        MaterialCollector collector = new MaterialCollector();
        collector.collectFrom(ad.getAdMaterial());
        return collector.getAll();
    }
}
