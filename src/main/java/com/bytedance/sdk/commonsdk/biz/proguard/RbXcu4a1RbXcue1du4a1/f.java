package com.bytedance.sdk.commonsdk.biz.proguard.RbXcu4a1RbXcue1du4a1;

import com.bytedance.sdk.commonsdk.biz.proguard.core.AdErrorReporter;
import com.velvovel.crestgain.core.api.AdError;
import com.velvovel.crestgain.core.api.CMCAdInfo;

import java.util.List;
import java.util.Map;

/** The ad-error and ad-info helpers of {@link AdErrorReporter} under other names. */
public final class f {

    public static final class BfwkOQĀBfwkOQबĀ {

        /** The cached ads' ecpm counts as JSON. */
        public static String ymGUnwĆymGUnwОĆ(List<CMCAdInfo> caches) {
            return AdErrorReporter.INSTANCE.groupEcpmJson(caches);
        }

        /** The cached ads' info as JSON. */
        public static String fjJQ4lĄfjJQ4lৌĄ(List<CMCAdInfo> caches) {
            return AdErrorReporter.INSTANCE.buildCachesAdInfo(caches);
        }

        /** The ad info reported to the ad-source listener. */
        public static Map<String, Object> NgFxIaćNgFxIaટć(int adType, CMCAdInfo info) {
            return AdErrorReporter.INSTANCE.buildAdInfoParams(adType, info);
        }

        public static void PMOieYĊPMOieY̗Ċ(CMCAdInfo info, AdError error) {
            AdErrorReporter.reportAdError(info, error);
        }

        /** The error reported to the ad-source listener. */
        public static Map<String, Object> ho8mkĉho8mk͜ĉ(AdError error) {
            return AdErrorReporter.INSTANCE.toErrorInfo(error);
        }
    }
}
