/*
 * Shows a non-cancelable welcome dialog, titled "欢迎使用" plus the app name, with agree and disagree
 * buttons that report to an OnPermissionCallback. initView looks up the views and wires the
 * clicks; initListener is empty.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;

public class PrivacyDialog extends AdDialog {

    public PrivacyDialog(Activity activity, OnPermissionCallback onPermissionCallback) {
        super(activity, 3000);
        mCallback = onPermissionCallback;
        //点击屏幕关闭的自定义对话框时，返回键、菜单键、触屏都不可取消
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    @Override
    public void initListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_privacy_dialog;
    }

    /**
     * Opens WebViewActivity in a new task with the page address in the "url" extra, using the
     * activity held by AdDialog.
     */
    private void jump(String url){
        Intent intent = new Intent();
        intent.setClass(mActivity.get(), WebViewActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url",url);
        mActivity.get().startActivity(intent);
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    private TextView ctvTitle;

    @Override
    public void initView() {
        ctvTitle = findViewById(R.id.ctv_title);
        TextView btnAgree = findViewById(R.id.btn_agree);
        TextView btnNotAgree = findViewById(R.id.btn_not_agree);

        ctvTitle.setText("欢迎使用"+AppUtils.getAppName());

        btnNotAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disagree closes the dialog first, then calls onCancel.
                dismiss();
                if (mCallback != null) {
                    mCallback.onCancel();
                }
            }
        });

        btnAgree.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Agree does not dismiss: the dialog stays showing after onOk, so the callback
                // must close it if needed.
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

    private OnPermissionCallback mCallback;

    public interface OnPermissionCallback {

        void onCancel();

        void onOk();
    }

}
