package com.bytedance.sdk.commonsdk.biz.proguard.adwrapper;

import com.bytedance.sdk.commonsdk.biz.proguard.core.AdInfoCopier;
import com.solvenex.common.bean.YWAdInfo;
import com.velvovel.crestgain.core.api.CMCAdInfo;

/** Copies the mediation's ad info into the app's; hands on to {@link AdInfoCopier}. */
public final class AdInfoCopy {

    public static void copyAdInfo(CMCAdInfo info, YWAdInfo adInfo) {
        AdInfoCopier.copyAdInfo(info, adInfo);
    }
}
