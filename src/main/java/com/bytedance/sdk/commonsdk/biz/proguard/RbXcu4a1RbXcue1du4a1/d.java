package com.bytedance.sdk.commonsdk.biz.proguard.RbXcu4a1RbXcue1du4a1;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.core.FilterableAd;

/** Base of an ad wrapper that filters risky ad sources: {@link FilterableAd} under another name. */
public abstract class d extends FilterableAd {

    public d(Activity activity, String adSpaceId, int adType, String placeId) {
        super(activity, adSpaceId, adType, placeId);
    }
}
