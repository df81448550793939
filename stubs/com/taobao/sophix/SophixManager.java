// Stand-in for the Sophix hot-fix SDK: records tags and queries; no patch server, so none loads.
package com.taobao.sophix;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();
    private final List<String> tags = new ArrayList<>();
    private int queryCount;
    private Application context;
    private String appVersion;
    private boolean initialized;

    public static SophixManager getInstance() {
        return INSTANCE;
    }

    public SophixManager setContext(Application context) {
        this.context = context;
        return this;
    }

    public SophixManager setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public synchronized void initialize() {
        initialized = context != null;
    }

    public synchronized void setTags(List<String> tags) {
        this.tags.clear();
        if (tags != null) {
            this.tags.addAll(tags);
        }
    }

    public synchronized void queryAndLoadNewPatch() {
        queryCount++;
    }
}
