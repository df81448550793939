package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;

import java.util.Map;

import org.json.JSONObject;

public class JsonAdsDetailParser {

    public static Map parseDetail(Object obj) {
        if (obj == null) return null;
        try {
            FieldObject root = FieldObject.newFieldObject(obj);
            AdsDetail detail = new AdsDetail();
            // App info is stored as a JSON string
            FieldObject app = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{}));
            if (app.from != null) {
                String appStr = app.asString();
                if (appStr != null && !appStr.isEmpty()) {
                    JSONObject jObj = new JSONObject(appStr);
                    detail.appName = jObj.getString(StringDecoder.decodeAll(new byte[]{}, new byte[]{}));
                    detail.pkgName = jObj.getString(StringDecoder.decodeAll(new byte[]{}, new byte[]{}));
                    detail.appVersion = jObj.getString(StringDecoder.decodeAll(new byte[]{}, new byte[]{}));
                    detail.corp = jObj.getString(StringDecoder.decodeAll(new byte[]{}, new byte[]{}));
                }
            }
            FieldObject downInfo = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{}));
            if (downInfo.from != null) {
                if (TextUtils.isEmpty(detail.appName))
                    detail.appName = downInfo.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
                if (TextUtils.isEmpty(detail.pkgName))
                    detail.pkgName = downInfo.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
                detail.downloadUrl = downInfo.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            }
            detail.title = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            detail.desc = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            detail.buttonText = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            detail.landingPage = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            FieldObject linkInfo = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{}));
            if (linkInfo.from != null) {
                if (TextUtils.isEmpty(detail.appName))
                    detail.landingPage = linkInfo.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
                if (TextUtils.isEmpty(detail.pkgName))
                    detail.deepLink = linkInfo.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            }
            return detail.getAll();
        } catch (Exception e) {
        }
        return null;
    }

}
