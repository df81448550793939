package com.bytedance.sdk.commonsdk.biz.proguard.s5lwnu126s5lwnuf7du126;

import com.bytedance.sdk.commonsdk.biz.proguard.parser.AdDetailParser;

import java.util.Map;

/** Ad-detail parser for one internal layout of the ad object; hands on to {@link AdDetailParser}. */
public final class a {

    public static Map BfwkOQĀBfwkOQबĀ(Object data) {
        return new AdDetailParser().toDetailMap(data);
    }
}
