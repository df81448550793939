/*
 * Shows the result of an account cancellation request in a dialog that cannot be cancelled. Type 1
 * shows the orange tip icon with the under-review texts; any other type shows the green success
 * icon with the cancelled texts. Unlike the other dialogs here, it passes 0L as a second argument
 * to the base constructor.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.wzsdk.core.R;

/**
 * 注销的后续流程
 * 审核中 1
 * 已注销 其他
 */
public class UnregisterTipsDialog extends AdDialog {
    private int mType;
    private ImageView mIvTips;
    private TextView mTvTipsTitle,mTvTips;

    public UnregisterTipsDialog(Activity activity, int type) {
        super(activity, 0L);
        mType=type;
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setAttributes(Gravity.CENTER, 0.85f);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_unregister_tips;
    }

    @Override
    public void initView() {
        mIvTips=findViewById(R.id.iv_tips);
        mTvTipsTitle=findViewById(R.id.tv_tips_title);
        mTvTips=findViewById(R.id.tv_tips);
        // Only exactly 1 selects the review state; 0, negative values and any other number all
        // fall through to the cancelled state.
        if (mType==1){
            mIvTips.setImageResource(R.drawable.ic_tips_org);
            mTvTipsTitle.setText("审核中");
            mTvTips.setText("注销正在审核中，请更换手机号登录");
        }else{
            mIvTips.setImageResource(R.drawable.ic_success_green);
            mTvTipsTitle.setText("已注销");
            mTvTips.setText("该手机号已注销，请更换手机号登录");
        }
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    /**
     * Left empty: the dialog adds no click handlers of its own.
     */
    @Override
    public void initListener() {

    }
}
