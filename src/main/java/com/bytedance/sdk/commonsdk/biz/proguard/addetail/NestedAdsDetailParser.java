package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;

import java.util.ArrayList;
import java.util.Map;

public class NestedAdsDetailParser {

    public static Map parseDetail(Object obj) {
        if (obj == null) return null;
        try {
            FieldObject root = FieldObject.newFieldObject(obj);
            AdsDetail detail = new AdsDetail();
            FieldObject app = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{}));
            if (app.from != null) {
                detail.appName = app.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
                detail.pkgName = app.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
                detail.appVersion = app.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
                detail.corp = app.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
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

            detail.deepLink = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            if (TextUtils.isEmpty(detail.deepLink))
                detail.deepLink = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();

            detail.coverUrl = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            detail.videoLink = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            detail.endCard = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            detail.iconUrl = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            detail.landingPage = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            if (TextUtils.isEmpty(detail.landingPage))
                detail.landingPage = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            // When this flag is set, media fields are overridden from the nested objects
            boolean video = Boolean.TRUE.equals(root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asClz(Boolean.class));
            if (video) {
                detail.desc = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
                detail.videoLink = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
                detail.coverUrl = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
                detail.iconUrl = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
                detail.width = (Integer) root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).from;
                detail.height = (Integer) root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).from;
            }
            // The first image of the list supplies size and, if missing, the cover
            Object imgList = root.getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asClz(ArrayList.class);
            if (imgList != null && ((ArrayList) imgList).size() > 0) {
                detail.width = (Integer) FieldObject.newFieldObject(((ArrayList) imgList).get(0)).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).from;
                detail.height = (Integer) FieldObject.newFieldObject(((ArrayList) imgList).get(0)).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).from;
                if (TextUtils.isEmpty(detail.coverUrl))
                    detail.coverUrl = FieldObject.newFieldObject(((ArrayList) imgList).get(0)).getByFieldName(StringDecoder.decodeAll(new byte[]{}, new byte[]{})).asString();
            }
            return detail.getAll();
        } catch (Exception e) {
        }
        return null;
    }

}
