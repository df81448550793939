package com.bytedance.sdk.commonsdk.biz.proguard.mediationdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.addetail.JsonAdsDetailParser;

import java.util.Map;

/** Ad-detail parser for the mediation's ad detail object; hands on to {@link JsonAdsDetailParser}. */
public class MediationJsonAdsDetailParser {

    private final JsonAdsDetailParser parser = new JsonAdsDetailParser();

    public Map parse(Object data) {
        return parser.toDetailMap(data);
    }
}
