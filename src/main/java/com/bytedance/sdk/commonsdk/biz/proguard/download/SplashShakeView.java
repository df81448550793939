/*
 * Splash template variant that adds a shake prompt when the ad is rendered. The prompt's settings
 * come from the ad's interaction info, and it is pinned centered at the bottom of the shake
 * container. When the prompt reports completion, the callback notifies the shake renderer if
 * present, performs the view click, and resumes when shakeLifecycleEnabled is false. It then runs
 * the click action. renderAd must run before shakeManager is usable, since it creates that view.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.common.UnifyAdInfo;
import com.ixvovo.openadsdk.entity.insight.AdInteractInfo;
import com.ixvovo.openadsdk.template.rendering.splash.SplashAdRootView;
import com.talnobex.appsdkdex.R;

public final class SplashShakeView extends com.ixvovo.openadsdk.template.rendering.splash.shake.ShakeSplashTemplate {
    public com.ixvovo.openadsdk.shake.prompt.ShakePromptView shakeManager;
    /**
     * The steps run in a fixed order on completion: renderer notification first,
     * performClickAction last.
     */
    public Callback callback = new Callback() {
        @Override
        public final void onComplete() {
            if (SplashShakeView.this.shakeRenderer != null && SplashShakeView.this.shakeRenderer.get() != null) {
                SplashShakeView.this.shakeRenderer.get().onShake();
            }
            SplashShakeView.this.performViewClick();
            if (!SplashShakeView.this.shakeLifecycleEnabled) {
                SplashShakeView.this.performResume();
            }
            SplashShakeView.this.performClickAction();
        }
    };

    public SplashShakeView(Context context, SplashAdRootView splashAdRootView, ViewGroup viewGroup, INativeAd iNativeAd) {
        super(context, splashAdRootView, viewGroup, iNativeAd);
    }

    @Override
    public final void renderAd() {
        super.renderAd();
        if (clickPromptContainer() != null) {
            clickPromptContainer().setVisibility(View.VISIBLE);
        }
        this.shakeManager = new com.ixvovo.openadsdk.shake.prompt.ShakePromptView(this.shakeContext);
        UnifyAdInfo adInfo = (UnifyAdInfo) this.shakeAd;
        // A new ShakeInfo keeps its defaults for anything not parsed. A sensitivity that is null
        // or not numeric, such as "abc", makes Integer.parseInt throw NumberFormatException and
        // keeps the default.
        ShakeInfo shakeInfo = new ShakeInfo();
        if (adInfo != null && adInfo.getAdInteractInfo() != null) {
            AdInteractInfo adInteractInfo = adInfo.getAdInteractInfo();
            try {
                shakeInfo.sensitivity = Integer.parseInt(adInteractInfo.getSensitivity());
            } catch (NumberFormatException e) {
                // keep the default sensitivity
            }
            // Two-way shaking is on only when the value is exactly "1".
            shakeInfo.twoWayShake = "1".equals(adInteractInfo.getTwoWayShake());
        } else {
            // Without interaction info, the prompt receives null instead of a default ShakeInfo.
            shakeInfo = null;
        }
        this.shakeManager.setShakeInfo(shakeInfo);
        // -2 is WRAP_CONTENT. Tying bottom, left and right to 0, the parent id, centers the prompt
        // horizontally at the bottom, raised by the margin below. For example, a density of 2.75
        // gives a 330-pixel margin.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(-2, -2);
        layoutParams.bottomToBottom = 0;
        layoutParams.leftToLeft = 0;
        layoutParams.rightToRight = 0;
        Context context = this.shakeContext;
        // 120dp converted to pixels
        layoutParams.bottomMargin = (int) (context == null ? 0.0F
                : (int) (context.getResources().getDisplayMetrics().density * 120.0F + 0.5F));
        this.shakeManager.setVisibility(View.VISIBLE);
        // The prompt is not clickable itself; shake completion reaches this view only through the
        // callback.
        this.shakeManager.setClickable(false);
        this.shakeManager.setCallback(this.callback);
        this.shakeContainer.addView(this.shakeManager, layoutParams);
        String string = this.shakeContext.getResources().getString(R.string.fanti_ad_splash_shake_tips_pre);
        // The tip text is the resource prefix followed by the text ShakeTipsBuilder builds for
        // this ad.
        this.shakeTipsText.setText(string + ShakeTipsBuilder.build((UnifyAdInfo) this.shakeAd, this.shakeContext));
    }
}
