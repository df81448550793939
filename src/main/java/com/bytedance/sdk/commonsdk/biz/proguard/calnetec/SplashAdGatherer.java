package com.bytedance.sdk.commonsdk.biz.proguard.calnetec;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.material.MaterialInfoCollector;
import com.ranfeng.adranfengsdk.ad.SplashAd;
import com.ranfeng.adranfengsdk.ad.bean.RFMaterialInfo;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

public class SplashAdGatherer implements IAdsDetailGather<SplashAd> {
    @Override
    public Map gather(SplashAd ad) {
        try {
            FieldObject fieldObject = FieldObject.newFieldObject(ad)
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object field = fieldObject.asClz(RFMaterialInfo.class);
            if (field instanceof RFMaterialInfo) {
                RFMaterialInfo info = (RFMaterialInfo) field;
                MaterialInfoCollector collector = new MaterialInfoCollector();
                collector.collect(info);
                return collector.getAll();
            }
        } catch (Exception e) {

        }
        return null;
    }
}
