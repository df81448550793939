package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with NestedAdsDetailParser. */
public final class LayoutLDetailParser {

    public static Map parse(Object data) {
        return NestedAdsDetailParser.parseDetail(data);
    }
}
