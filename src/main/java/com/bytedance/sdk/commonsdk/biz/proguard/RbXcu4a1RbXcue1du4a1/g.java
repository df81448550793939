package com.bytedance.sdk.commonsdk.biz.proguard.RbXcu4a1RbXcue1du4a1;

import com.bytedance.sdk.commonsdk.biz.proguard.core.AdReportBuilder;
import com.velvovel.crestgain.core.api.AdError;
import com.velvovel.crestgain.core.api.CMCAdInfo;

import java.util.Map;

/** The ad-event reports of {@link AdReportBuilder} under other names. */
public final class g {

    public static final class BfwkOQĀBfwkOQबĀ {

        public static void wouaoząwouaozౖą(Map<String, Integer> biddingFailCount) {
            AdReportBuilder.INSTANCE.saveBiddingFailCount(biddingFailCount);
        }

        public static void fjJQ4lĄfjJQ4lৌĄ(CMCAdInfo info, int adType, boolean success, AdError error) {
            AdReportBuilder.INSTANCE.reportAdEventWithError(info, adType, success, error);
        }

        public static void BfwkOQĀBfwkOQबĀ(CMCAdInfo info, int adType, boolean success) {
            AdReportBuilder.INSTANCE.reportAdEventWithoutError(info, adType, success);
        }
    }
}
