/*
 * Turns a set of AdResourceInfo records into the JSON array that ResourceBaseRequest.getParams
 * places under "stats" before encrypting the payload for the ad-info-material endpoint. Each
 * record becomes one JSONObject that combines the record's own fields with values read while the
 * array is built: a per-ad-type limit config id from AdBizStatManager, the current Wi-Fi BSSID and
 * SSID, and the device's last known location. Because those device values are read inside
 * getJSONArray, every record in one batch carries the readings taken at upload time, not at the
 * time the event was recorded.
 */
package com.hz.ad.sdk.stat.request;

import android.location.Location;
import android.text.TextUtils;

import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.bean.AdResourceInfo;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.utils.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdResourceRequest extends ResourceBaseRequest {

    /**
     * The set goes to the base class, whose getParams calls getJSONArray on it only when it is
     * non-null and has at least one entry.
     */
    public AdResourceRequest(JSet<AdResourceInfo> adResourceInfoSet) {
        super(adResourceInfoSet);
    }

    @Override
    public String getAction() {
        return "/ad/api/wz/pad/v2/ad-info-material";
    }

    @Override
    public JSONArray getJSONArray(JSet<AdResourceInfo> AdResourceInfos) throws Throwable {
        // A null set yields an empty array rather than an error.
        JSONArray parentJsonArray = new JSONArray();

        if (AdResourceInfos != null) {
            Map<String, JSONObject> adTypeMap = new HashMap<>();
            for (AdResourceInfo adResourceInfo : AdResourceInfos) {
                JSONObject childJsonMap;
                childJsonMap = new JSONObject();
                // getAdType turns the type name into its numeric code, e.g. "splash" becomes 3 and
                // an unknown name becomes 0; a null adType throws from the String switch, and
                // since getJSONArray declares Throwable this aborts the whole batch.
                childJsonMap.put(AdResourceRequest.AD_STAT_AD_TYPE, getAdType(adResourceInfo.adType));
                childJsonMap.put(AdResourceRequest.AD_STAT_ADP, adResourceInfo.adId);
                // Null or empty adpId and placeId are sent as "" so these keys are always present;
                // the other string fields are put as they are, and Android's JSONObject.put drops
                // the key when the value is null.
                childJsonMap.put(AdResourceRequest.AD_STAT_ADP_ID, TextUtils.isEmpty(adResourceInfo.adpId) ? "" : adResourceInfo.adpId);
                childJsonMap.put(AD_STAT_PLACE_ID, TextUtils.isEmpty(adResourceInfo.placeId) ? "" : adResourceInfo.placeId);
                childJsonMap.put("uuid", adResourceInfo.uuid);
                childJsonMap.put("triggerTime", adResourceInfo.timestamp);
                childJsonMap.put("adSourceId", adResourceInfo.adSourceId);
                childJsonMap.put("adSourceIndex", adResourceInfo.adSourceIndex);
                childJsonMap.put("requestId", adResourceInfo.requestId);
                childJsonMap.put("segmentId", adResourceInfo.segmentId);
                // The limit config id is looked up by numeric ad type, so records of the same type
                // get the same id; the key is left out entirely when the manager returns null.
                Integer limitCfgId = AdBizStatManager.getInstance().getLimitCfgId(getAdType(adResourceInfo.adType));
                if (limitCfgId != null) {
                    childJsonMap.put("limitCfgId", limitCfgId);
                }
                childJsonMap.put("aBTestId", adResourceInfo.aBTestId);
                childJsonMap.put("expireTimestamp", adResourceInfo.expireTimestamp);
                childJsonMap.put("showId", adResourceInfo.adShowId);
                childJsonMap.put("segmentName", adResourceInfo.segmentName);
                // BSSID and SSID are read from the current connection for every record, through
                // HZParameter with the SDK's context.
                childJsonMap.put("wifiBssid", HZParameter.getBSSID(SDKCore.getContext()));
                childJsonMap.put("wifiName", HZParameter.getSSID(SDKCore.getContext()));
                // customJson is parsed only to copy its transId; malformed JSON is caught and
                // printed, so the record is still sent without transId.
                String customJson = adResourceInfo.customJson;
                try {
                    if (!TextUtils.isEmpty(customJson)) {
                        JSONObject jsonObject = new JSONObject(customJson);
                        if (jsonObject.has("transId")) {
                            childJsonMap.put("transId", jsonObject.getString("transId"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With no last known location both coordinates are sent as 0 rather than omitted,
                // so an unknown position reaches the server as (0, 0).
                Location location = DeviceUtils.getLastKnownLocation(SDKCore.getContext());
                if (location == null) {
                    childJsonMap.put("longitude", 0);
                    childJsonMap.put("latitude", 0);
                } else {
                    childJsonMap.put("longitude", location.getLongitude());
                    childJsonMap.put("latitude", location.getLatitude());
                }
                childJsonMap.put("adProviderKey", adResourceInfo.adProviderKey);
                childJsonMap.put("ecpm", adResourceInfo.ecpm);
                childJsonMap.put("createType", adResourceInfo.createType);
                childJsonMap.put("appId", adResourceInfo.appId);
                // The record's interactionType is sent under the key "adExchangeType".
                childJsonMap.put("adExchangeType", adResourceInfo.interactionType);

                // Creative fields use the server's key names: actionText as "buttonClerk", desc as
                // "describe", iconUrl as "adIcon" and appSixInfo as "adSixElements".
                childJsonMap.put("buttonClerk",  adResourceInfo.actionText);
                childJsonMap.put("title",   adResourceInfo.title);
                childJsonMap.put("describe",  adResourceInfo.desc);
                childJsonMap.put("adIcon",  adResourceInfo.iconUrl);
                childJsonMap.put("adSixElements",adResourceInfo.appSixInfo);
                parentJsonArray.put(childJsonMap);
            }
        }

        return parentJsonArray;
    }
}
