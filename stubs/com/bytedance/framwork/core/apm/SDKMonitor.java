// Stand-in for ByteDance's SDK monitor: keeps its settings store, reports are dropped.
package com.bytedance.framwork.core.apm;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

public class SDKMonitor {
    private final String aid;
    private SharedPreferences sp;

    SDKMonitor(String aid) {
        this.aid = aid;
    }

    public synchronized SharedPreferences getSp() {
        if (sp == null) {
            try {
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
                sp = context.getSharedPreferences("monitor_config_" + aid, Context.MODE_PRIVATE);
            } catch (Exception ignored) {
            }
        }
        return sp;
    }

    public void monitorApiError(long time, long duration, String service, String url, String requestId,
                                int statusCode, JSONObject extras) {
    }

    public void monitorSLA(long time, long duration, String service, String url, String requestId,
                           int statusCode, JSONObject extras) {
    }

    public void monitorCommonLogInternal(String message, JSONObject data, long timestamp) {
    }

    public void monitorService(String serviceName, int status, JSONObject dimensions, JSONObject metrics,
                               JSONObject logExtra, JSONObject tags, long timestamp) {
    }
}
