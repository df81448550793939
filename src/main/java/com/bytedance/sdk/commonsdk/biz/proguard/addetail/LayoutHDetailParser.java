package com.bytedance.sdk.commonsdk.biz.proguard.addetail;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; reads it with AdsDetailParser3. */
public final class LayoutHDetailParser {

    public static Map parse(Object data) {
        return AdsDetailParser3.parseDetailMap(data);
    }
}
