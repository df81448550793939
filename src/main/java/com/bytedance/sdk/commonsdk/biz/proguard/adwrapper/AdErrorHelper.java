package com.bytedance.sdk.commonsdk.biz.proguard.adwrapper;

import com.bytedance.sdk.commonsdk.biz.proguard.core.AdErrorReporter;
import com.velvovel.crestgain.core.api.AdError;
import com.velvovel.crestgain.core.api.CMCAdInfo;

import java.util.List;
import java.util.Map;

/** Hands the ad-error and ad-info helpers on to {@link AdErrorReporter}. */
public final class AdErrorHelper {

    public static final class Companion {

        /** The cached ads' ecpm counts as JSON. */
        public static String groupEcpmJson(List<CMCAdInfo> caches) {
            return AdErrorReporter.INSTANCE.groupEcpmJson(caches);
        }

        /** The cached ads' info as JSON. */
        public static String buildCachesAdInfo(List<CMCAdInfo> caches) {
            return AdErrorReporter.INSTANCE.buildCachesAdInfo(caches);
        }

        /** The ad info reported to the ad-source listener. */
        public static Map<String, Object> buildAdInfoParams(int adType, CMCAdInfo info) {
            return AdErrorReporter.INSTANCE.buildAdInfoParams(adType, info);
        }

        public static void reportAdError(CMCAdInfo info, AdError error) {
            AdErrorReporter.reportAdError(info, error);
        }

        /** The error reported to the ad-source listener. */
        public static Map<String, Object> toErrorInfo(AdError error) {
            return AdErrorReporter.INSTANCE.toErrorInfo(error);
        }
    }
}
