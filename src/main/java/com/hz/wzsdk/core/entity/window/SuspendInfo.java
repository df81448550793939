package com.hz.wzsdk.core.entity.window;

public class SuspendInfo {
    private int showFlag;

    public int getShowFlag() {
        return showFlag;
    }
}
