package com.bytedance.sdk.commonsdk.biz.proguard.adwrapper;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.core.NativeAdRenderer;

/** dp to pixels; hands on to {@link NativeAdRenderer#dpToPx}. */
public final class DpUtils {

    public static int dpToPx(Context context, float dp) {
        return NativeAdRenderer.dpToPx(context, dp);
    }
}
