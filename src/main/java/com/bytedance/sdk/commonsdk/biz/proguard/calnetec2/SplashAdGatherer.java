package com.bytedance.sdk.commonsdk.biz.proguard.calnetec2;

import com.beizi.fusion.SplashAd;
import com.bytedance.sdk.commonsdk.biz.proguard.collector.SplashFieldCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

public class SplashAdGatherer implements IAdsDetailGather<SplashAd> {
    @Override
    public Map gather(SplashAd ks) {
        try {
            Object from = FieldObject.newFieldObject(ks)
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
            if (from != null) {
                SplashFieldCollector collector = new SplashFieldCollector();
                collector.collect(from);
                return collector.getAll();
            }
        } catch (Exception ignore) {
        }
        return null;
    }

}
