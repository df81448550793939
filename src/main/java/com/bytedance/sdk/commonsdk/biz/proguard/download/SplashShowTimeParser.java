package com.bytedance.sdk.commonsdk.biz.proguard.download;

import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.common.UnifyAdInfo;

/** How long the splash ad shows, in seconds: the "showTime" extra of the ad, 0 when absent. */
public final class SplashShowTimeParser {
    private SplashShowTimeParser() {
    }

    public static int getShowTime(INativeAd ad) {
        if (!(ad instanceof UnifyAdInfo) || ((UnifyAdInfo) ad).getExtraInfo() == null) {
            return 0;
        }
        Object value = ((UnifyAdInfo) ad).getExtraInfo().get("showTime");
        try {
            return value == null ? 0 : Integer.parseInt(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
