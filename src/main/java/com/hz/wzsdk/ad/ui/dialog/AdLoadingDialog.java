/*
 * Shows a centered loading dialog that the user cannot cancel while an ad is prepared. The
 * constructor inflates the layout and at once starts a 5-second countdown: each tick fills the
 * progress bar, and the last tick dismisses the dialog. initView picks the icon and tip text from
 * type. The static isShow flag is true between any instance's onStart and onStop. setProgress lets
 * a caller drive the bar directly and close the dialog at 100.
 */
package com.hz.wzsdk.ad.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hz.wzsdk.ad.R;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.utils.RxTimerUtils;

public class AdLoadingDialog extends BaseDialog {
    private Activity activity;
    /**
     * A value of 1 selects the reward-video icon and tip in initView; any other value selects the
     * alternative one.
     */
    private int type;
    //加载进度条
    private ProgressBar progressBar;
    /**
     * 加载图标
     */
    private ImageView iv_loading_logo;
    private TextView  tv_loading_tips;
    //当前Dialog是否显示
    public static boolean isShow = false;
    private RxTimerUtils  mRxTimerUtils;

    // 1 激励视频

    public AdLoadingDialog(Activity activity, int type) {
        super(activity, 0);
        this.activity = activity;
        this.type = type;
        initBaseView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    private void initBaseView() {
        View inflate = View.inflate(getContext(), R.layout.wz_dialog_ad_loading, null);
        setContentView(inflate);
        iv_loading_logo = inflate.findViewById(R.id.iv_loading_logo);
        tv_loading_tips = inflate.findViewById(R.id.tv_loading_tips);
        progressBar = inflate.findViewById(R.id.progress_bar);
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // The countdown starts during construction, so the 5 seconds run from creating the dialog,
        // not from showing it.
        startCountDown();
    }

    private void startCountDown() {
        // On reuse, the running countdown is cancelled before it restarts; on first use, a timer
        // is obtained.
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
        } else {
            mRxTimerUtils = RxTimerUtils.get();
        }
        final long time = 5000;
        mRxTimerUtils.countdown(time, 50, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long number) {
                if (progressBar != null && progressBar.isAttachedToWindow()) {
                    // For example, number 2000 gives (5000 - 2000) / 5000 * 100 = 60. The attach
                    // check skips updates while the bar has no window.
                    progressBar.setProgress((int) (((time - number) / (double)time) * 100));
                }
            }

            @Override
            public void onComplete() {
                // The dialog is dismissed only while the bar is still attached, so a dialog that
                // is already gone is left alone.
                if (progressBar != null && progressBar.isAttachedToWindow()) {
                    AdLoadingDialog.this.dismiss();
                }
            }
        });
    }

    /**
     * This uses views found in initBaseView, so it only works after the constructor has finished.
     */
    public void initView() {
        if (type == 1) {
            iv_loading_logo.setImageResource(R.drawable.wz_ic_loading_reward_video);
            tv_loading_tips.setText("看完视频后奖励自动到账");
        } else {
            iv_loading_logo.setImageResource(R.drawable.wz_ic_loading_voice_video);
            tv_loading_tips.setText("达成条件后奖励自动到账");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isShow = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isShow = false;
    }

    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            // Only exactly 100 dismisses the dialog; larger values just set the bar.
            if (progress == 100) {
                dismiss();
            }
        }
    }
}
