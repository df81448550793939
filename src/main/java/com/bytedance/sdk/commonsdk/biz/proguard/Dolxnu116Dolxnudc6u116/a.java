package com.bytedance.sdk.commonsdk.biz.proguard.Dolxnu116Dolxnudc6u116;

import com.bytedance.sdk.commonsdk.biz.proguard.addetail.JsonAdsDetailParser;

import java.util.Map;

/** Ad-detail parser for the mediation's ad detail object; hands on to {@link JsonAdsDetailParser}. */
public class a {

    private final JsonAdsDetailParser parser = new JsonAdsDetailParser();

    public Map BfwkOQĀBfwkOQबĀ(Object data) {
        return parser.toDetailMap(data);
    }
}
