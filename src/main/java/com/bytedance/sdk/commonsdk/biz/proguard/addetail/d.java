package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with AdsDetailMapper. */
public final class d {

    public static Map BfwkOQĀBfwkOQबĀ(Object data) {
        return AdsDetailMapper.toAdsDetailMap(data);
    }
}
