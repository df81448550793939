package com.bytedance.sdk.commonsdk.biz.proguard.crashinfo;

import com.apm.insight.CrashType;
import com.bytedance.sdk.commonsdk.biz.proguard.crash.CrashSdkHolder;
import com.bytedance.sdk.commonsdk.biz.proguard.reporter.CrashReporter;

import java.util.Map;

import org.json.JSONObject;

/**
 * Adds the process-wide fields (type, process, session, device id, custom data) to a crash report.
 */
public class CrashInfoBuilder {
    private static final CrashInfoBuilder INSTANCE = new CrashInfoBuilder();

    public static CrashInfoBuilder getInstance() {
        return INSTANCE;
    }

    public com.apm.insight.entity.a build(CrashType type, com.apm.insight.entity.a info) throws Exception {
        JSONObject data = info.h();
        data.put("crash_type", type.getName());
        data.put("process_name", CrashSdkHolder.getProcessName());
        data.put("app_start_time", CrashSdkHolder.getStartTime());
        data.put("crash_uuid", CrashSdkHolder.createUniqueId());
        data.put("session_id", CrashSdkHolder.getSessionId());
        CrashReporter params = CrashSdkHolder.getParamsProvider();
        data.put("device_id", params.getDeviceId());
        JSONObject custom = data.optJSONObject("custom");
        if (custom == null) {
            custom = new JSONObject();
            data.put("custom", custom);
        }
        for (Map.Entry<String, Object> e : params.getCustomData().entrySet()) {
            custom.put(e.getKey(), e.getValue());
        }
        Map<Integer, String> customParams = CrashSdkHolder.getCustomParams();
        if (customParams != null) {
            for (Map.Entry<Integer, String> e : customParams.entrySet()) {
                custom.put(String.valueOf(e.getKey()), e.getValue());
            }
        }
        return info;
    }
}
