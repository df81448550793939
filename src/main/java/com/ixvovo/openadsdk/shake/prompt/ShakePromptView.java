package com.ixvovo.openadsdk.shake.prompt;

import android.content.Context;
import android.widget.FrameLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.download.Callback;
import com.bytedance.sdk.commonsdk.biz.proguard.download.ShakeInfo;
import com.ixvovo.openadsdk.shake.view.ShakeView;

/** The shake prompt of the shake splash: a ShakeView in a frame. */
public final class ShakePromptView extends FrameLayout {
    private final ShakeView shakeView;

    public ShakePromptView(Context context) {
        super(context);
        shakeView = new ShakeView(context);
        addView(shakeView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setShakeInfo(ShakeInfo shakeInfo) {
        shakeView.setShakeInfo(shakeInfo);
    }

    /** Sets the callback told when the phone is shaken. */
    public void setCallback(Callback callback) {
        shakeView.setCallback(callback);
    }
}
