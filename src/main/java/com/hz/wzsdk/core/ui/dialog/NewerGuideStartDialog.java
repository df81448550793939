/*
 * Shows the start screen of the newcomer guide. While the base class's ad countdown is above zero,
 * it displays the remaining value and keeps the start button disabled. At zero or below, it hides
 * the number and enables the button, and a tap then goes to an optional ClickCallback.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

/**
 * 新手指南开始弹框
 */
public class NewerGuideStartDialog extends AdDialog {
    private TextView tvGuideStartBtn;
    private MultipleTextView mtvBtnCountDown;

    /**
     * Optional; while it is null, the start button does nothing.
     */
    private ClickCallback callback;

    public NewerGuideStartDialog(Activity activity) {
        super(activity);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_newer_guide_start;
    }

    @Override
    public void initView() {
        tvGuideStartBtn = findViewById(R.id.tv_guide_start_btn);
        mtvBtnCountDown = findViewById(R.id.mtv_btn_count_down);

        setOnAdListener(new OnAdListener() {
            @Override
            public void onCountDown(long timer) {
                // For example, a value of 3 shows "3" and keeps the button disabled. A value of 0
                // hides the counter and enables the button.
                if (timer <= 0) {
                    mtvBtnCountDown.setVisibility(View.GONE);
                    tvGuideStartBtn.setEnabled(true);
                } else {
                    tvGuideStartBtn.setEnabled(false);
                    mtvBtnCountDown.setVisibility(View.VISIBLE);
                    mtvBtnCountDown.setText(timer + "");
                }
            }
        });
    }

    @Override
    public void initListener() {
        tvGuideStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap does not dismiss the dialog, so the callback has to close it.
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (null != callback) {
                    callback.onClickBtn();
                }
            }
        });
    }

    /**
     * All three base-class switches are off.
     */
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

    /**
     * Can be set at any time before the tap; a later call replaces the earlier callback.
     */
    public void setClickCallback(ClickCallback callback) {
        this.callback = callback;
    }

    public interface ClickCallback {
        void onClickBtn();
    }
}
