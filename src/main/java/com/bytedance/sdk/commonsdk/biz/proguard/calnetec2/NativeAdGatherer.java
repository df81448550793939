package com.bytedance.sdk.commonsdk.biz.proguard.calnetec2;

import com.beizi.fusion.NativeAd;
import com.bytedance.sdk.commonsdk.biz.proguard.collector.ResponseFieldCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

/**
 * 信息流
 */
public class NativeAdGatherer implements IAdsDetailGather<NativeAd> {

    @Override
    public Map gather(NativeAd ks) {
        try {
            Object from = FieldObject.newFieldObject(ks)
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
            if (from != null) {
                ResponseFieldCollector collector = new ResponseFieldCollector();
                collector.collectNative(from);
                return collector.getAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
