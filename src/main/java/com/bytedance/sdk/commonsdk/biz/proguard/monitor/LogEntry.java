/*
 * Carries one common log record (message, JSON data and timestamp), which MonitorReporter queues
 * and later passes unchanged to SDKMonitor.monitorCommonLogInternal.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.monitor;

import org.json.JSONObject;

public class LogEntry {
    public JSONObject data;
    public String message;
    public long timestamp;

    public LogEntry(String message, JSONObject data, long timestamp) {
        this.message = message;
        this.data = data;
        this.timestamp = timestamp;
    }
}
