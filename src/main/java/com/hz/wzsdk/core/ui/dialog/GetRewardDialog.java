/*
 * Shows a centred reward popup that cannot be cancelled, with a title, an amount and a banner ad.
 * The constructor stores the text. initView looks up the views, fills them, reports a display stat
 * and loads the banner. initListener wires the single button and the ad countdown, touching tvGet
 * and mtvBtnCountDown, so it depends on initView having assigned them first.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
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
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;

/**
 * 领红包
 */
public class GetRewardDialog extends AdDialog {

    private TextView tvTitle;
    private TextView tvGet;
    private MultipleTextView tvTips;
    private MultipleTextView mtvTips;

    private String amount;
    private String title;
    private Activity activity;
    private FrameLayout flAdContainer;
    private MultipleTextView mtvBtnCountDown;


    public GetRewardDialog(Activity context, String title, String amount) {
        super(context);
        this.activity = context;
        this.amount = amount;
        this.title = title;
        // Both flags are off, so the popup closes only through the button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_get_reward;
    }

    @Override
    public void initListener() {
        tvGet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeat tap that ClickUtils judges too fast returns before reaching dismiss.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                dismiss();
            }
        });
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                // A timer of 0 or less ends the countdown: the button is enabled and the number is
                // hidden. A positive value such as 5 shows "5" in the countdown view.
                if (timer <= 0) {
                    tvGet.setEnabled(true);
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText("" + timer);
                }
            }
        });

    }

    @Override
    public void initView() {
        DelayPutStatHelper.DelayPutStatMnum imRedReceivedPop = DelayPutStatHelper.DelayPutStatMnum.im_red_received_pop;
        // Reports the key and location of the im_red_received_pop entry to DelayPutStatHelper
        // every time initView runs.
        DelayPutStatHelper.get().putStat(imRedReceivedPop.key, imRedReceivedPop.loc, true);
        tvTitle = findViewById(R.id.tv_title);
        tvGet = findViewById(R.id.tv_get);
        flAdContainer = findViewById(R.id.fl_ad_container);
        mtvTips = findViewById(R.id.mtv_tips);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);

        tvTitle.setText(title);
        mtvTips.setContentText(amount);
        // Loads a banner into flAdContainer using the second banner ID from AdConfig and the
        // pop-top ad location from ContentConfig. Both static beans must already be set, or these
        // chained calls fail.
        AdManager.getInstance()
                .showBanner(activity, flAdContainer, AdConfig.mAdConfigBean.getBannerID2(),
                        ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

}
