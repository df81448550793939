/*
 * Builds a centred, non-cancelable dialog with a title and a single button whose label comes from
 * the constructor. Both that button and the base class's mRlClose forward clicks to the same
 * ClickCallback, after a fast-double-click guard. Every AdDialog feature flag it overrides returns
 * false.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;

public class CommonErrorOneBtnDialog extends AdDialog {

    private Activity activity;
    private MultipleTextView tvBtn;
    private TextView tvTittle;
    private String tittle;
    private String btnName;

    public CommonErrorOneBtnDialog(Activity activity, String tittle,String btnName) {
        super(activity);
        this.activity = activity;
        this.tittle = tittle;
        this.btnName = btnName;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.78);
    }

    @Override
    public boolean hasInterval() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_error_one_btn_layout;
    }

    @Override
    public void initView() {
        tvTittle = findViewById(R.id.tv_tittle);
        tvBtn = findViewById(R.id.tv_btn);
        tvTittle.setText(tittle);
        tvBtn.setContentText(btnName);
    }

    @Override
    public void initListener() {
        // Both click handlers read callback when clicked, so setClickCallback may be called at any
        // time before a tap. With no callback, taps do nothing.
        tvBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)){
                    return;
                }
                if (callback !=null){
                    callback.onClickBtn();
                }
            }
        });
        // The close area does the same thing as the button instead of dismissing on its own, so
        // any closing is left to the callback.
        mRlClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)){
                    return;
                }
                if (callback !=null){
                    callback.onClickBtn();
                }
            }
        });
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
    public boolean rightUpcloseEnable() {
        return false;
    }

    /**
     * Set through setClickCallback and may stay null.
     */
    private ClickCallback callback;

    public void setClickCallback(ClickCallback callback){
        this.callback = callback;
    }

    public interface ClickCallback{
        void onClickBtn();
    }

}
