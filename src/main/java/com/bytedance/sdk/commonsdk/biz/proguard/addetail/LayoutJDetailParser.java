package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with AdsDetailParser5. */
public final class LayoutJDetailParser {

    public static Map parse(Object data) {
        return AdsDetailParser5.parse(data);
    }
}
