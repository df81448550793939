package com.hz.wzsdk.core.ui.activity;

/**
 * Native web page opened from H5 (toNativeWeb); same page as WebViewActivity.
 */
public class WebViewActivityNew extends WebViewActivity {
}
