/*
 * Inflates one of nine fraud-warning layouts, chosen by the ftv_type attribute. The whole view
 * then acts as a button that opens a FraudTipsDialog and records a statistic. If the chosen layout
 * has a close icon, tapping it hides the view. The dialog is created on the first click and reused
 * after that.
 */
package com.hz.wzsdk.core.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.dialog.FraudTipsDialog;

/**
 * 反欺诈提醒view
 */
public class FraudTipsView extends LinearLayout {

    private FraudTipsDialog fraudTipsDialog;

    public FraudTipsView(Context context) {
        this(context, null);
    }

    public FraudTipsView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FraudTipsView);
        // ftv_type selects which layout variant is inflated
        int type = ta.getInt(R.styleable.FraudTipsView_ftv_type, 1);
        ta.recycle();
        // A type outside 1 to 9 inflates nothing and leaves the layout empty. initView still runs
        // and finds no close icon.
        switch (type) {
            case 1:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud, this);
                break;
            case 2:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud2, this);
                break;
            case 3:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud3, this);
                break;
            case 4:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud4, this);
                break;
            case 5:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud5, this);
                break;
            case 6:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud6, this);
                break;
            case 7:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud7, this);
                break;
            case 8:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud8, this);
                break;
            case 9:
                LayoutInflater.from(context).inflate(R.layout.layout_tips_fraud9, this);
                break;
            default:
                break;
        }
        initView(type);
    }

    private ImageView mIvClose;

    private void initView(int type) {
        // A layout may lack iv_close, so this lookup can return null, which is why the listener
        // below is guarded.
        mIvClose = findViewById(R.id.iv_close);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rapid repeated taps are ignored, so neither the dialog nor the statistic fires
                // twice.
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                showFraudDialog();
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_user_letter.key, DelayPutStatHelper.DelayPutStatMnum.pop_user_letter.loc, true);
            }
        });
        if (mIvClose != null) {
            mIvClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This only hides this instance and stores nothing, so a newly created view
                    // shows again.
                    setVisibility(GONE);
                }
            });
        }
    }

    private void showFraudDialog() {
        if (fraudTipsDialog == null) {
            // The context is cast to Activity, so this view must be built with an Activity context
            // or the first click throws ClassCastException.
            fraudTipsDialog = new FraudTipsDialog((Activity) getContext());
        }
        // Skipping show while the dialog is already visible keeps a second click from reopening
        // it.
        if (!fraudTipsDialog.isShowing()) {
            fraudTipsDialog.show();
        }
    }
}
