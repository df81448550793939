package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with FieldAdsDetailParser. */
public final class LayoutKDetailParser {

    public static Map parse(Object data) {
        return FieldAdsDetailParser.toDetailMap(data);
    }
}
