package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with JsonAdsDetailParser. */
public final class LayoutCDetailParser {

    private final JsonAdsDetailParser parser = new JsonAdsDetailParser();

    public Map parse(Object data) {
        return parser.toDetailMap(data);
    }
}
