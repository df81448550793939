package com.ixvovo.openadsdk.template.rendering.splash.shake;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.commonsdk.biz.proguard.download.AdRenderer;
import com.ixvovo.openadsdk.api.INativeAd;
import com.ixvovo.openadsdk.template.rendering.splash.SplashAdRootView;
import com.ixvovo.openadsdk.template.rendering.splash.ad.SplashAdTemplate;

import java.lang.ref.WeakReference;

/**
 * The splash template as the shake splash uses it: shakeContext/shakeContainer/shakeAd are the
 * context, container and ad, shakeRenderer the renderer, shakeTipsText the title text and
 * shakeLifecycleEnabled whether lifecycle callbacks are used.
 */
public class ShakeSplashTemplate extends SplashAdTemplate {
    public Context shakeContext;
    public ViewGroup shakeContainer;
    public INativeAd shakeAd;
    public WeakReference<AdRenderer> shakeRenderer;
    public TextView shakeTipsText;
    public boolean shakeLifecycleEnabled;

    public ShakeSplashTemplate(Context context, SplashAdRootView rootView, ViewGroup container, INativeAd nativeAd) {
        super(context, rootView, container, nativeAd);
        this.shakeContext = context;
        this.shakeContainer = container;
        this.shakeAd = nativeAd;
    }

    /** The click prompt container, or null before there is a container. */
    public View clickPromptContainer() {
        return container == null ? null : getClickMessageContainer();
    }

    /** Renders the ad and takes over the views and renderer it set up. */
    public void renderAd() {
        render();
        shakeTipsText = titleText;
        shakeRenderer = rendererRef;
        shakeLifecycleEnabled = lifecycleEnabled;
    }

    public void performResume() {
        notifyResume();
    }

    public void performClickAction() {
        handleClickAction();
    }

    public void performViewClick() {
        handleViewClick();
    }
}
