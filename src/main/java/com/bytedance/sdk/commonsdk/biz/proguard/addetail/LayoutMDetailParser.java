package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with ReflectAdsParser. */
public final class LayoutMDetailParser {

    public static Map parse(Object data) {
        return ReflectAdsParser.parseDetail(data);
    }
}
