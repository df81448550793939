package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.GdtUnifiedAdDetail;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

import org.json.JSONObject;

public class NativeUnifiedGatherer implements IAdsDetailGather<NativeUnifiedADData> {
    @Override
    public Map gather(NativeUnifiedADData data) {
        try {
            // Try each known field path until the ad's JSON data is found
            FieldObject mData = FieldObject.newFieldObject(data)
                    .getByFieldName(StringDecoder.decode(
                            new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(
                            new byte[]{}, new byte[]{}));

            Object jsonObject = mData.asClz(JSONObject.class);
            if (jsonObject == null) {
                jsonObject = FieldObject.newFieldObject(data)
                        .getByFieldName(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .asClz(JSONObject.class);
            }
            if (jsonObject != null) {
                GdtUnifiedAdDetail gdtUnifiedAdDetail = new GdtUnifiedAdDetail(data);
                gdtUnifiedAdDetail.setJson((JSONObject) jsonObject);
                return gdtUnifiedAdDetail.getAll();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
