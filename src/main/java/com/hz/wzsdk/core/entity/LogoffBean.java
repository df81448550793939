package com.hz.wzsdk.core.entity;

public class LogoffBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
