/*
 * Shows a full-screen web page with an ad above it and a banner below it. onCreate inflates the
 * layout and runs initView. initView reads the intent extras, configures the WebView, installs the
 * chrome and page clients, loads the URL with query parameters appended, and fills both ad
 * containers. The page reaches the activity through the JS bridge named android, and the activity
 * reaches the page through onEvent and onResume. A file request from the page waits in uploadFile
 * or uploadFiles until onActivityResult returns the picked Uri. The timed splash ad is stopped
 * while this activity is alive and restarted in onDestroy.
 */
package com.hz.wzsdk.ad.content.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.ad.R;
import com.hz.wzsdk.common.base.activity.BaseActivity;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.Contants;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.common.utils.analyze.AnalyzeBitmapUtil;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerForceAdManager;
import com.hz.wzsdk.core.web.CustomWebChromeClient;
import com.hz.wzsdk.core.web.CustomWebView;
import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebView界面
 */
public class ContentAdWebActivity extends BaseActivity {

    private CustomWebView mWebView;
    private String mWebUrl;
    private CustomToolBar mToolbar;
    private boolean mJumpFinish = true;

    /**
     * Holds the banner for the page-bottom ad location; flAdContainer below holds the flow ad for
     * the page-top location.
     */
    private FrameLayout flAdBannerContainer;
    private FrameLayout flAdContainer;
    private AnalyzeBitmapUtil mAnalyzeBitmapUtil;
    /**
     * Exposed to page JavaScript under the name android; onResume also uses it to run script in
     * the page.
     */
    private ContentAdJsApi jsApi;

    private void initView() {
        mWebView = (CustomWebView) findViewById(R.id.web_view);
        flAdBannerContainer = (FrameLayout) findViewById(R.id.fl_ad_banner_container);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);

        // The bridge must be registered before loadUrl runs, so the first page already sees the
        // android object.
        jsApi = new ContentAdJsApi(this, mWebView);
        mWebView.addJavascriptInterface(jsApi, "android");
        // loadUrl wraps this value in a StringBuilder, so the intent must carry a non-null "url"
        // extra.
        mWebUrl = getIntent().getStringExtra("url");
        mJumpFinish = getIntent().getBooleanExtra("jumpFinish", false);

        mAnalyzeBitmapUtil = new AnalyzeBitmapUtil(this);

        initWebViewSetting();
        initListener();
        loadUrl(mWebView, mWebUrl);

