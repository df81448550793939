/*
 * Holds one network API measurement as public fields set once by the constructor. MonitorReporter
 * later reads them and routes the event by apiName.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.monitor;

import org.json.JSONObject;

public class ApiEvent {

    public JSONObject extras;
    public int statusCode;
    public String requestId;
    public String requestUrl;
    public String service;
    public long duration;
    public long startTime;
    /**
     * Only "api_error" and "api_all" lead to a report in MonitorReporter.reportApiEvent; any other
     * value is dropped there.
     */
    public String apiName;

    public ApiEvent(String apiName, long startTime, long duration, String service,
                    String requestUrl, String requestId, int statusCode, JSONObject extras) {
        this.apiName = apiName;
        this.startTime = startTime;
        this.duration = duration;
        this.service = service;
        this.requestUrl = requestUrl;
        this.requestId = requestId;
        this.statusCode = statusCode;
        this.extras = extras;
    }
}
