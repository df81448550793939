/*
 * Reads advertisement details out of an object by calling a method on it reflectively to get a
 * JSONObject. It copies string fields from that object and from three nested objects into an
 * AdsDetail and returns the map from its getAll. The six top-level fields are required: a missing
 * one, a failed cast or any reflection error is caught by the outer handler, and the call returns
 * null. Each nested object is read in its own try block, so a missing one leaves only its own
 * fields unset and keeps what was already read.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.parser;

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder;
import com.solvenex.parser.core.detail.AdsDetail;
import com.solvenex.parser.core.detail.ReflectionUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDetailParser {
    public Map toDetailMap(Object obj) {
        if (obj == null) {
            return null;
        }
        try {
            //提取出json
            JSONObject mJsonObject = (JSONObject) ReflectionUtils.invokeMethodAll(obj,
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            // A null result from the reflective call skips parsing and falls through to return
            // null.
            if (mJsonObject != null) {
                AdsDetail adsDetail = new AdsDetail();
                // JSONObject.getString throws JSONException for a missing key, so any absent
                // top-level field aborts the whole parse here.
                adsDetail.downloadUrl = mJsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adsDetail.pkgName = mJsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adsDetail.title = mJsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adsDetail.desc = mJsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adsDetail.buttonText = mJsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                adsDetail.landingPage = mJsonObject.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                try {
                    JSONObject appInfo = mJsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adsDetail.appName = appInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    // A pkgName found in the nested object overwrites the top-level one set above;
                    // if a later key in this block is missing, the fields read before it stay set.
                    adsDetail.pkgName = appInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adsDetail.appVersion = appInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adsDetail.corp = appInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    JSONObject videoInfo = mJsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adsDetail.coverUrl = videoInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    adsDetail.videoLink = videoInfo.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {
                    // The icon URL comes from one more nested object; a missing object or key
                    // leaves iconUrl unset but still returns the map.
                    adsDetail.iconUrl = mJsonObject.getJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}))
                            .getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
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
