package com.hz.wzsdk.core.entity.stat;

public class GsonStatsBean<T> {
    private T stats;

    public void setStats(T stats) {
        this.stats = stats;
    }
}
