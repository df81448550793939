package com.bytedance.sdk.commonsdk.biz.proguard.calnetec;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.material.MaterialInfoCollector;
import com.ranfeng.adranfengsdk.ad.RewardAd;
import com.ranfeng.adranfengsdk.ad.bean.RFMaterialInfo;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

public class RewardAdGatherer implements IAdsDetailGather<RewardAd> {
    @Override
    public Map gather(RewardAd ad) {
        MaterialInfoCollector collector;
        try {
            FieldObject fieldObject = FieldObject.newFieldObject(ad)
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object field = fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(RFMaterialInfo.class);
            if (field instanceof RFMaterialInfo) {
                RFMaterialInfo info = (RFMaterialInfo) field;
                collector = new MaterialInfoCollector();
                collector.collect(info);
                return collector.getAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
