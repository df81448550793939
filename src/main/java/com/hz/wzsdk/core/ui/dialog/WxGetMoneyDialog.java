/*
 * Shows a blocking dialog for claiming money through WeChat, with no banner, interval or close
 * option, where tapping the view_click area forwards to an optional OnDialogCallback. Cancel,
 * outside touches and the Back key are all blocked, so the dialog stays until the callback owner
 * dismisses it.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.R;

public class WxGetMoneyDialog extends AdDialog {

    public WxGetMoneyDialog(Activity activity, float money) {
        super(activity, 3000, false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85f);
        // Consuming KEYCODE_BACK, both down and up, keeps Back from closing the dialog; any other
        // key is left to default handling.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    //创建dialog的时候，禁掉back按键
                    return true;
                } else {
                    return false;
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wx_get_money;
    }

    @Override
    public boolean hasInterval() {
        return false;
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
    public void initView() {
    }

    @Override
    public void initListener() {
        // view_click is looked up here because initView does nothing; tapping it leaves the dialog
        // open and only notifies the callback.
        findViewById(R.id.view_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) return;
                if (mCallback != null) mCallback.onClick();
            }
        });
    }

    /**
     * Null until setOnDialogCallback is called; taps made before then are dropped.
     */
    private OnDialogCallback mCallback;

    public void setOnDialogCallback(OnDialogCallback onDialogCallback) {
        this.mCallback = onDialogCallback;
    }

    public interface OnDialogCallback {
        void onClick();
    }


}
