/*
 * Shows a centered, non-cancelable two-button prompt with a link to a sign introduction page. Each
 * button forwards its press to an optional OnTwobtnCallback and then dismisses. The link opens the
 * page through QuickManager under the "SIGN_INTRO" key and also dismisses.
 */
package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.ui.R;

public class FddSignDialog extends AdDialog {
    private Activity activity;
    private TextView tvLeftBtn, tvRightBtn;
    private OnTwobtnCallback mListener;
    private MultipleTextView mtvReadProtocol;

    public FddSignDialog(Activity context) {
        super(context);
        this.activity = context;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.75);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fdd_signing;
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
        tvLeftBtn = (TextView) findViewById(R.id.tv_left_btn);
        tvRightBtn = (TextView) findViewById(R.id.tv_right_btn);
        mtvReadProtocol = (MultipleTextView) findViewById(R.id.mtv_read_protocol);

    }

    /**
     * Depends on the three views found in initView, so initView must run first.
     */
    @Override
    public void initListener() {
        tvLeftBtn.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            // The callback runs before dismiss, so it still sees the dialog open. With no callback
            // set, the button simply closes the dialog.
            if (mListener != null)
                mListener.leftClick();
            dismiss();
        });
        tvRightBtn.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            if (mListener != null)
                mListener.rightClick();
            dismiss();
        });
        mtvReadProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Dismisses after launching the page without calling either callback method, so no
                // choice is reported.
                QuickManager.INSTANCE.startWithAndroid(activity, "SIGN_INTRO");
                dismiss();
            }
        });

    }

    /**
     * The listener is read at click time, so it may be set any time before a button is pressed,
     * even after the dialog is shown.
     */
    public void setCallBack(OnTwobtnCallback listener) {
        this.mListener = listener;
    }

    public interface OnTwobtnCallback {
        void leftClick();

        void rightClick();
    }
}
