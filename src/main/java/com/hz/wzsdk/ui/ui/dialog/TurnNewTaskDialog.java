/*
 * Offers a new task with a banner ad. The constructor stores the base price, and initView shows
 * it, registers the ad countdown and loads the banner; initListener makes the accept button close
 * the dialog. While the countdown is positive, the accept button shows the remaining count as a
 * suffix and a separate counter is visible. At zero or below, the button is enabled, its suffix is
 * cleared and the counter is hidden.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class TurnNewTaskDialog extends AdDialog {

    private MultipleTextView mtvNewTaskPrice;
    private MultipleTextView tvAcceptTask;
    private Activity activity;
    private String basePrice;
    private FrameLayout flNewTaskAdContainer;
    private MultipleTextView mtvBtnCountDown;
    private TextView tvTitle;

    /**
     * basePrice is shown exactly as passed, with no formatting.
     */
    public TurnNewTaskDialog(Activity activity, String basePrice) {
        super(activity);
        this.activity = activity;
        this.basePrice = basePrice;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public boolean rightUpcloseEnable() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_turn_new_task;
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        mtvNewTaskPrice = (MultipleTextView) findViewById(R.id.mtv_content_money);
        tvAcceptTask = (MultipleTextView) findViewById(R.id.tv_accept_task);
        flNewTaskAdContainer = (FrameLayout) findViewById(R.id.fl_new_task_ad_container);
        mtvBtnCountDown = (MultipleTextView) findViewById(R.id.mtv_btn_count_down);
        mtvNewTaskPrice.setContentText(basePrice);
        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long countDown) {
                // For a countdown of 5 the button gets the suffix ( 5 ) and the counter shows 5; a
                // value of 0 enables the button, clears the suffix and hides the counter.
                if (countDown <= 0) {
                    tvAcceptTask.setEnabled(true);
                    tvAcceptTask.setSuffixText("");
                    mtvBtnCountDown.setVisibility(View.GONE);
                } else {
                    tvAcceptTask.setSuffixText(" ( " + countDown + " )");
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setContentText("" + countDown);
                }

            }
        });
        AdManager.getInstance().showBanner(activity, flNewTaskAdContainer, AdConfig.mAdConfigBean.getBannerID2(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPoptopad());
    }

    @Override
    public void initListener() {
        // Accepting only dismisses; this class defines no callback that reports which button
        // closed the dialog.
        tvAcceptTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
