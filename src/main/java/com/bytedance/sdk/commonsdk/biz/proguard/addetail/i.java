package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with AdsDetailParser4. */
public final class i {

    public static Map BfwkOQĀBfwkOQबĀ(Object data) {
        return AdsDetailParser4.parseAdsDetail(data);
    }
}
