/*
 * Shows one system message: it reads the message id from the "params" argument, configures the
 * WebView, places a bottom banner ad and asks the presenter for the detail. On success, the title
 * goes to the text view and the decoded content is loaded into the WebView as HTML. A failure
 * shows the presenter's message as a toast, and the list callbacks of the shared view interface do
 * nothing here.
 */
package com.hz.wzsdk.ui.ui.fragments.im;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.entity.im.IMSystemMessageBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.utils.DecodeUTFUtils;
import com.hz.wzsdk.ui.IView.im.IIMSystemMessageView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.im.IMSystemMessagePresenter;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * @ClassName IMSystemMessageDetailFragment
 * @Description 系统信息详情
 */
public class IMSystemMessageDetailFragment extends BaseCoreFragment implements IIMSystemMessageView {
    
    @InjectPresenter
    public IMSystemMessagePresenter mPresenter;

    private CustomToolBar toolBar;
    private TextView tvTitleMsg;
    private FrameLayout flAdBannerContainer;
    private WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_im_system_message_detail;
    }

    @Override
    public void initData() {

    }

    private void initWebViewSetting() {
        webView.setInitialScale(220); //初始缩放220%
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setDomStorageEnabled(true);
        // Wide viewport and overview mode are both off, so the page is laid out at the view's own
        // width instead of being zoomed out to fit.
        webSettings.setUseWideViewPort(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(false);          //禁用webView缩放功能
        webSettings.setBuiltInZoomControls(false);   //用于设置内置的缩放控件，若为false，则该WebView不可缩放
        webSettings.setSupportMultipleWindows(false);             //此处设置不开启多窗口任意窗口都无法弹出窗口
        webSettings.setTextZoom(100);
        // Sends a fixed desktop browser user agent for every request the loaded content makes.
        webSettings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Safari/537.36");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //选择加载方式
        webSettings.setBlockNetworkImage(false);
        // Network images are unblocked both here and two lines below; either call alone gives the
        // same result.
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setLoadWithOverviewMode(false);
        webSettings.setBlockNetworkImage(false);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);//渲染优先级设为高
    }

    @Override
    public void initListener() {
        super.initListener();

        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView view) {
                pop();
            }
        });
    }

    @Override
    public void initView() {
        // A null or empty id skips the request, leaving only the banner and an empty page.
        String id = getSupportArguments().getString("params");
        toolBar = findViewById(R.id.tool_bar);
        tvTitleMsg = findViewById(R.id.tv_title_msg);
        flAdBannerContainer = findViewById(R.id.fl_ad_banner_container);
        webView = findViewById(R.id.web_view);

        // Settings are applied before any content can arrive, since loading happens only in the
        // presenter callback.
        initWebViewSetting();
        //广告位
        AdManager.getInstance().showBanner(
                _mActivity,
                flAdBannerContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getSystemMessageDetail(id);
        }
    }

    @Override
    public void onMessageDetailSuccess(IMSystemMessageBean.IMSystemMessageListBean bean) {
        // A null detail leaves the title and page untouched.
        if (bean == null) {
            return;
        }
        tvTitleMsg.setText(bean.getMessageTitle());
        // The message body is stored URI-encoded; decoding yields the HTML markup itself, not an
        // address.
        String url = DecodeUTFUtils.decodeURI(bean.getMessageContent());
        // With a null base URL, relative links and images in the markup resolve against
        // about:blank, and no history URL is recorded.
        webView.loadDataWithBaseURL(null,url,"text/html","utf-8",null);
    }

    @Override
    public void onMessageDetailFailed(String msg) {
        // Shows the presenter's message as a toast, with no retry.
        ToastUtils.toast(msg);
    }

    @Override
    public void onMessageSuccess(IMSystemMessageBean bean) {

    }

    @Override
    public void onMessageFailed(String msg) {

    }
}
