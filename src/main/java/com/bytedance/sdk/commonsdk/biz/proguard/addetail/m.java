package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with ReflectAdsParser. */
public final class m {

    public static Map BfwkOQĀBfwkOQबĀ(Object data) {
        return ReflectAdsParser.parseDetail(data);
    }
}
