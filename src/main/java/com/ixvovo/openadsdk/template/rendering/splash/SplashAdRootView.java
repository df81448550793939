package com.ixvovo.openadsdk.template.rendering.splash;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view the splash ad is shown in. */
public class SplashAdRootView extends FrameLayout {
    public SplashAdRootView(Context context) {
        super(context);
    }

    public SplashAdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
