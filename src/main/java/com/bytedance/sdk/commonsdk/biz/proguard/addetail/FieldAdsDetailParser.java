/*
 * Builds a map of ad details from an arbitrary ad object by walking its fields reflectively
 * through FieldObject, with every field name produced at runtime by StringDecoder.decode. The
 * single static method fills one AdsDetail in a fixed order: app info, then download-link info as
 * a fallback for app and package name, then text and links, then media, then an override block
 * guarded by a Boolean flag, and last the size from the first entry of an image list. The filled
 * detail is returned through AdsDetail.getAll; null input or any exception yields null instead.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;

import java.util.ArrayList;
import java.util.Map;

public class FieldAdsDetailParser {

    /**
     * Keeps no state, and each call wraps the input afresh. Later blocks overwrite earlier ones,
     * so the order of the numbered steps decides which source wins when several hold the same
     * value.
     */
    public static Map toDetailMap(Object  adsData) {
        if (adsData == null) return null;
        try {
            FieldObject dom = FieldObject.newFieldObject(adsData);
            AdsDetail detail = new AdsDetail();

            // 1. 应用信息解析
            FieldObject adsAppInfoDom = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The from check guards the nested lookups, so a group whose underlying value is null
            // is skipped and its fields are left unset here.
            if (adsAppInfoDom.from != null) {
                detail.appName = adsAppInfoDom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                detail.pkgName = adsAppInfoDom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                detail.appVersion = adsAppInfoDom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                detail.corp = adsAppInfoDom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            // 2. 下载链接信息
            FieldObject adsLinkDom = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (adsLinkDom.from != null) {
                // The link group fills app and package name only when step 1 left them null or
                // empty, since TextUtils.isEmpty treats both alike; the download URL is taken
                // unconditionally.
                if (TextUtils.isEmpty(detail.appName)) {
                    detail.appName = adsLinkDom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
                if (TextUtils.isEmpty(detail.pkgName)) {
                    detail.pkgName = adsLinkDom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }

                detail.downloadUrl = adsLinkDom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            // 3.广告标题描述
            detail.title = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            detail.desc = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            detail.buttonText = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            // The deep link comes first from a nested field; only if that gives null or empty is a
            // top-level field used instead.
            detail.deepLink = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            if (TextUtils.isEmpty(detail.deepLink)) {
                detail.deepLink = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }


            // 4. 广告素材解析
            detail.coverUrl = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            detail.videoLink = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            detail.endCard = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            detail.iconUrl = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();

            // Same fallback pattern as the deep link: a top-level value first, then a nested one
            // only when the first is null or empty.
            detail.landingPage = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            if (TextUtils.isEmpty(detail.landingPage)) {
                detail.landingPage = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
            }

            // 5. 标志为真时以子对象中的素材信息覆盖
            if (Boolean.TRUE.equals(dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(Boolean.class))) {
                detail.desc = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                detail.videoLink = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                detail.coverUrl = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                detail.iconUrl = dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                detail.width = (Integer) dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                detail.height = (Integer) dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
            }
            // The size from the first image overwrites any width and height set by the override
            // block, while its URL fills the cover only if it is still empty. A null or empty list
            // skips this block.
            ArrayList imageList = (ArrayList) dom.getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asClz(ArrayList.class);
            if (imageList != null && imageList.size() > 0) {

                detail.width = (Integer) FieldObject.newFieldObject(imageList.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                detail.height = (Integer) FieldObject.newFieldObject(imageList.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).from;
                if (TextUtils.isEmpty(detail.coverUrl)) {
                    detail.coverUrl = FieldObject.newFieldObject(imageList.get(0)).getByFieldName(StringDecoder.decode(new byte[]{}, new byte[]{})).asString();
                }
            }
            // Any exception before this point, including a failed cast, discards the partial
            // detail, and the catch returns null.
            return detail.getAll();
        } catch (Exception e) {
            return null;
        }
    }
}
