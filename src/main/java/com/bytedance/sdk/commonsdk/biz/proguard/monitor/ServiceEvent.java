/*
 * Holds one service-level monitoring record as public fields set once in the constructor. After
 * start, MonitorReporter passes each field unchanged to SDKMonitor.monitorService, skipping
 * records whose serviceName is empty.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.monitor;

import org.json.JSONObject;

public class ServiceEvent {
    public int status;
    public String serviceName;
    public JSONObject dimensions;
    public JSONObject metrics;
    public JSONObject logExtra;
    public JSONObject tags;
    public long timestamp;

    public ServiceEvent(String serviceName, int status, JSONObject dimensions, JSONObject metrics,
                        JSONObject logExtra, JSONObject tags, long timestamp) {
        this.serviceName = serviceName;
        this.status = status;
        this.dimensions = dimensions;
        this.metrics = metrics;
        this.logExtra = logExtra;
        this.tags = tags;
        this.timestamp = timestamp;
    }
}
