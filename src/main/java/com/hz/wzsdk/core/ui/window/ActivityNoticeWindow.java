package com.hz.wzsdk.core.ui.window;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

/**
 * Activity notice shown as a picture at the top of the page. A tap reports onClick and closes
 * it; it also closes by itself after autoDismissTime ms (0 keeps it open).
 */
public class ActivityNoticeWindow {
    private final Activity mActivity;
    private final PopupWindow mPopupWindow;
    private final long mAutoDismissTime;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnDialogClickListener mListener;

    public interface OnDialogClickListener {
        void onClick();
    }

    public ActivityNoticeWindow(Activity activity, int bgRes, long autoDismissTime) {
        mActivity = activity;
        mAutoDismissTime = autoDismissTime;
        ImageView imageView = new ImageView(activity);
        imageView.setAdjustViewBounds(true);
        imageView.setImageResource(bgRes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick();
                }
                dismiss();
            }
        });
        mPopupWindow = new PopupWindow(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    public void show() {
        if (mActivity.isFinishing() || mActivity.isDestroyed()) {
            return;
        }
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.TOP, 0, 0);
        if (mAutoDismissTime > 0) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, mAutoDismissTime);
        }
    }

    public void dismiss() {
        mHandler.removeCallbacksAndMessages(null);
        if (mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }
}
