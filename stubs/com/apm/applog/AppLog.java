// Stand-in for ApmInsight's AppLog instance: events are kept in memory, nothing is sent.
package com.apm.applog;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AppLog {
    private static final Map<String, AppLog> instances = new HashMap<>();
    private final List<String> events = new ArrayList<>();
    private final Set<String> verifyDisabled = new HashSet<>();

    public static synchronized AppLog getInstance(String appId) {
        AppLog appLog = instances.get(appId);
        if (appLog == null) {
            appLog = new AppLog();
            instances.put(appId, appLog);
        }
        return appLog;
    }

    public static AppLog getInstance(Context context) {
        return getInstance(context == null ? "" : context.getPackageName());
    }

    /** No header callback is registered with the stand-in; the caller's callback type is kept. */
    public static <T> T getHeaderCustomCallback() {
        return null;
    }

    public synchronized void onEventV3(String event, Bundle params) {
        events.add(event);
    }

    public synchronized void flush() {
        events.clear();
    }

    public synchronized void setRangersEventVerifyEnable(boolean enable, String eventName) {
        if (enable) {
            verifyDisabled.remove(eventName);
        } else {
            verifyDisabled.add(eventName);
        }
    }
}
