package com.bytedance.sdk.commonsdk.biz.proguard.calnetec2;

import com.beizi.fusion.NativeUnifiedAdResponse;
import com.bytedance.sdk.commonsdk.biz.proguard.collector.ResponseFieldCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

public class NativeUnifiedAdGatherer implements IAdsDetailGather<NativeUnifiedAdResponse> {
    @Override
    public Map gather(NativeUnifiedAdResponse ks) {
        try {
            // Walks the SDK's private fields down to the wrapped ad object
            Object from = FieldObject.newFieldObject(ks)
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
            if (from != null) {
                ResponseFieldCollector collector = new ResponseFieldCollector();
                collector.collectUnified(from);
                return collector.getAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
