package com.hz.ad.sdk.stat.request;

import com.hz.ad.sdk.stat.bean.AdBizInfo;
import com.hz.sdk.core.json.JSet;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Counts load successes and failures per ad type across all places.
 */
public class AdGlobalFillStatRequest extends BizStatBaseRequest {

    public AdGlobalFillStatRequest(JSet<AdBizInfo> adBizStatInfo) {
        super(adBizStatInfo);
    }

    @Override
    public String getAction() {
        return "/ad/api/wz/pad/global-fill-stat";
    }

    @Override
    public JSONArray getJSONArray(JSet<AdBizInfo> adBizStatInfo) throws Throwable {
        JSONArray jsonArray = new JSONArray();
        if (adBizStatInfo != null) {
            Map<String, JSONObject> jsonObjectMap = new HashMap<>();
            for (AdBizInfo adBizInfo : adBizStatInfo) {
                // The key is adType alone, so every place of one type merges into one record.
                // placeId comes from the first event of that type. Example: three successes and
                // one failure for one type give loadAdSucNum 3 and loadAdFailNum 1.
                String uuid = adBizInfo.adType;
                if (jsonObjectMap.containsKey(uuid)) {
                    JSONObject oldJsonObject = jsonObjectMap.get(uuid);
                    // Only new objects are put in the map, so this skip only guards the lookup.
                    if (oldJsonObject == null) {
                        continue;
                    }
                    // Switching on a null actionType throws NullPointerException.
                    switch (adBizInfo.actionType) {
                        case "HZ_AD_STAT_NODE_LOAD_SUCCESS":
                            // The default of 0 lets a counter begin on a record whose first event
                            // had the other outcome.
                            int loadSuc = oldJsonObject.optInt("loadAdSucNum", 0);
                            oldJsonObject.put("loadAdSucNum", loadSuc + 1);
                            break;
                        case "HZ_AD_STAT_NODE_LOAD_FAIL":
                            int loadFail = oldJsonObject.optInt("loadAdFailNum", 0);
                            oldJsonObject.put("loadAdFailNum", loadFail + 1);
                            break;
                        default:
                            break;
                    }
                    continue;
                }
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("adType", getAdType(adBizInfo.adType));
                jsonObject.put("placeId", adBizInfo.placeId);
                // Nodes other than load success and failure create the record without any counter.
                switch (adBizInfo.actionType) {
                    case "HZ_AD_STAT_NODE_LOAD_SUCCESS":
                        jsonObject.put("loadAdSucNum", 1);
                        break;
                    case "HZ_AD_STAT_NODE_LOAD_FAIL":
                        jsonObject.put("loadAdFailNum", 1);
                        break;
                    default:
                        break;
                }
                jsonObjectMap.put(uuid, jsonObject);
            }
            // Output order follows HashMap iteration.
            for (Map.Entry<String, JSONObject> entry : jsonObjectMap.entrySet()) {
                jsonArray.put(entry.getValue());
            }
        }
        return jsonArray;
    }
}
