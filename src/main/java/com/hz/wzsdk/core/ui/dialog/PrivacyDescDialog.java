/*
 * Shows a non-cancelable privacy notice titled with the app name, with two tappable links in its
 * body text plus agree and disagree buttons. initView builds the whole screen. It puts the app
 * name into a fixed message and marks the two bracketed titles as ClickableSpans that log a stat
 * and open WebViewActivity. It also wires both buttons to dismiss and then call
 * OnPermissionCallback. initListener is empty, and banner, interval and close are all turned off.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;

public class PrivacyDescDialog extends AdDialog {

    public PrivacyDescDialog(Activity activity, OnPermissionCallback onPermissionCallback) {
        super(activity, 3000);
        mCallback = onPermissionCallback;
        //点击屏幕关闭的自定义对话框时，返回键、菜单键、触屏都不可取消
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_privacy_desc_dialog;
    }

    /**
     * Uses the activity held in AdDialog's mActivity reference; the page starts in a new task with
     * its address under the "url" extra.
     */
    private void jump(String url){
        Intent intent = new Intent();
        intent.setClass(mActivity.get(), WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", url);
        mActivity.get().startActivity(intent);
    }

    @Override
    public void initView() {
        TextView ctvTitle = findViewById(R.id.ctv_title);
        TextView tvProtocol = findViewById(R.id.tv_protocol);
        TextView btnAgree = findViewById(R.id.btn_agree);
        TextView btnNotAgree = findViewById(R.id.btn_not_agree);

        ctvTitle.setText(AppUtils.getAppName());

        // The span ranges below are found by searching this string, so any change to a bracketed
        // title here must also be made in the indexOf calls and their lengths.
        String normalTxt = "欢迎使用[" + AppUtils.getAppName() + "]，我们非常重视您的个人信息和隐私保护。在您使用本产品服务之前，请仔细阅读《隐私政策》和《用户服务协议》我们将按照您同意的条款使用您的个人信息，以便为您提供服务。";
        SpannableString spannableString = new SpannableString(normalTxt);
        // The end offset adds the title's length including its brackets: 《用户服务协议》 is 8 characters,
        // so start + 8 covers exactly that title. A tap opens service_protocol_url.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.AGREEMENT_SHOW.loc);
                jump(ContentConfig.mBaseFinalBean.getWebUrlConstants().getService_protocol_url());
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Each span sets its own link colour and underline instead of relying on the
                // TextView's default link style.
                ds.setColor(ResUtils.getColor(R.color.hzwz_color_0c84));
                ds.setUnderlineText(true);
            }
        }, normalTxt.indexOf("《用户服务协议》"), normalTxt.indexOf("《用户服务协议》") + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 《隐私政策》 is 6 characters, hence start + 6. A tap opens user_protocol_url with the app name
        // and a company parameter.
        spannableString.setSpan(new ClickableSpan() {

            @Override
            public void onClick(@NonNull View widget) {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.key, DelayPutStatHelper.DelayPutStatMnum.PRIVACY_SHOW.loc);
                String url = ContentConfig.mBaseFinalBean.getWebUrlConstants().getUser_protocol_url() + "?name=" + AppUtils.getAppName() + "&brandName=";
                NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
                // The company parameter comes from the dynamic config: companyShow 0 appends the
                // full company name, and any other value appends the short form. A missing config,
                // appIn or privacy also falls back to the short form.
                if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getPrivacy() != null) {
                    if (dynamic.getAppIn().getPrivacy().getCompanyShow() == 0) {
                        url += "&company=示例网络股份公司（以下称为\"我司\"）";
                    } else {
                        url += "&company=" + "我司";
                    }
                }else{
                    url += "&company=" + "我司";
                }
                jump(url);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(ResUtils.getColor(R.color.hzwz_color_0c84));
                ds.setUnderlineText(true);
            }
        }, normalTxt.indexOf("《隐私政策》"), normalTxt.indexOf("《隐私政策》") + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvProtocol.setText(spannableString);
        // LinkMovementMethod lets the ClickableSpans receive taps; without it the titles show
        // styled but do nothing.
        tvProtocol.setMovementMethod(LinkMovementMethod.getInstance());

        btnNotAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both buttons dismiss first and then report, so the callback runs with the dialog
                // already closing.
                dismiss();
                if (mCallback != null) {
                    mCallback.onCancel();
                }
            }
        });

        btnAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallback != null) {
                    mCallback.onOk();
                }
            }
        });


    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

    private OnPermissionCallback mCallback;

    public interface OnPermissionCallback {

        void onCancel();

        void onOk();
    }

}
