/*
 * A modal dialog that shows a caller-supplied title and an invite image, which opens the
 * "OPERATE_SHARE" screen through QuickManager and then dismisses. Each time initView runs, it
 * writes the current time to shared preferences under "last_invite_dialog_show_time". No close
 * listener is set here.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class InviteTipsDialog extends AdDialog {

    private ImageView ivInvite;
    private Activity activity;
    private TextView tvTipsTitle;
    private String title;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_invite_tips;
    }

    public InviteTipsDialog(Activity activity, String title) {
        super(activity);
        this.activity = activity;
        this.title = title;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }


    @Override
    public void initListener() {
        ivInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                // The share screen is started before the dialog dismisses.
                QuickManager.INSTANCE.startWithAndroid(activity, "OPERATE_SHARE");
                dismiss();
            }
        });


    }

    @Override
    public void initView() {
        // The timestamp is written before any view lookup, so it is stored as milliseconds since
        // the epoch whenever the view is built, whether or not the user acts.
        SPUtils.putLong("last_invite_dialog_show_time",System.currentTimeMillis());
        tvTipsTitle = findViewById(R.id.tv_tips_title);
        ivInvite = findViewById(R.id.iv_invite);
        tvTipsTitle.setText(title);
    }


}
