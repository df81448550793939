package com.bytedance.sdk.commonsdk.biz.proguard.calnetec;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.material.MaterialInfoCollector;
import com.ranfeng.adranfengsdk.ad.NativeExpressAd;
import com.ranfeng.adranfengsdk.ad.bean.RFMaterialInfo;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.ArrayList;
import java.util.Map;

public class NativeExpressAdGatherer implements IAdsDetailGather<NativeExpressAd> {
    @Override
    public Map gather(NativeExpressAd ad) {
        try {
            FieldObject fieldObject = FieldObject.newFieldObject(ad)
                    .getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Object field = fieldObject.asClz(ArrayList.class);
            if (field instanceof ArrayList) {
                // Only the first loaded ad of the list is inspected.
                ArrayList arrayList = (ArrayList) field;
                fieldObject = FieldObject.newFieldObject(arrayList.get(0));
                field = fieldObject.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(RFMaterialInfo.class);
                if (field instanceof RFMaterialInfo) {
                    RFMaterialInfo info = (RFMaterialInfo) field;
                    MaterialInfoCollector collector = new MaterialInfoCollector();
                    collector.collect(info);
                    return collector.getAll();
                }
            }
        } catch (Exception e) {

        }
        return null;
    }
}
