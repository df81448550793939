// Stand-in for the Sophix hot-fix SDK: records tags and queries; no patch server, so none loads.
package com.taobao.sophix;

import java.util.ArrayList;
import java.util.List;

public class SophixManager {
    private static final SophixManager INSTANCE = new SophixManager();
    private final List<String> tags = new ArrayList<>();
    private int queryCount;

    public static SophixManager getInstance() {
        return INSTANCE;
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
