/*
 * Builds a centred ad dialog that shows a title, body text and icon passed to the constructor,
 * with a banner ad in flAdContainer. A contact-service control follows the ad countdown that the
 * base reports through OnAdListener. It stays hidden when tips is empty and is shown disabled
 * until the countdown reaches zero. Once enabled, a tap passes a fast-double-click guard and then
 * calls CustomServiceManager.jumpToWxCustomer.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;

public class CommonDialog extends AdDialog  {

    private Activity activity;

    private TextView tvTitle;
    private TextView tvContent;
    private FrameLayout flAdContainer;
    private MultipleTextView mtvContactService;
    private String title;
    private String content;
    private String tips;
    private int resId;
    private ImageView ivDialogIcon;

    /**
     * Only stores the texts and icon resource. initView reads them, so all values must be given
     * here.
     */
    public CommonDialog(Activity activity, String title, String content, String tips, int resId) {
        super(activity);
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.tips = tips;
        this.resId = resId;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_common;
    }


    @Override
    public void initView() {
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        flAdContainer = findViewById(R.id.fl_ad_container);
        mtvContactService = findViewById(R.id.mtv_contact_service);
        tvTitle.setText(title);
        tvContent.setText(content);
        ivDialogIcon = findViewById(R.id.iv_dialog_icon);
        ivDialogIcon.setImageResource(resId);
        // Each countdown tick updates the control. A null or empty tips hides it. For a non-empty
        // tips, timer ≤ 0 shows it enabled, while a timer above 0 shows it disabled, with tips as
        // its prefix text in both cases.
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                LogUtils.d("弹窗广告倒计时是否结束："+timer);
                if (TextUtils.isEmpty(tips)){
                    mtvContactService.setVisibility(View.GONE);
                } else {
                    if (timer <=0){//倒计时结束后可点击
                        mtvContactService.setVisibility(View.VISIBLE);
                        mtvContactService.setEnabled(true);
                        mtvContactService.setPrefixText(tips);
                    } else {
                        mtvContactService.setVisibility(View.VISIBLE);
                        mtvContactService.setEnabled(false);
                        mtvContactService.setPrefixText(tips);
                    }
                }
            }
        });
        // The banner uses the activity from the constructor, the ID from
        // AdConfig.mAdConfigBean.getBannerID2() and the poptopad location from ContentConfig.
        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public void initListener() {
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated taps in quick succession are dropped, so one tap leads to at most one
                // jump.
                if (ClickUtils.isFastDoubleClick(view)){
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
    }
    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }


}
