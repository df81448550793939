package com.bytedance.sdk.commonsdk.biz.proguard.mediationdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.addetail.JsonAdsParser;

import java.util.Map;

/** Ad-detail parser for the mediation's ad detail object; hands on to {@link JsonAdsParser}. */
public class MediationJsonAdsParser {

    private final JsonAdsParser parser = new JsonAdsParser();

    public Map parse(Object data) {
        return parser.parseDetail(data);
    }
}
