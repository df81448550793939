package com.bytedance.sdk.commonsdk.biz.proguard.Dolxnu116Dolxnudc6u116;

import com.bytedance.sdk.commonsdk.biz.proguard.addetail.JsonAdsParser;

import java.util.Map;

/** Ad-detail parser for the mediation's ad detail object; hands on to {@link JsonAdsParser}. */
public class b {

    private final JsonAdsParser parser = new JsonAdsParser();

    public Map BfwkOQĀBfwkOQबĀ(Object data) {
        return parser.parseDetail(data);
    }
}
