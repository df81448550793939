/*
 * Builds voice-ad business statistics for the ad-voice-stat endpoint: each AdBizInfo becomes one
 * JSON object, and BizStatBaseRequest wraps the array as "stats", serializes it and encrypts it
 * into "data".
 */
package com.hz.ad.sdk.stat.request;

import android.text.TextUtils;

import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.json.JSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class VoiceAdBizStatRequest extends BizStatBaseRequest {

    public VoiceAdBizStatRequest(JSet<AdBizInfo> adBizInfoSet) {
        super(adBizInfoSet);
    }

    @Override
    public String getAction() {
        return "/ad/api/wz/voice/ad-voice-stat";
    }

    @Override
    public JSONArray getJSONArray(JSet<AdBizInfo> adBizInfos) throws Throwable {
        JSONArray parentJsonArray = new JSONArray();
        // A null set produces an empty array rather than an error.
        if (adBizInfos != null) {
            for (AdBizInfo adBizInfo : adBizInfos) {
                JSONObject childJsonMap = new JSONObject();
                childJsonMap.put("appId", adBizInfo.appId);
                // The channel id comes from SDKCore while the array is built, not from the record,
                // so every object in a batch carries the same value.
                childJsonMap.put("cid", SDKCore.getChannelId());
                childJsonMap.put("adp", adBizInfo.adId);
                // An empty or null placeId is sent as "" so the key is always present.
                childJsonMap.put(AD_STAT_PLACE_ID, TextUtils.isEmpty(adBizInfo.placeId) ? "" : adBizInfo.placeId);
                // adType is sent as stored on the record, without passing through getAdType.
                childJsonMap.put("adType", adBizInfo.adType);
                childJsonMap.put("actionType", adBizInfo.actionType);
                childJsonMap.put("ecpm", adBizInfo.ecpm);
                childJsonMap.put("icpm", adBizInfo.icpm);
                childJsonMap.put("tagId", adBizInfo.tagId);
                childJsonMap.put("loadTime", adBizInfo.loadTime);
                parentJsonArray.put(childJsonMap);
            }
        }
        return parentJsonArray;
    }
}
