package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with AdsDetailParser. */
public final class e {

    public static Map BfwkOQĀBfwkOQबĀ(Object data) {
        return AdsDetailParser.parseDetailMap(data);
    }
}
