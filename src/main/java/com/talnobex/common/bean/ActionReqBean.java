package com.talnobex.common.bean;

/** A deep-link tracking report. */
public class ActionReqBean {
    private String request_id;
    private int android_scheme_id;
    private long time_interval;
    private boolean dp_success;

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public int getAndroid_scheme_id() {
        return android_scheme_id;
    }

    public void setAndroid_scheme_id(int android_scheme_id) {
        this.android_scheme_id = android_scheme_id;
    }

    public long getTime_interval() {
        return time_interval;
    }

    public void setTime_interval(long time_interval) {
        this.time_interval = time_interval;
    }

    public boolean isDp_success() {
        return dp_success;
    }

    public void setDp_success(boolean dp_success) {
        this.dp_success = dp_success;
    }
}
