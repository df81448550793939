package com.bytedance.sdk.commonsdk.biz.proguard.adwrapper;

import com.bytedance.sdk.commonsdk.biz.proguard.core.AdReportBuilder;
import com.velvovel.crestgain.core.api.AdError;
import com.velvovel.crestgain.core.api.CMCAdInfo;

import java.util.Map;

/** Hands the ad-event reports on to {@link AdReportBuilder}. */
public final class AdEventReports {

    public static final class Companion {

        public static void saveBiddingFailCount(Map<String, Integer> biddingFailCount) {
            AdReportBuilder.INSTANCE.saveBiddingFailCount(biddingFailCount);
        }

        public static void reportAdEventWithError(CMCAdInfo info, int adType, boolean success, AdError error) {
            AdReportBuilder.INSTANCE.reportAdEventWithError(info, adType, success, error);
        }

        public static void reportAdEventWithoutError(CMCAdInfo info, int adType, boolean success) {
            AdReportBuilder.INSTANCE.reportAdEventWithoutError(info, adType, success);
        }
    }
}
