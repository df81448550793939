/*
 * Builds a full-screen BaseDialog around the dialog_intercept_full layout, styled with
 * ActionSheetDialogStyle. Touching outside does not cancel it, and a key listener consumes every
 * BACK event, so nothing in this class closes it.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.core.R;

public class CommanderDialog {

    private Activity activity;

    /**
     * Inflated with a null parent and then set as the dialog's whole content.
     */
    private final View mContentView;
    private final BaseDialog mCustomDialog;

    public CommanderDialog(Activity activity) {
        mCustomDialog = new BaseDialog(activity, com.hz.wzsdk.core.R.style.ActionSheetDialogStyle);
        mContentView = View.inflate(activity, com.hz.wzsdk.core.R.layout.dialog_intercept_full, null);
        //设置内容
        mCustomDialog.setContentView(mContentView);
        //设置全屏
        mCustomDialog.setAttributeFullScreen();

        mCustomDialog.setCancelable(false);
        mCustomDialog.setCanceledOnTouchOutside(false);

        // Returning true consumes BACK, and every other key returns false and gets normal
        // handling.
        mCustomDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                //屏蔽所有返回键
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        //初始化控件
        initView();
        //初始化监听器
        initListener();
        
    }


    private void initView() {

    }

    private void initListener() {

    }
    
}
