package com.ixvovo.openadsdk.common;

/** A tracking url to call when playback reaches a time, in seconds. */
public interface IMonitorInfo {
    int getTime();

    String getUrl();
}
