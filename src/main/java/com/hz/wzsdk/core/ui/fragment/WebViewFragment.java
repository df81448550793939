/*
 * Hosts an H5 page in a WebView fragment, where the arguments give the page URL and a params
 * string whose substrings switch on a status-bar spacer, a bottom banner ad and a back toolbar.
 * initView reads the arguments and builds the views, dialog and timer that initListener and
 * initData then use, so it has to run before them. onFirstLoadRemoteData shows the loading view
 * and calls loadUrl, which appends app and user query parameters before loading. The loading view
 * is hidden by whichever comes first: page finish, a load error, or a 5-second timer, all sharing
 * dismissTimer. File-chooser requests from the page wait in uploadFile or uploadFiles until
 * onActivityResult answers them, and fullscreen custom views are placed in the fl_video layout.
 */
package com.hz.wzsdk.core.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.RegexUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.common.utils.analyze.AnalyzeBitmapUtil;
import com.hz.wzsdk.common.utils.analyze.AnalyzeCallback;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.BottomDialog;
import com.hz.wzsdk.core.web.CustomWebChromeClient;
import com.hz.wzsdk.core.web.CustomWebView;
import com.hz.wzsdk.core.web.JsAndroidCallbackApi;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.DownloadListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewFragment extends BaseCoreFragment {

    private View mSpace;
    private String mWebUrl;
    private String mParams;
    private CustomToolBar mIvBack;
    private CustomWebView mWebView;
    private int mH5Type;
    private boolean mIsReload;
    /**
     * Limits the name-not-resolved retry in onReceivedError to one per fragment instance, since
     * nothing in this class sets it back to false.
     */
    private boolean mNameNotResolvedRetried;
    /**
     * Shown with a bottom banner ad only when the params contain "hasShowAd=1", otherwise set to
     * GONE.
     */
    private FrameLayout flAdBannerContainer;

    private BottomDialog mBottomDialog;
    private AnalyzeBitmapUtil mAnalyzeBitmapUtil;
    /**
     * Shared fallback timer for hiding the loading view; loadUrl restarts it for 5000 ms and the
     * page-finish and error callbacks cancel it.
     */
    private RxTimerUtils dismissTimer;

    /**
     * The fullscreen view the page asked to show; non-null exactly while it sits inside mLayout,
     * which is how onShowCustomView and onHideCustomView tell whether one is active.
     */
    private View mCustomView;
    private FrameLayout mLayout;
    private IX5WebChromeClient.CustomViewCallback mCustomViewCallback;

    /**
     * When true, the back-text event in onEvent does not pop this fragment.
     */
    public boolean isRootWebView = false;
    /**
     * Pending single-file chooser callback; kept until onActivityResult delivers a result or null,
     * then cleared so it is answered once.
     */
    public ValueCallback<Uri> uploadFile;
    public ValueCallback<Uri[]> uploadFiles;

    /**
     * Called from initView once mWebView exists; it enables JavaScript and DOM storage, and it
     * fixes the text size at 100 and turns zoom off so page layout does not follow system font or
     * pinch gestures.
     */
    private void initWebViewSetting() {
        // The argument is a percentage, so pages start at 220 percent scale.
        mWebView.setInitialScale(220);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportMultipleWindows(false);
        webSettings.setTextZoom(100);


        // Pages see a desktop Chrome on Windows browser rather than a mobile one.
        String userAgent = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36";
        webSettings.setUserAgentString(userAgent);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setBlockNetworkImage(false);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setLoadWithOverviewMode(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    /**
     * Builds the final URL from mWebUrl plus query parameters and loads it, then restarts the
     * 5-second loading-view fallback. It is also the entry point for the bottom dialog's open
     * event and for the name-not-resolved retry.
     */
    private void loadUrl() {
        // With no URL there is nothing to load, so the timer is stopped and the loading view
        // hidden at once.
        if (TextUtils.isEmpty(mWebUrl)) {
            if (null != dismissTimer)
                dismissTimer.cancel();
            hideLoading();
            hideLoading(null);
            return;
        }
        StringBuilder urlBuff = new StringBuilder(mWebUrl);
        try {
            // Picks the separator from the existing query, so a URL like page?x=1 becomes
            // page?x=1&appid=... and page becomes page?appid=....
            if (mWebUrl.contains("?"))
                urlBuff.append("&");
            else
                urlBuff.append("?");

            // Adds appid, uid, name, sdkVerCode and hzToken in that order. If the app id is not
            // numeric, parseInt throws after "appid=" is already in the builder, and the catch
            // leaves the URL ending there.
            urlBuff.append("appid=")
                    .append(Integer.parseInt(HZParameter.getAppId()))
                    .append("&")
                    .append("uid=")
                    .append(WZParameterUtils.getUId())
                    .append("&")
                    .append("name=")
                    .append(AppUtils.getAppName())
                    .append("&")
                    .append("sdkVerCode=")
                    .append(HZParameter.getAppVersionCode(getContext()))
                    .append("&")
                    .append("hzToken=")
                    .append(HZParameter.getToken());
        } catch (Throwable tr) {
            tr.printStackTrace();
        }

        LogUtils.i("<WebView> load url: " + mWebUrl);
        // Only a string that RegexUtils accepts as a URL is loaded, with the appended parameters;
        // the other branches never load urlBuff.
        if (RegexUtils.isURL(mWebUrl)) {
            mWebView.loadUrl(urlBuff.toString());
        } else if (mWebUrl.contains(ContentConfig.mBaseFinalBean.getUrlConstants().getActivity_domain_h5())) {
            // Swaps the activity H5 domain for the local activity domain and calls loadUrl again
            // on the new value, which rebuilds the query string from scratch and starts its own
            // timer.
            mWebUrl = mWebUrl.replace(ContentConfig.mBaseFinalBean.getUrlConstants().getActivity_domain_h5(),
                    ContentConfig.mBaseFinalBean.getUrlConstants().getLocal_activity_domain_h5());
            loadUrl();
            hideLoading();
            hideLoading(null);
        } else {
            hideLoading();
            hideLoading(null);
        }
        // Hide the loading view after 5 seconds at the latest
        dismissTimer.cancel();
        dismissTimer.timer(5000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                hideLoading();
                hideLoading(null);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The params string is the one initData scans for hasSpace=1, hasShowAd=1 and show_back.
     */
    public static WebViewFragment newInstance(String webUrl, String params) {
        Bundle bundle = new Bundle();
        bundle.putString("url", webUrl);
        bundle.putString("params", params);
        WebViewFragment mainWebViewFragment = new WebViewFragment();
        mainWebViewFragment.addSupportArguments(bundle);
        return mainWebViewFragment;
    }

    /**
     * The request code 1234 is the one onActivityResult matches before handing the picked image to
     * the pending chooser callback.
     */
    private void openFileChooseProcessLocal() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 1234);
    }

    @Override
    public void initData() {

        // Matching is by substring, so any params text containing hasSpace=1 shows the status-bar
        // spacer.
        if (!TextUtils.isEmpty(mParams) && mParams.contains("hasSpace=1")) {
            mSpace.setVisibility(View.VISIBLE);
        } else {
            mSpace.setVisibility(View.GONE);
        }


        if (!TextUtils.isEmpty(mParams) && mParams.contains("hasShowAd=1")) {
            flAdBannerContainer.setVisibility(View.VISIBLE);
            AdManager.getInstance().showBanner(_mActivity, flAdBannerContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        } else {
            flAdBannerContainer.setVisibility(View.GONE);
        }


        mAnalyzeBitmapUtil = new AnalyzeBitmapUtil(getContext());

        // The back toolbar is only made visible here; without show_back in the params its
        // visibility stays as the layout sets it.
        if (!TextUtils.isEmpty(mParams) && mParams.contains("show_back")) {
            mIvBack.setVisibility(View.VISIBLE);
            mIvBack.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
                @Override
                public void onClick(ImageView iv_back_icon) {
                    pop();
                }
            });
        }
    }

    @Override
    public void initListener() {
        super.initListener();

        // Lets the bottom dialog load a new address into this same WebView by replacing mWebUrl
        // and running loadUrl again.
        mBottomDialog.setOnOpenWebViewEvent(new BottomDialog.OnOpenWebViewEvent() {

            @Override
            public void onOpenWevView(String url) {
                mWebUrl = url;
                loadUrl();
            }
        });

        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s, String s1, String s2, long l) {
            }
        });

        mWebView.setWebChromeClient(new CustomWebChromeClient(getContext()) {

            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                Log.e(TAG, "onConsoleMessage--->" + consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public void onHideCustomView() {
                // Reverses onShowCustomView: it detaches the fullscreen view, hides the container
                // and tells the page the view is gone. Any exception from the callback is
                // swallowed so teardown still completes.
                if (mCustomView == null)
                    return;
                mCustomView.setVisibility(View.GONE);
                mLayout.removeView(mCustomView);
                mCustomView = null;
                mLayout.setVisibility(View.GONE);
                try {
                    mCustomViewCallback.onCustomViewHidden();
                } catch (Exception e) {
                }
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
                // Only one custom view is held at a time; a second request is refused by reporting
                // it hidden at once.
                if (mCustomView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                mCustomView = view;
                mCustomView.setVisibility(View.VISIBLE);
                mCustomViewCallback = customViewCallback;
                mLayout.addView(mCustomView);
                mLayout.setVisibility(View.VISIBLE);
                // Raises the fullscreen container above the WebView and other siblings so the
                // custom view covers them.
                mLayout.bringToFront();
                super.onShowCustomView(view, customViewCallback);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true means this fragment now owns filePathCallback and must answer it
                // in onActivityResult, which clears it after one delivery.
                uploadFiles = filePathCallback;
                openFileChooseProcessLocal();
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String s, String s1) {
                // Overload for older page requests that expect a single Uri instead of an array.
                uploadFile = valueCallback;
                openFileChooseProcessLocal();
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
                return super.shouldOverrideUrlLoading(webView, webResourceRequest);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            // A finished page ends the loading state, so the fallback timer is cancelled and any
            // error view is hidden.
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                hideLoading(null);
                hideLoading();
                if (null != dismissTimer)
                    dismissTimer.cancel();
                hideErrorView();
                LogUtils.e(TAG, "mIsReload=" + mIsReload);
                if (mIsReload) {
                    hideErrorView();
                    mIsReload = false;
                }
            }

            @Override
            public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                LogUtils.e(TAG, "onReceivedHttpError");
                hideLoading();
                hideLoading(null);
                if (null != dismissTimer)
                    dismissTimer.cancel();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, com.tencent.smtt.export.external.interfaces.WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                hideLoading();
                hideLoading(null);
                if (null != dismissTimer)
                    dismissTimer.cancel();
                LogUtils.e(TAG, "onReceivedError:" + webResourceError.getDescription());
                mIsReload = false;
                // When a load fails because the host name did not resolve, the page is loaded once
                // more with history cleared; the flag stops a second failure from looping.
                if (!mNameNotResolvedRetried && "net::ERR_NAME_NOT_RESOLVED".equals(webResourceError.getDescription())) {
                    mNameNotResolvedRetried = true;
                    mWebView.clearHistory();
                    loadUrl();
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                LogUtils.e(TAG, "onReceivedSslError");
                // The load is aborted on any certificate error rather than continued, and the
                // loading view is hidden because no page-finish will follow.
                sslErrorHandler.cancel();
                hideLoading(null);
                hideLoading();
                if (null != dismissTimer)
                    dismissTimer.cancel();
            }

            // Older error callback with a numeric code and text; it only ends the loading state
            // and does not retry.
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                super.onReceivedError(webView, i, s, s1);
                LogUtils.e(TAG, "onReceivedError");
                hideLoading();
                hideLoading(null);
                if (null != dismissTimer)
                    dismissTimer.cancel();
            }
        });
    }

    @Override
    public void initView() {
        // Arguments come from either newInstance overload; with none, mWebUrl stays null and
        // loadUrl only hides the loading view.
        Bundle arguments = getSupportArguments();
        if (null != arguments) {
            mWebUrl = arguments.getString("url");
            mParams = arguments.getString("params");
        }

        mSpace = findViewById(R.id.status_bar_space);
        // Created here so loadUrl, which calls cancel on it without a null check after its
        // empty-URL branch, always finds a timer.
        dismissTimer = RxTimerUtils.get();
        mLayout = (FrameLayout) findViewById(R.id.fl_video);
        mIvBack = (CustomToolBar) findViewById(R.id.iv_back);

        mBottomDialog = new BottomDialog(getContext());
        mWebView = (CustomWebView) findViewById(R.id.web_view);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);

        mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // Exposes JsAndroidCallbackApi to page script under the name android, with this fragment
        // passed in so the bridge can act on it.
        mWebView.addJavascriptInterface(new JsAndroidCallbackApi(mWebView, this), "android");
        initWebViewSetting();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e(TAG, "onActivityResult --->" + requestCode + "  --  " + resultCode + "  --  " + intent);

        // Only RESULT_OK and RESULT_CANCELED answer the pending callbacks; any other result code
        // leaves them waiting.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1234) {
                if (null != uploadFile) {
                    // The picked item's Uri, or null when no Intent came back.
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    uploadFile.onReceiveValue(result);
                    uploadFile = null;
                }
                if (null != uploadFiles) {
                    Uri result = intent == null || resultCode != Activity.RESULT_OK ? null : intent.getData();
                    // The multi-file callback always gets a one-element array, which holds null if
                    // the Intent was missing.
                    uploadFiles.onReceiveValue(new Uri[]{result});
                    uploadFiles = null;
                }
            }
        } else if (resultCode == Activity.RESULT_CANCELED) {
            if (null != uploadFile) {
                uploadFile.onReceiveValue(null);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                uploadFiles.onReceiveValue(null);
                uploadFiles = null;
            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // Back first walks the WebView's own history and returns true to consume the press; only
        // at the first page does the fragment handle back itself.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            return super.onBackPressedSupport();
        }

        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_web_view;
    }

    @Override
    public void onDestroy() {
        // Stops the loading timer, posts the H5-closed tag through Dispatcher, then clears and
        // destroys the WebView and nulls it, so later calls on mWebView in this fragment would
        // find null.
        super.onDestroy();
        if (null != dismissTimer)
            dismissTimer.cancel();
        Dispatcher.getInstance().post(ContentConfig.mBaseFinalBean.getEventBusTag().getH5_had_closed());
        if (null != mWebView) {
            mWebView.removeAllViews();
            mWebView.clearCache(false);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }

        if (null != mBottomDialog) {
            mBottomDialog.dismissDialog();
            mBottomDialog = null;
        }

        // Also ends the real-time info flow held by QuickManager whenever this page closes.
        QuickManager.INSTANCE.destroyRealTimeInfoFlow();
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);

        // Only String events are handled: recBindStatus calls the page's recBindStatus function,
        // showRecPopupDialog is ignored, and the localized back text pops this fragment.
        if (event instanceof String) {
            String eventString = (String) event;

            if (TextUtils.equals("recBindStatus", eventString)) {
                mWebView.getJsAccessEntrace().quickCallJs("recBindStatus");
                return;
            }

            if (TextUtils.equals("showRecPopupDialog", eventString)) {
                return;
            }

            // A non-root page closes on the back-text event; the root page stays open.
            if (TextUtils.equals(ResUtils.getString(R.string.hzwz_text_back), eventString) && !isRootWebView) {
                pop();
            }

        }
    }


    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // The loading view shown here is hidden by page finish, an error, or the 5-second timer
        // that loadUrl starts.
        showLoading(null);
        loadUrl();
    }

    /**
     * Takes a ready Bundle, which initView reads for the url and params keys.
     */
    public static WebViewFragment newInstance(Bundle bundle) {
        WebViewFragment mainWebViewFragment = new WebViewFragment();
        mainWebViewFragment.addSupportArguments(bundle);
        return mainWebViewFragment;
    }

    /**
     * Installs a long-press handler that reads the image under the touch, decodes it through
     * AnalyzeBitmapUtil and shows the bottom dialog with what it found.
     */
    private void webViewLongClick() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                WebView.HitTestResult result = mWebView.getHitTestResult();
                // Only the three image hit types carry an image address in getExtra; other long
                // presses are passed through untouched.
                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || result.getType() == WebView.HitTestResult.IMAGE_ANCHOR_TYPE
                        || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    String imagePath = result.getExtra();
                    LogUtils.i(TAG, "webViewLongClick:" + imagePath);
                    mAnalyzeBitmapUtil.analyzeBitmap(imagePath, new AnalyzeCallback() {

                        @Override
                        public void onAnalyzeSuccess(Bitmap bitmap, String result) {
                            LogUtils.i(TAG, "onAnalyzeSuccess:" + result);
                            mBottomDialog.show();

                            // A decoded result starting with http puts the dialog in type 1,
                            // carrying that link and the source image; any other text puts it in
                            // type 2.
                            if (result.startsWith("http")) {
                                mBottomDialog.setDialogType(1);
                                mBottomDialog.setDialogUrl(result);
                                mBottomDialog.setImageUrl(imagePath);
                            } else {
                                mBottomDialog.setDialogType(2);
                            }
                        }

                        @Override
                        public void onAnalyzeFailed() {
                            LogUtils.i(TAG, "onAnalyzeFailed:");
                        }
                    });
                }
                // Returning false leaves the long press unconsumed, so the WebView's default
                // handling still runs.
                return false;
            }
        });
    }

}
