package com.bytedance.sdk.commonsdk.biz.proguard.adsdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.bytedance.sdk.commonsdk.biz.proguard.ad.AdDetail;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.IAdsDetailGather;

import java.util.Map;

import org.json.JSONObject;

public class BannerGatherer implements IAdsDetailGather<UnifiedBannerView> {
    @Override
    public Map gather(UnifiedBannerView data) {
        try {
            FieldObject fieldObject = FieldObject.newFieldObject(data).getByFieldName(StringDecoder.decode(
                    new byte[]{}, new byte[]{}));
            Object[] objects = (Object[]) fieldObject.asClz(Object[].class);
            if (objects != null && objects.length > 0) {
                // Try each known field path on the first element until the ad's JSON data is found
                FieldObject mData = FieldObject.newFieldObject(objects[0])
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
                    jsonObject = FieldObject.newFieldObject(objects[0])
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
                    jsonObject = FieldObject.newFieldObject(objects[0])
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
                    jsonObject = FieldObject.newFieldObject(objects[0])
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
                    jsonObject = FieldObject.newFieldObject(objects[0])
                            .getByFieldName(StringDecoder.decode(
                                    new byte[]{}, new byte[]{}))
                            .getByFieldName(StringDecoder.decode(
                                    new byte[]{}, new byte[]{}))
                            .getByFieldName(StringDecoder.decode(
                                    new byte[]{}, new byte[]{}))
                            .asClz(JSONObject.class);
                }
                if (jsonObject != null) {
                    AdDetail adDetail = new AdDetail();
                    adDetail.setJson((JSONObject) jsonObject);
                    return adDetail.getAll();
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }
}
