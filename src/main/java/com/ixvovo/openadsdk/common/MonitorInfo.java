package com.ixvovo.openadsdk.common;

import java.io.Serializable;

public class MonitorInfo implements IMonitorInfo, Serializable {
    private int time;
    private String url;

    @Override
    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    @Override
    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
