package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with JsonAdsParser. */
public final class f {

    private final JsonAdsParser parser = new JsonAdsParser();

    public Map BfwkOQĀBfwkOQबĀ(Object data) {
        return parser.parseDetail(data);
    }
}
