package com.bytedance.sdk.commonsdk.biz.proguard.gatherer;

import com.bytedance.sdk.commonsdk.biz.proguard.collector.AdInfoCollector;
import com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder;
import com.fl.saas.s2s.sdk.helper.AdInfoPoJo;
import com.fl.saas.solvenex.YdSpread;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

public class SpreadDetailGatherer implements IAdsDetailGather<YdSpread> {
    @Override
    public Map gather(YdSpread ad) {
        try {
            Object adInfoPoJo = FieldObject.newFieldObject(ad)
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .getByFieldName(StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .asClz(AdInfoPoJo.class);
            if (adInfoPoJo != null) {
                AdInfoCollector collector = new AdInfoCollector();
                if (adInfoPoJo instanceof AdInfoPoJo) {
                    collector.collect((AdInfoPoJo) adInfoPoJo);
                }
                return collector.getAll();
            }
        } catch (Exception e) {
        }
        return null;
    }
}
