package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.ReflectionUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonAdsDetailParser {

    public Map toDetailMap(Object adsData) {
        if (adsData == null) return null;
        JSONObject next = null;

        try {
            next = (JSONObject) ReflectionUtils.invokeMethodAll(adsData, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // 依次尝试其余方法获取 JSON 数据
            if (next == null) {
                try {
                    next = (JSONObject) ReflectionUtils.invokeMethodAll(adsData, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (next == null) {
                try {
                    next = (JSONObject) ReflectionUtils.invokeMethodAll(adsData, StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (next != null) {
                AdsDetail detail = new AdsDetail();
                detail.downloadUrl = next.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detail.pkgName = next.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detail.title = next.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detail.desc = next.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detail.buttonText = next.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detail.landingPage = next.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    JSONObject adsAppInfoDom = next.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detail.appName = adsAppInfoDom.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detail.pkgName = adsAppInfoDom.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detail.appVersion = adsAppInfoDom.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detail.corp = adsAppInfoDom.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                try {
                    JSONObject adsMaterialDom = next.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detail.coverUrl = adsMaterialDom.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detail.videoLink = adsMaterialDom.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return detail.getAll();
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
