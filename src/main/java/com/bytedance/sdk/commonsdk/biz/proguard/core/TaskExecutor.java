package com.bytedance.sdk.commonsdk.biz.proguard.core;

import com.solvenex.risk.core.RiskSDKIml;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a report on its own thread: the custom data and the runtime (insight) data are merged
 * into one record and queued for the risk server's error report.
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Map<String, Object> customData, Map<String, Object> insightData) {
        final Map<String, Object> record = new HashMap<>();
        if (insightData != null) {
            record.putAll(insightData);
        }
        if (customData != null) {
            record.putAll(customData);
        }
        if (record.isEmpty()) {
            return;
        }
        executor.execute(() -> RiskSDKIml.Companion.getRiskSDKIml().addErrorInfoUpdate(record));
    }
}
