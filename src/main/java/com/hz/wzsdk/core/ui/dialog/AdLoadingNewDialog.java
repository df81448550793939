/*
 * Non-cancellable loading dialog on a transparent window that closes itself after 7 seconds. The
 * countdown starts in the constructor. On completion the optional DismissCallback gets
 * onDismiss(true) if the dialog is still showing, and the dialog then dismisses itself only while
 * its activity is alive. dismiss() cancels the timer, so closing it earlier produces no timeout
 * callback.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.R;

public class AdLoadingNewDialog extends BaseDialog {
    private DismissCallback dismissCallback;
    private RxTimerUtils mRxTimerUtils;
    private Activity activity;

    public AdLoadingNewDialog(Activity mActivity) {
        super(mActivity, 0);
        initBaseView();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(17, 0.85f);
        this.activity = mActivity;
    }

    private void initBaseView() {
        setContentView(View.inflate(getContext(), R.layout.dialog_ad_loading, null));
        getWindow().setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(R.color.transparent)));
        // The countdown begins at construction rather than at show(), so the 7 seconds include any
        // delay before showing.
        startCountDown();
    }

    /**
     * 7秒后自动关闭加载弹窗
     */
    private void startCountDown() {
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
        } else {
            mRxTimerUtils = RxTimerUtils.get();
        }
        // 7000 ms in total with 1000 ms ticks; the ticks themselves are ignored.
        mRxTimerUtils.countdown(7000, 1000, new RxTimerUtils.OnRxCountdown() {
            @Override
            public void doNext(long time) {

            }

            @Override
            public void onComplete() {
                if (dismissCallback != null) {
                    if (isShowing()) {
                        dismissCallback.onDismiss(true);
                    }
                }
                if ((activity != null && !activity.isFinishing() && !activity.isDestroyed()) && isShowing()) {
                    AdLoadingNewDialog.this.dismiss();
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (mRxTimerUtils != null) {
            mRxTimerUtils.cancel();
            mRxTimerUtils = null;
        }
    }

    public interface DismissCallback {
        void onDismiss(boolean isTimeout);
    }

    /**
     * Only registers the timeout callback; it does not restart the timer.
     */
    public void setCountdown(DismissCallback callback) {
        dismissCallback = callback;
    }
}
