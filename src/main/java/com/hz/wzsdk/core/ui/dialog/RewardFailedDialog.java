/*
 * Shows a reward failure message passed in by the caller, the user's visitor ID and, when present,
 * member ID, and a banner ad. The contact button shows a countdown suffix while the ad timer runs.
 * At zero the button is enabled and the suffix is cleared. Clicking it opens WeChat customer
 * service and dismisses the dialog. The dialog cannot be cancelled by the back key or a touch
 * outside.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;

/**
 * 奖励失败弹窗
 */
public class RewardFailedDialog extends AdDialog {
    private Activity activity;
    private String content;
    private TextView tvId;
    private TextView tvContent;
    private MultipleTextView mtvContactService;
    private MultipleTextView mtvBtnCountDown;
    private FrameLayout flAdContainer;

    public RewardFailedDialog(Activity context, String content) {
        super(context);
        activity = context;
        this.content = content;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_reward_fail;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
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
    public void initView() {
        tvId = (TextView) findViewById(R.id.tv_id);
        mtvContactService = (MultipleTextView) findViewById(R.id.mtv_contact_service);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        tvContent = (TextView) findViewById(R.id.tv_content);
        // The text passed to the constructor is shown as it is. A null value goes straight to
        // setText.
        tvContent.setText(content);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);

        // If no MineInfo is available, tvId keeps its layout text.
        MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if (minInfo != null) {
            // An empty member id or "0" counts as not being a member, and only the device id is
            // shown. For example member "1024" gives "游客ID:<devId> 会员ID:1024", while "0" gives
            // "游客ID:<devId>".
            if(TextUtils.isEmpty(minInfo.getMemberId()) || "0".equals(minInfo.getMemberId())){
                tvId.setText("游客ID:" + minInfo.getDevId() );
            }else{
                tvId.setText("游客ID:" + minInfo.getDevId() + " 会员ID:"+minInfo.getMemberId());
            }
        }

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                // At zero the contact button is enabled and its suffix is cleared. Otherwise it
                // shows the count with a trailing space, for example " ( 3 ) ". This branch does
                // not disable the button.
                if (timer <= 0) {
                    mtvContactService.setEnabled(true);
                    mtvContactService.setSuffixText("");
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    mtvContactService.setSuffixText(" ( " + timer + " ) ");
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText(timer + "");
                }
            }
        });

        AdManager.getInstance().showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public void initListener() {
        mtvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps are ignored. The jump to customer service starts before the dialog
                // is dismissed.
                if (ClickUtils.isFastDoubleClick(v)) return;
                CustomServiceManager.getInstance().jumpToWxCustomer();
                dismiss();
            }
        });
    }

}
