/*
 * Shows a non-cancellable reward notice with two buttons. "Know" only dismisses the dialog.
 * "Detail" dismisses it, removes the activity's pending task from DialogQueueManager and then
 * opens the "NEW_YEAR_REWARD" entry through QuickManager. Both listeners are set in initView, so
 * initListener is empty. The banner, interval and close features of AdDialog are turned off.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class NewYearRewardDialog extends AdDialog {

    private ShapeTextView stvKnow;
    private ShapeTextView stvDetail;
    private Activity activity;

    public NewYearRewardDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 1f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_new_year_reward;
    }

    @Override
    public void initView() {

        stvKnow = findViewById(R.id.stv_know);
        stvDetail = findViewById(R.id.stv_detail);

        stvKnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                // This button leaves DialogQueueManager untouched.
                dismiss();

            }
        });

        stvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }

                dismiss();

                // Runs after dismiss and before navigation, so the queue no longer holds this
                // activity's task when the new screen opens.
                DialogQueueManager.INSTANCE.removeTask(activity);

                QuickManager.INSTANCE.startWithAndroid(activity, "NEW_YEAR_REWARD");

            }
        });
    }

    @Override
    public void initListener() {

    }

    /**
     * With close disabled, the two buttons are the only way out, since back presses and outside
     * taps are also blocked.
     */
    @Override
    public boolean bannerEnable() {
        return false;
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public boolean closeEnable() {
        return false;
    }

}
