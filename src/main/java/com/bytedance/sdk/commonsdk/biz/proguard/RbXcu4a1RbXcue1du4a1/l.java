package com.bytedance.sdk.commonsdk.biz.proguard.RbXcu4a1RbXcue1du4a1;

import android.content.Context;

import com.bytedance.sdk.commonsdk.biz.proguard.core.NativeAdRenderer;

/** dp to pixels; hands on to {@link NativeAdRenderer#dpToPx}. */
public final class l {

    public static int fjJQ4lĄfjJQ4lৌĄ(Context context, float dp) {
        return NativeAdRenderer.dpToPx(context, dp);
    }
}
