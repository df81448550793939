package com.bytedance.sdk.commonsdk.biz.proguard.reporter;

import android.content.Context;
import android.text.TextUtils;

import com.apm.insight.ICommonParams;

import java.util.HashMap;
import java.util.Map;

/**
 * The common parameters the crash reports carry: taken from the host's ICommonParams, and from the
 * earlier reporter where the host gives none.
 */
public class CrashReporter {
    public final Context context;
    public final ICommonParams params;
    public final CrashReporter fallback;

    public CrashReporter(Context context, ICommonParams params, CrashReporter fallback) {
        this.context = context;
        this.params = params;
        this.fallback = fallback;
    }

    public String getDeviceId() {
        String deviceId = null;
        try {
            deviceId = params != null ? params.getDeviceId() : null;
        } catch (Throwable ignored) {
        }
        if (TextUtils.isEmpty(deviceId) && fallback != null) {
            deviceId = fallback.getDeviceId();
        }
        return deviceId;
    }

    public Map<String, Object> getCustomData() {
        Map<String, Object> data = new HashMap<>();
        if (fallback != null) {
            data.putAll(fallback.getCustomData());
        }
        try {
            Map<String, Object> common = params != null ? params.getCommonParams() : null;
            if (common != null) {
                data.putAll(common);
            }
        } catch (Throwable ignored) {
        }
        return data;
    }
}
