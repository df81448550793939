/*
 * Offers two independent ways to turn an ad object into a map of ad details via AdsDetail.getAll.
 * toDetailMap asks the object itself for a JSONObject, calling up to three methods reflectively in
 * turn, and reads string keys from it; two nested objects are read in their own try blocks.
 * parseDetail instead walks the object's fields through FieldObject and parses one field that
 * holds app info as a JSON string. Keys and field names are produced at runtime by StringDecoder
 * decoders, and failures are either logged or swallowed and give null.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.FieldObject;
import com.solvenex.parser.core.detail.ReflectionUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import static com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder.decodeAll;

public class JsonAdsDetailParser {

    /**
     * An instance method, unlike parseDetail, though it keeps no state. Each later reflective
     * attempt runs only while next is still null, so the first call returning a JSONObject wins. A
     * call that throws, or returns something that fails the JSONObject cast, is logged and the
     * next one is tried.
     */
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
                // getString throws JSONException when a key is absent, and these six reads have no
                // inner try. One missing top-level key therefore sends control to the outer catch,
                // and the method returns null.
                detail.downloadUrl = next.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detail.pkgName = next.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detail.title = next.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detail.desc = next.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detail.buttonText = next.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                detail.landingPage = next.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // App info is optional: if the nested object or any of its keys is missing, the
                // JSONException is logged and fields already assigned stay. The top-level package
                // name survives only if the failure comes before the nested package name is read.
                try {
                    JSONObject adsAppInfoDom = next.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detail.appName = adsAppInfoDom.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detail.pkgName = adsAppInfoDom.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detail.appVersion = adsAppInfoDom.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    detail.corp = adsAppInfoDom.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Material is optional in the same way; a missing video key still keeps a cover
                // URL that was already read.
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

    /**
     * Static and separate from toDetailMap. Fallbacks fill only fields that are still null or
     * empty, so the JSON app info takes precedence over the download info for app and package
     * name.
     */
    public static Map parseDetail(Object obj) {
        if (obj == null) return null;
        try {
            FieldObject root = FieldObject.newFieldObject(obj);
            AdsDetail detail = new AdsDetail();
            // App info is stored as a JSON string
            FieldObject app = root.getByFieldName(decodeAll(new byte[]{}, new byte[]{}));
            if (app.from != null) {
                String appStr = app.asString();
                if (appStr != null && !appStr.isEmpty()) {
                    // new JSONObject throws on malformed text, and getString throws on a missing
                    // key. Either one ends in the empty catch below, so the call returns null
                    // rather than a partial detail.
                    JSONObject jObj = new JSONObject(appStr);
                    detail.appName = jObj.getString(decodeAll(new byte[]{}, new byte[]{}));
                    detail.pkgName = jObj.getString(decodeAll(new byte[]{}, new byte[]{}));
                    detail.appVersion = jObj.getString(decodeAll(new byte[]{}, new byte[]{}));
                    detail.corp = jObj.getString(decodeAll(new byte[]{}, new byte[]{}));
                }
            }
            FieldObject downInfo = root.getByFieldName(decodeAll(new byte[]{}, new byte[]{}));
            if (downInfo.from != null) {
                if (TextUtils.isEmpty(detail.appName))
                    detail.appName = downInfo.getByFieldName(decodeAll(new byte[]{}, new byte[]{})).asString();
                if (TextUtils.isEmpty(detail.pkgName))
                    detail.pkgName = downInfo.getByFieldName(decodeAll(new byte[]{}, new byte[]{})).asString();
                detail.downloadUrl = downInfo.getByFieldName(decodeAll(new byte[]{}, new byte[]{})).asString();
            }
            detail.title = root.getByFieldName(decodeAll(new byte[]{}, new byte[]{})).asString();
            detail.desc = root.getByFieldName(decodeAll(new byte[]{}, new byte[]{})).asString();
            detail.buttonText = root.getByFieldName(decodeAll(new byte[]{}, new byte[]{})).asString();
            // The landing page is read from the top level first, and the link group fills it only
            // if that is empty. deepLink is not assigned earlier in this method, so its check
            // depends only on what a new AdsDetail holds.
            detail.landingPage = root.getByFieldName(decodeAll(new byte[]{}, new byte[]{})).asString();
            FieldObject linkInfo = root.getByFieldName(decodeAll(new byte[]{}, new byte[]{}));
            if (linkInfo.from != null) {
                if (TextUtils.isEmpty(detail.landingPage))
                    detail.landingPage = linkInfo.getByFieldName(decodeAll(new byte[]{}, new byte[]{})).asString();
                if (TextUtils.isEmpty(detail.deepLink))
                    detail.deepLink = linkInfo.getByFieldName(decodeAll(new byte[]{}, new byte[]{})).asString();
            }
            return detail.getAll();
        } catch (Exception e) {
        }
        return null;
    }
}
