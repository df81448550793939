/*
 * Shows a non-cancelable permission explanation and passes the user's choice to an
 * OnPermissionCallback. The agree button calls onOk and the inherited close icon calls onCancel.
 * Neither handler dismisses the dialog.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.hz.wzsdk.core.R;

/**
 * 展示权限申请的dialog
 */
public class PermissionDialog extends AdDialog {

    private OnPermissionCallback mCallback;

    public PermissionDialog(Activity activity, OnPermissionCallback callback) {
        super(activity, 3000);
        this.mCallback = callback;
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85f);

        // Copies the current window attributes so that the settings from setAttributes are kept,
        // then shifts the window by dp_30 through y, which offsets it from the centre under
        // Gravity.CENTER.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());
        params.y = activity.getResources().getDimensionPixelSize(R.dimen.dp_30);
        getWindow().setAttributes(params);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_permission_dialog;
    }

    @Override
    public void initView() {
        TextView btn = findViewById(R.id.btn_agree);
        // mIvClose comes from the base class, and its handler is set here rather than in
        // initListener.
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCallback) {
                    mCallback.onCancel();
                }
            }
        });

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mCallback) {
                    mCallback.onOk();
                }
            }
        });
    }

    @Override
    public void initListener() {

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
        return true;
    }

    /**
     * The caller must close the dialog from either method.
     */
    public interface OnPermissionCallback {

        void onOk();

        void onCancel();
    }
}
