/*
 * Sends a set of custom event detail records to the operateTimeUactStat action. The set given at
 * construction becomes a JSON array under eventData in the encrypted-part map. That map is then
 * serialised to JSON, logged and passed through getEncryptData. The result is stored as data in
 * the common parameters.
 */
package com.hz.stat.request.game;

import com.hz.sdk.core.json.JSON;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.bean.CustomEventDetailsInfo;

import java.util.Map;

import org.json.JSONObject;

public class WZEventDetailsRequest extends BaseRequest {


    @Override
    public String getAction() {
        return "/api/wz/userStatistics/operateTimeUactStat.jhtml";
    }

    /**
     * Held by reference and only read in getParams, so later changes to the same set object are
     * what get sent.
     */
    private JSet<CustomEventDetailsInfo> eventDetailsInfoSet;

    public WZEventDetailsRequest(JSet<CustomEventDetailsInfo> eventDetailsInfoSet) {
        this.eventDetailsInfoSet = eventDetailsInfoSet;
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> sParams = getCommonParams();
        Map<String, Object> dParams = getCommonEncryptParams();

        // A null or empty set sends no eventData key rather than an empty array.
        if (eventDetailsInfoSet != null && eventDetailsInfoSet.size() > 0) {
            dParams.put("eventData", JSON.toJsonArray(eventDetailsInfoSet, CustomEventDetailsInfo.class));
        }

        String jsonParams = new JSONObject(dParams).toString();

        LogUtils.d("[stat] game event details, data: " + jsonParams);
        sParams.put("data", getEncryptData(jsonParams, "STAT_KEY_PLACEHOLDER"));

        return sParams;
    }

}
