package com.bytedance.sdk.commonsdk.biz.proguard.layoutdetail;

import com.bytedance.sdk.commonsdk.biz.proguard.parser.AdDetailParser;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; hands on to {@link AdDetailParser}. */
public final class LayoutADetailParser {

    public static Map parse(Object data) {
        return new AdDetailParser().toDetailMap(data);
    }
}
