/*
 * A modal dialog with an image button that leads to the invite-friend screen, with no countdown
 * gating. The image button dismisses and then starts "INVITE_FRIEND_ACTIVITY_HOME" through
 * QuickManager. The inherited close control calls the optional DismissCallback and dismisses. No
 * banner, close or interval hooks are overridden, so the base dialog's defaults apply.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class InviteRewardDialog extends AdDialog {

    private ImageView btnInviteReward;
    private Activity activity;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_reward;
    }

    public InviteRewardDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // This dialog passes 0.87 to setAttributes, where the others pass 0.78.
        setAttributes(Gravity.CENTER, 0.87);
    }


    @Override
    public void initListener() {
        btnInviteReward.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // The dialog is dismissed before the invite screen is started. The dismiss callback is
            // not called on this path.
            dismiss();
            QuickManager.INSTANCE.startWithAndroid(activity, "INVITE_FRIEND_ACTIVITY_HOME");
        });

        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The close tap works at once. The callback runs first and may be null.
                if (dismissCallback != null) {
                    dismissCallback.onClickDismissBtn();
                }
                dismiss();
            }
        });


    }

    @Override
    public void initView() {
        btnInviteReward = findViewById(R.id.btn_invite_reward);
    }


    public interface DismissCallback {
        void onClickDismissBtn();
    }

    private DismissCallback dismissCallback;

    public void setDismissCallback(DismissCallback dismissCallback) {
        this.dismissCallback = dismissCallback;
    }
}
