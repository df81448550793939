package com.milavex.sdk.api;

import java.util.Map;

/** What the host gives the SDK at init: its app id (optionally "appId_channelId"), user and data. */
public class MilaVexSdkConfig {
    public String appId;
    public String channelId;
    public String userId;
    public Map<String, Object> customData;
    public InitCallback initCallback;

    @Override
    public String toString() {
        return "{appId=" + appId + ", channelId=" + channelId + ", userId=" + userId + "}";
    }
}
