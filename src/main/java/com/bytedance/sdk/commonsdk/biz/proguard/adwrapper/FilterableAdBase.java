package com.bytedance.sdk.commonsdk.biz.proguard.adwrapper;

import android.app.Activity;

import com.bytedance.sdk.commonsdk.biz.proguard.core.FilterableAd;

/** Base of an ad wrapper that filters risky ad sources: {@link FilterableAd} under another name. */
public abstract class FilterableAdBase extends FilterableAd {

    public FilterableAdBase(Activity activity, String adSpaceId, int adType, String placeId) {
        super(activity, adSpaceId, adType, placeId);
    }
}
