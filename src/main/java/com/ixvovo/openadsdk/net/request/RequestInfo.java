package com.ixvovo.openadsdk.net.request;

import com.ixvovo.openadsdk.api.AdSlot;

import java.util.HashMap;
import java.util.Map;

/** What an ad request carries: the ad slot and extra values. */
public class RequestInfo {
    private AdSlot adSlot;
    private final Map<String, Object> extraMap = new HashMap<>();

    public void setAdSlot(AdSlot adSlot) {
        this.adSlot = adSlot;
    }

    public Map<String, Object> getExtraMap() {
        return extraMap;
    }
}
