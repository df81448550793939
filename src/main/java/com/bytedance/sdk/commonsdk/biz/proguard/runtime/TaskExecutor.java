package com.bytedance.sdk.commonsdk.biz.proguard.runtime;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the runtime data of one process as a report; hands on to {@code core.TaskExecutor} with
 * the process name as the custom data.
 */
public final class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void submit(String processName, Map<String, Object> data) {
        Map<String, Object> custom = new HashMap<>();
        custom.put("process_name", processName);
        com.bytedance.sdk.commonsdk.biz.proguard.core.TaskExecutor.getInstance().execute(custom, data);
    }
}
