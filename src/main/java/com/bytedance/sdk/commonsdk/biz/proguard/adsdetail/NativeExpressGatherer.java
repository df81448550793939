package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.GdtExpressAdDetail;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

import org.json.JSONObject;

public class NativeExpressGatherer implements IAdsDetailGather<NativeExpressADView> {

    @Override
    public Map gather(NativeExpressADView data) {
        try {
            // Try each known field path until the ad's JSON data is found
            FieldObject mData = FieldObject.newFieldObject(data)
                    .getByFieldName(StringDecoder.decode(
                            new byte[]{}, new byte[]{}))
                    .getByFieldName(StringDecoder.decode(
                            new byte[]{}, new byte[]{}))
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
                        .getByFieldName(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .asClz(JSONObject.class);
            }
            if (jsonObject == null) {
                jsonObject = FieldObject.newFieldObject(data)
                        .getByFieldName(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .asClz(JSONObject.class);
            }
            if (jsonObject == null) {
                jsonObject = FieldObject.newFieldObject(data)
                        .getByFieldName(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .getByFieldName(StringDecoder.decode(
                                new byte[]{}, new byte[]{}))
                        .asClz(JSONObject.class);
            }

            if (jsonObject != null) {
                GdtExpressAdDetail gdtExpressAdDetail = new GdtExpressAdDetail(data);
                gdtExpressAdDetail.setJson((JSONObject) jsonObject);
                return gdtExpressAdDetail.getAll();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
