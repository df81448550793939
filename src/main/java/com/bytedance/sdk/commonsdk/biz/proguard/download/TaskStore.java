package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Known downloads, by task key. */
public final class TaskStore {
    private static final TaskStore INSTANCE = new TaskStore();
    public final Map<String, DownloadAppInfo> tasks = new ConcurrentHashMap<>();

    public static TaskStore getInstance() {
        return INSTANCE;
    }
}
