/*
 * Builds the request that posts a batch of events to the event-record action. The caller's JSON
 * array text is parsed into the encrypted-part map as eventList. That map is serialised to JSON,
 * logged twice and passed through getEncryptData. The result is the only field added to the common
 * parameters.
 */
package com.hz.stat.request.active;

import com.alibaba.fastjson.JSON;
import com.hz.sdk.core.net.BaseRequest;
import com.hz.sdk.core.utils.LogUtils;

import java.util.Map;

import org.json.JSONObject;

public class EventStatRequest extends BaseRequest {

    public EventStatRequest(String eventStat) {
        this.eventStat = eventStat;
    }

    public String eventStat;

    @Override
    public String getAction() {
        return "/app/api/wz/event/record";
    }

    @Override
    public Map<String, Object> getParams() throws Throwable {

        Map<String, Object> sParams = getCommonParams();
        Map<String, Object> dParams = getCommonEncryptParams();

        // A null or empty string sends no eventList key at all; any other text must parse as a
        // JSON array, or parseArray throws out of getParams.
        if (eventStat != null && eventStat.length() > 0) {
            dParams.put("eventList", JSON.parseArray(eventStat));
        }

        String jsonParams = new JSONObject(dParams).toString();

        LogUtils.d("[EventStat] ," + getUrl() + " data: " + jsonParams);
        LogUtils.logInL("当前提交数据", "\n" + getUrl() + "\n data: " + jsonParams);
        sParams.put("data", getEncryptData(jsonParams, "EVENT_STAT_KEY_PLACEHOLDER"));
        return sParams;
    }

}