        // Both ad locations come from ContentConfig.mBaseFinalBean, so that config must be loaded
        // before this activity opens.
        AdManager.getInstance().showFlowInfo(this, flAdContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(), false);
        AdManager.getInstance().showBanner(this, flAdBannerContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    private void initWebViewSetting() {
        // The initial scale is a percentage of normal size.
        mWebView.setInitialScale(220);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(false);
        settings.setAllowFileAccess(true); // 设置允许访问文件数据
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setSupportMultipleWindows(false);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setBlockNetworkImage(false);

        settings.setPluginState(WebSettings.PluginState.ON);

        settings.setLoadWithOverviewMode(false);
        settings.setBlockNetworkImage(false);
        settings.setRenderPriority(WebSettings.RenderPriority.HIGH);
    }

    private boolean mIsReload;

    private void loadUrl(final CustomWebView webView, String url) {
        StringBuilder sb = new StringBuilder(url);
        // Picks "&" or "?" so the parameters extend an existing query string instead of starting a
        // second one.
        if (url.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        if (!TextUtils.isEmpty(HZParameter.getAppId())) {
            // parseInt is outside any try, so a non-empty app id must be numeric or loadUrl
            // throws.
            sb.append("appid=").append(Integer.parseInt(HZParameter.getAppId())).append("&");
        }
        try {
            String sdkUId = WZParameterUtils.getUId();
            if (!TextUtils.isEmpty(sdkUId)) {
                sb.append("uid=").append(sdkUId).append("&");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sb.append("name=").append(AppUtils.getAppName()).append("&");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            sb.append("sdkVerCode=").append(HZParameter.getAppVersionCode(this)).append("&");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Marks where the token begins so the log line below can stop just before it.
        int tokenStart = sb.length();
        try {
            sb.append("hzToken=").append(HZParameter.getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keep the token out of the log
        LogUtils.i("<WebView> load url: " + sb.substring(0, tokenStart));
        if (url.contains("http://") || url.contains("https://")) {
            webView.loadUrl(sb.toString());
        } else {
            webView.loadUrl(ContentConfig.mBaseFinalBean.getWebUrlConstants().getWeb_main() + sb.toString());
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        mWebView.setWebChromeClient(new CustomWebChromeClient(this) {
            @Override
            public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
                LogUtils.e("webview", consoleMessage.message());
                return super.onConsoleMessage(consoleMessage);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {

                LogUtils.i("test", "openFileChooser 4:" + filePathCallback.toString());

                // Keeps the callback until onActivityResult answers. Returning true tells the
                // WebView that this activity will call it.
                uploadFiles = filePathCallback;
                openFileChooseProcess(ContentAdWebActivity.this);
                return true;
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                LogUtils.i("test", "openFileChooser 3");
                // This is the single-Uri path for older WebViews; onActivityResult answers
                // whichever callback is set.
                uploadFile = valueCallback;
                openFileChooseProcess(ContentAdWebActivity.this);
            }

            @Override
            public void onProgressChanged(WebView webView, int i) {
                super.onProgressChanged(webView, i);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // Runs on every page finish, including in-page navigations, so an interstitial is
                // requested each time a page completes.
                hideLoading();
                LogUtils.e("123===", "mIsReload=" + mIsReload);
                // Clears the error view only when a reload was flagged. The flag is then reset so
                // later page loads skip this.
                if (mIsReload) {
                    hideErrorView(null);
                    mIsReload = false;
                }

                AdManager.getInstance().showInterstitial(ContentAdWebActivity.this, true, AdConfig.mAdConfigBean.getInterstitialContinuousID(),
                        ContentConfig.mBaseFinalBean.getHzAdLocation().getAdinvideo(), false, null);
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
                hideLoading();
                LogUtils.e("123===", "onReceivedError:" + error.toString());
                // Sets the reload flag to false so the next onPageFinished leaves the error view
                // just shown in place.
                mIsReload = false;
                showErrorView(null);
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                super.onReceivedSslError(webView, sslErrorHandler, sslError);
                // Cancelling makes the WebView abort a page whose certificate fails instead of
                // loading it.
                sslErrorHandler.cancel();
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("weixin://")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            if (mJumpFinish) {
                                finish();
                            }
                            return true;
                        } catch (Exception e) {
                            e.printStackTrace();
                            // When startActivity fails, the user gets a toast and the link falls
                            // through to the WebView's default handling below.
                            ToastUtils.toast("请检查是否安装微信");
                        }
                    }
                }
                return super.shouldOverrideUrlLoading(view, request);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_ad_web_view);
        initView();

        // 暂停开屏
        InnerForceAdManager.getInstance().stopTimerAd();
        if (Contants.isShowPushMessage) {
            Contants.isShowPushMessage = false;
        }
    }

    @Override
    public void onDestroy() {
        // Children are removed before destroy, and the field is nulled afterwards so no later call
        // reaches a destroyed WebView.
        if (null != mWebView) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
        // 开启开屏
        InnerForceAdManager.getInstance().startTimerAd(this);
        // Set back to true on exit, undoing the false written in onCreate.
        Contants.isShowPushMessage = true;
        super.onDestroy();
    }

    @Override
    public void onEvent(Object msg) {
        super.onEvent(msg);
        // String events are matched by exact text. "recBindStatus" is passed to the page's
        // JavaScript, and a message equal to the back string closes the activity.
        if (msg instanceof String) {
            if (TextUtils.equals("recBindStatus", msg.toString())) {
                mWebView.getJsAccessEntrace().quickCallJs("recBindStatus");
            } else if (TextUtils.equals("showRecPopupDialog", msg.toString())) {

            } else if (TextUtils.equals(ResUtils.getString(R.string.hzwz_text_back), msg.toString())) {
                finish();
            }
        }
    }

    @Override
    public void onBtnRefreshClick() {

    }

    /**
     * Lets onResume skip the resume that follows onCreate, so onPageResume runs only when the user
     * returns.
     */
    private boolean isFirst = true;


    public ValueCallback<Uri> uploadFile;
    public ValueCallback<Uri[]> uploadFiles;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // openFileChooseProcess asks with request code 0; a cancel gives the page null.
        if (requestCode == 0) {
            // result is null when the intent is missing or the picker did not return RESULT_OK, so
            // the page's callback still gets an answer.
            Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
            if (null != uploadFile) {
                uploadFile.onReceiveValue(result);
                uploadFile = null;
            }
            if (null != uploadFiles) {
                // The multi-file callback needs an array, so a single pick is wrapped. Each
                // callback is nulled after use so it is answered only once.
                uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
                uploadFiles = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isFirst) {
            try {
                // Calls onPageResume in the page on each later resume. A Throwable from the bridge
                // is caught so a page without that function cannot break onResume.
                jsApi.invokeJSCode("javascript:onPageResume()");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else {
            isFirst = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is swallowed. The activity closes only through the back-text event in onEvent
            // or the jumpFinish path.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
