package com.ixvovo.openadsdk.entity.insight;

import java.io.Serializable;

/** A playback tracking url and the second it fires at. */
public class AdTmInfo implements Serializable {
    private int time;
    private String monitorUrl;

    public int getTime() {
        return time;
    }

    public String getMonitorUrl() {
        return monitorUrl;
    }
}
