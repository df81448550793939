package com.hz.ad.sdk.stat.request;

import android.location.Location;
import android.text.TextUtils;

import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the upload body for ad event rows. Events with the same key collapse into one record that
 * keeps per-node counters.
 */
public class AdBizStatRequest extends BizStatBaseRequest {

    public AdBizStatRequest(JSet<AdBizInfo> adBizStatInfo) {
        super(adBizStatInfo);
    }

    @Override
    public String getAction() {
        return "/ad/api/wz/pad/v2/ad-act-stat";
    }

    @Override
    public JSONArray getJSONArray(JSet<AdBizInfo> adBizStatInfo) throws Throwable {
        JSONArray jsonArray = new JSONArray();
        if (adBizStatInfo != null) {
            Map<String, JSONObject> jsonObjectMap = new HashMap<>();
            for (AdBizInfo adBizInfo : adBizStatInfo) {
                // events of the same ad, place, node and time are merged into one record
                String uuid = adBizInfo.adId + adBizInfo.placeId + adBizInfo.actionType + adBizInfo.timestamp;
                // The key is plain concatenation with no separator, e.g. adId "a1", placeId "p",
                // node "HZ_AD_STAT_NODE_SHOW", timestamp 1000 gives "a1pHZ_AD_STAT_NODE_SHOW1000".
                // Null parts appear as "null".
                if (jsonObjectMap.containsKey(uuid)) {
                    JSONObject oldJsonObject = jsonObjectMap.get(uuid);
                    // Only new objects are put in the map, so this skip only guards the lookup.
                    if (oldJsonObject == null) {
                        continue;
                    }
                    // A repeat event only raises the counter for its node. Every other field keeps
                    // the first event's value. Switching on a null actionType throws
                    // NullPointerException.
                    switch (adBizInfo.actionType) {
                        case "HZ_AD_STAT_NODE_SHOW":
                            int showNum = oldJsonObject.optInt("showNum", 0);
                            oldJsonObject.put("showNum", showNum + 1);
                            break;
                        case "HZ_AD_STAT_NODE_PLAY_REWARD":
                            oldJsonObject.put("rewardPlayNum", oldJsonObject.optInt("rewardPlayNum", 0) + 1);
                            break;
                        case "HZ_AD_STAT_NODE_PLAY_END":
                            oldJsonObject.put("finishPlayNum", oldJsonObject.optInt("finishPlayNum", 0) + 1);
                            oldJsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_REQUEST":
                            oldJsonObject.put("requestNum ", oldJsonObject.optInt("requestNum ", 0) + 1);
                            oldJsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_CLICK":
                            oldJsonObject.put("clickNum", oldJsonObject.optInt("clickNum", 0) + 1);
                            oldJsonObject.put("ecpm", "");
                            break;
                        case "HZ_AD_STAT_NODE_CLOSE":
                            oldJsonObject.put("closeNum", oldJsonObject.optInt("closeNum", 0) + 1);
                            oldJsonObject.put("ecpm", "");
                            break;
                          default:
                            break;
                    }
                    continue;
                }
                // The first event for a key builds the full record. "adp" carries adId,
                // "triggerTime" carries timestamp and "showId" carries adShowId.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("adType", getAdType(adBizInfo.adType));
                jsonObject.put("adp", adBizInfo.adId);
                // An empty or null adpId or placeId is sent as "", so the key is always present.
                jsonObject.put("adpId", !TextUtils.isEmpty(adBizInfo.adpId) ? adBizInfo.adpId : "");
                jsonObject.put("placeId", !TextUtils.isEmpty(adBizInfo.placeId) ? adBizInfo.placeId : "");
                // A null value drops the key here, because JSONObject.put with null removes the
                // mapping.
                jsonObject.put("capSign", adBizInfo.capSign);
                jsonObject.put("uuid", adBizInfo.uuid);
                jsonObject.put("triggerTime", adBizInfo.timestamp);
                jsonObject.put("loadTime", adBizInfo.loadTime);
                jsonObject.put("startStamp", adBizInfo.startStamp);
                jsonObject.put("endStamp", adBizInfo.endStamp);
                jsonObject.put("adSourceId", adBizInfo.adSourceId);
                jsonObject.put("requestId", adBizInfo.requestId);
                // The config id is looked up by the mapped ad type and added only when the manager
                // returns one.
                Integer limitCfgId = AdBizStatManager.getInstance().getLimitCfgId(getAdType(adBizInfo.adType));
                if (limitCfgId != null) {
                    jsonObject.put("limitCfgId", limitCfgId);
                }
                jsonObject.put("expireTimestamp", adBizInfo.expireTimestamp);
                jsonObject.put("showId", adBizInfo.adShowId);
                jsonObject.put("segmentName", adBizInfo.segmentName);
                // Wifi and location are read when the body is built, not when the event happened.
                jsonObject.put("wifiBssid", HZParameter.getBSSID(SDKCore.getContext()));
                jsonObject.put("wifiName", HZParameter.getSSID(SDKCore.getContext()));
                String customJson = adBizInfo.customJson;
                // Only "transId" is taken from customJson. Malformed JSON is logged, and the
                // record is still sent without it.
                try {
                    if (!TextUtils.isEmpty(customJson)) {
                        JSONObject jsonObjectCustomJson = new JSONObject(customJson);
                        if (jsonObjectCustomJson.has("transId")) {
                            String transId = jsonObjectCustomJson.getString("transId");
                            jsonObject.put("transId", transId);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Location lastKnownLocation = DeviceUtils.getLastKnownLocation(SDKCore.getContext());
                // With no known location, both coordinates are sent as 0.
                if (lastKnownLocation == null) {
                    jsonObject.put("longitude", 0);
                    jsonObject.put("latitude", 0);
                } else {
                    jsonObject.put("longitude", lastKnownLocation.getLongitude());
                    jsonObject.put("latitude", lastKnownLocation.getLatitude());
                }
                jsonObject.put("adProviderKey", adBizInfo.adProviderKey);
                // This value is overwritten below for known nodes: show and reward-play keep it,
                // while end, click, close and skip send "".
                jsonObject.put("ecpm", adBizInfo.ecpm);
                jsonObject.put("createType", adBizInfo.createType);
                jsonObject.put("appId", adBizInfo.appId);
                // The first event of a key starts its counter at 1. An unknown node gets no
                // counter.
                switch (adBizInfo.actionType) {
                    case "HZ_AD_STAT_NODE_SHOW":
                        jsonObject.put("showNum", 1);
                        jsonObject.put("ecpm", adBizInfo.ecpm);
                        break;
                    case "HZ_AD_STAT_NODE_PLAY_REWARD":
                        jsonObject.put("rewardPlayNum", 1);
                        jsonObject.put("ecpm", adBizInfo.ecpm);
                        break;
                    case "HZ_AD_STAT_NODE_PLAY_END":
                        jsonObject.put("finishPlayNum", 1);
                        jsonObject.put("ecpm", "");
                        break;
                    case "HZ_AD_STAT_NODE_CLICK":
                        jsonObject.put("clickNum", 1);
                        jsonObject.put("ecpm", "");
                        break;
                    case "HZ_AD_STAT_NODE_CLOSE":
                        jsonObject.put("closeNum", 1);
                        jsonObject.put("ecpm", "");
                        break;
                    case "HZ_AD_STAT_NODE_SKIP":
                        jsonObject.put("skipNum", 1);
                        jsonObject.put("ecpm", "");
                        break;
                    default:
                        break;
                }
                jsonObjectMap.put(uuid, jsonObject);
            }
            // Output order follows HashMap iteration, not the order of the input rows.
            for (Map.Entry<String, JSONObject> entry : jsonObjectMap.entrySet()) {
                jsonArray.put(entry.getValue());
            }
        }
        return jsonArray;
    }
}
