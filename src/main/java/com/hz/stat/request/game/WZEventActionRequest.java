/*
 * Sends a set of custom game events to the operateUactStat action. The set given at construction
 * becomes a JSON array under eventData in the encrypted-part map. That map is then serialised,
 * logged and passed through getEncryptData into the data field of the common parameters.
 */
package com.hz.stat.request.game;

import com.hz.sdk.core.json.JSON;
import com.hz.sdk.core.json.JSet;
import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.bean.CustomEventInfo;

import java.util.Map;

import org.json.JSONObject;

public class WZEventActionRequest extends BaseRequest {

    /**
     * Only read when getParams runs, so items added to the same set object after construction are
     * still sent.
     */
    private JSet<CustomEventInfo> eventInfoSet;

    public WZEventActionRequest(JSet<CustomEventInfo> eventInfoSet) {
        this.eventInfoSet = eventInfoSet;
    }


    @Override
    public String getAction() {
        return "/api/wz/userStatistics/operateUactStat.jhtml";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {
        Map<String, Object> sParams = getCommonParams();
        Map<String, Object> dParams = getCommonEncryptParams();

        // A null or empty set leaves eventData out of the payload instead of sending an empty
        // array.
        if (eventInfoSet != null && eventInfoSet.size() > 0) {
            dParams.put("eventData", JSON.toJsonArray(eventInfoSet, CustomEventInfo.class));
        }

        String jsonParams = new JSONObject(dParams).toString();

        LogUtils.d("[stat] game event action, data: " + jsonParams);
        sParams.put("data", getEncryptData(jsonParams, "STAT_KEY_PLACEHOLDER"));

        return sParams;
    }

}
