package com.bytedance.sdk.commonsdk.biz.proguard.calnetec2;

import com.beizi.fusion.InterstitialAd;
import com.bytedance.sdk.commonsdk.biz.proguard.collector.InterstitialFieldCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

public class InterstitialAdGatherer implements IAdsDetailGather<InterstitialAd> {

    @Override
    public Map gather(InterstitialAd ks) {
        try {
            Object from = FieldObject.newFieldObject(ks)
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
            if (from != null) {
                InterstitialFieldCollector collector = new InterstitialFieldCollector();
                collector.collect(from);
                return collector.getAll();
            }
        } catch (Exception ignore) {
        }
        return null;
    }


}
