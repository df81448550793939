package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with AdsDetailParser4. */
public final class LayoutIDetailParser {

    public static Map parse(Object data) {
        return AdsDetailParser4.parseAdsDetail(data);
    }
}
