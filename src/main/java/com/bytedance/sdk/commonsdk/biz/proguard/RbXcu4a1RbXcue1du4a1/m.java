package com.bytedance.sdk.commonsdk.biz.proguard.RbXcu4a1RbXcue1du4a1;

import com.bytedance.sdk.commonsdk.biz.proguard.core.AdInfoCopier;
import com.solvenex.common.bean.YWAdInfo;
import com.velvovel.crestgain.core.api.CMCAdInfo;

/** Copies the mediation's ad info into the app's; hands on to {@link AdInfoCopier}. */
public final class m {

    public static void BfwkOQĀBfwkOQबĀ(CMCAdInfo info, YWAdInfo adInfo) {
        AdInfoCopier.copyAdInfo(info, adInfo);
    }
}
