package com.hz.wzsdk.core.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * X5 WebView with a helper for calling page JavaScript functions.
 */
public class CustomWebView extends WebView {
    private X5JS mJsAccessEntrace;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public X5JS getJsAccessEntrace() {
        if (mJsAccessEntrace == null) {
            mJsAccessEntrace = new X5JS(this);
        }
        return mJsAccessEntrace;
    }
}
