/*
 * Shows a centred prompt after a permission is refused. It has a tips text, an open button and a
 * cancel button, and it reports taps to an OnPermissionRefuseDialogCallback. The three
 * constructors store the callback and, optionally, the tips text and the notDismiss flag. View
 * lookup, the tip text and all click wiring happen in initListener, so the view fields stay null
 * until that method has run. Back key presses are swallowed, and the cancel button dismisses
 * before calling back unless notDismiss is set.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.core.R;

public class PermissionRefuseDialog extends AdDialog {

    /**
     * Custom message shown in tv_tips; null or empty keeps the layout's own text.
     */
    private String tips;
    /**
     * When true, the cancel button only reports onIgnore and leaves the dialog showing; only the
     * four-argument constructor sets it.
     */
    private boolean notDismiss;

    public PermissionRefuseDialog(Activity activity, OnPermissionRefuseDialogCallback onPermissionRefuseDialogCallback) {
        // The constructors that take no notDismiss value pass 3000 to AdDialog; the four-argument
        // one uses the one-argument AdDialog constructor.
        super(activity,3000);
        mCallback = onPermissionRefuseDialogCallback;
        //点击屏幕关闭的自定义对话框时，返回键、菜单键、触屏都不可取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }


    @Override
    public boolean closeEnable() {
        return false;
    }

    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_permisssion_fail;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning true consumes the back key so the dialog stays open; every other key
                // returns false and takes the default handling.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    // 不响应返回，获取焦点
                    return true;
                }
                return false;
            }
        });

        // The views are looked up here rather than in the empty initView, so anything that touches
        // them must run after initListener.
        mTvTips = findViewById(R.id.tv_tips);
        mTvOpen = findViewById(R.id.tv_open);
        mCtvCancel = findViewById(R.id.ctv_cancel);

        if (!TextUtils.isEmpty(tips)) {
            mTvTips.setText(tips);
        }

        mTvOpen.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The open button never dismisses; the callback decides what happens next.
                if (mCallback != null) {
                    mCallback.onConfer();
                }
            }
        });

        mCtvCancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Dismiss runs before onIgnore, so the callback sees the dialog already closing
                // unless notDismiss kept it open.
                if (!notDismiss){
                    dismiss();
                }
                if (mCallback != null) {
                    mCallback.onIgnore();
                }
            }
        });
    }

    private TextView mTvTips;
    private TextView mTvOpen;
    private ColourTextView mCtvCancel;

    private OnPermissionRefuseDialogCallback mCallback;

    public PermissionRefuseDialog(Activity activity, String tips, OnPermissionRefuseDialogCallback onPermissionRefuseDialogCallback) {
        super(activity,3000);
        mCallback = onPermissionRefuseDialogCallback;
        this.tips = tips;
        //点击屏幕关闭的自定义对话框时，返回键、菜单键、触屏都不可取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }


    public PermissionRefuseDialog(Activity activity, String tips, boolean notDismiss, OnPermissionRefuseDialogCallback onPermissionRefuseDialogCallback) {
        super(activity);
        mCallback = onPermissionRefuseDialogCallback;
        this.tips = tips;
        this.notDismiss = notDismiss;
        //点击屏幕关闭的自定义对话框时，返回键、菜单键、触屏都不可取消
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    public interface OnPermissionRefuseDialogCallback {

        void onConfer();

        void onIgnore();
    }

}
