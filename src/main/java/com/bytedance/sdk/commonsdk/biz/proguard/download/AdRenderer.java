package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.view.View;

import com.ixvovo.openadsdk.common.AdError;

/** Told how the splash ad renders and what the user does with it. */
public interface AdRenderer {
    void onRenderSuccess(View view);

    void onRenderError(AdError error);

    void onAdClick(View view);

    void onAdSkip();

    void onAdResume();

    void onShake();
}
