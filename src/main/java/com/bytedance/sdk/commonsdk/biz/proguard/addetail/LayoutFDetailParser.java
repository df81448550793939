package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with JsonAdsParser. */
public final class LayoutFDetailParser {

    private final JsonAdsParser parser = new JsonAdsParser();

    public Map parse(Object data) {
        return parser.parseDetail(data);
    }
}
