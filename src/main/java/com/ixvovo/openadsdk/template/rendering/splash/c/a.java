package com.ixvovo.openadsdk.template.rendering.splash.c;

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
 * The splash template as the shake splash uses it: dexa/dexb/dexc are the context, container and
 * ad, dexe the renderer, dexq the title text and dexx whether lifecycle callbacks are used.
 */
public class a extends SplashAdTemplate {
    public Context dexa;
    public ViewGroup dexb;
    public INativeAd dexc;
    public WeakReference<AdRenderer> dexe;
    public TextView dexq;
    public boolean dexx;

    public a(Context context, SplashAdRootView rootView, ViewGroup container, INativeAd nativeAd) {
        super(context, rootView, container, nativeAd);
        this.dexa = context;
        this.dexb = container;
        this.dexc = nativeAd;
    }

    /** The click prompt container, or null before there is a container. */
    public View dexa() {
        return container == null ? null : getClickMessageContainer();
    }

    /** Renders the ad and takes over the views and renderer it set up. */
    public void dexb() {
        render();
        dexq = titleText;
        dexe = rendererRef;
        dexx = lifecycleEnabled;
    }

    public void dexh() {
        notifyResume();
    }

    public void dexi() {
        handleClickAction();
    }

    public void dexj() {
        handleViewClick();
    }
}
