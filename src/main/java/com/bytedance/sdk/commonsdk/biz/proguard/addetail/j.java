package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with AdsDetailParser5. */
public final class j {

    public static Map BfwkOQĀBfwkOQबĀ(Object data) {
        return AdsDetailParser5.parse(data);
    }
}
