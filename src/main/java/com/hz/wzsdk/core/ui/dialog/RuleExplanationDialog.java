/*
 * Shows a rule explanation as HTML inside a centred dialog that keeps the base dialog's interval,
 * banner and close features switched on. The constructor stores the encoded content and sets the
 * window attributes. initView runs once the base class has inflated the layout from getLayoutId,
 * decodes that content and loads it into the web view.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.utils.DecodeUTFUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

/**
 * 规则说明弹窗
 */
public class RuleExplanationDialog extends AdDialog {

    private TextView tvTitle;
    private WebView tvContent;
    private FrameLayout flAdContainer;
    private String title;
    private String content;
    private ImageView ivDialogIcon;
    private int resId;
    private Activity activity;


    /**
     * Back presses and outside touches are both disabled, so the dialog closes only through
     * controls the base class adds; the close feature is enabled by closeEnable below.
     */
    public RuleExplanationDialog(Activity context, String title, String content,int resId) {
        super(context);
        this.activity=context;
        this.title = title;
        this.content = content;
        this.resId=resId;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_explain_rules;
    }

    @Override
    public void initView() {
        tvContent = (WebView) findViewById(R.id.tv_content);
        tvContent.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        WebSettings webSetting = tvContent.getSettings();
        webSetting.setSupportZoom(false);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        // content arrives URI-encoded and is rendered as HTML
        String rules = DecodeUTFUtils.decodeURI(content);
        // A null base URL and a null history URL leave relative links in the rules HTML with
        // nothing to resolve against; the decoded text is declared as UTF-8 HTML.
        tvContent.loadDataWithBaseURL(null, rules, "text/html", "UTF-8", null);
        tvContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void initListener() {
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }
}
