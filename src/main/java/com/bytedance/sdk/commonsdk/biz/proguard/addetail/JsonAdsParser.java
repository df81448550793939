package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.ReflectionUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

//使用Json方式解析广告详情
public class JsonAdsParser {

    public Map parseDetail(Object object) {
        if (object == null) {
            return null;
        }
        try {
            JSONObject jsonObject=(JSONObject)ReflectionUtils.invokeMethodAll(object, StringDecoder.decode(new byte[]{}, new byte[]{}));
            if(jsonObject!=null){
                AdsDetail adsDetail = new AdsDetail();
                adsDetail.downloadUrl = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adsDetail.pkgName = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adsDetail.title = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adsDetail.desc = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adsDetail.buttonText = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adsDetail.landingPage = jsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    JSONObject appJsonObject=jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adsDetail.appName=appJsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adsDetail.pkgName=appJsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adsDetail.appVersion=appJsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adsDetail.corp=appJsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject materialJsonObject=jsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adsDetail.coverUrl=materialJsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adsDetail.videoLink=materialJsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return adsDetail.getAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
