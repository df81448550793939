package com.hz.wzsdk.core.entity.config;

public class StaticConfig {
    private long videoIntervalTime;

    public long getVideoIntervalTime() {
        return videoIntervalTime;
    }
}
