/*
 * Shows a dialog telling the user they do not yet qualify to withdraw, with their balance, gold
 * and exchange rule taken from the MineInfo cached in MineInfoDispatcher. The user can dismiss it
 * with neither Back nor an outside touch, so the earn-more button, which simply closes it, is the
 * way out offered here. initListener dereferences mBtnEarnMore, so it depends on initView having
 * looked that button up first.
 */
package com.hz.wzsdk.core.ui.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.hz.lib.xutil.resources.ResUtils;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.entity.MineInfo;

/**
 * @describe: 提现资质不足
 */
public class WithdrawalPoorDialog extends AdDialog {

    private MultipleTextView mMtvAmount;
    private MultipleTextView mMtvGold;
    private TextView mTvDesc;
    private TextView mBtnEarnMore;

    public WithdrawalPoorDialog(Activity activity) {
        super(activity);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setAttributes(Gravity.CENTER, 0.85);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_withdrawal_poor;
    }

    @Override
    public boolean hasInterval() {
        return true;
    }

    @Override
    public boolean closeEnable() {
        return true;
    }

    @Override
    public boolean bannerEnable() {
        return true;
    }

    @Override
    public void initView() {
        mMtvAmount = findViewById(R.id.mtv_withdrawal_poor_amount);
        mMtvGold = findViewById(R.id.mtv_withdrawal_poor_gold);
        mTvDesc = findViewById(R.id.tv_withdrawal_poor_desc);
        mBtnEarnMore = findViewById(R.id.btn_withdrawal_poor_earn_more);

        //提现信息初始化
        MineInfo info = MineInfoDispatcher.getInstance().getMinInfo();
        // With no cached MineInfo, all three views keep their layout text and the description's
        // format string is never filled in.
        if (info != null) {
            //余额
            mMtvAmount.setContentText(info.getShowAmount());
            //金币
            mMtvGold.setContentText(info.getShowGold());
            //兑换比例
            mTvDesc.setText(String.format(ResUtils.getString(R.string.hzwz_text_withdrawal_poor_desc), info.getExchangeRule()));
        }
    }

    @Override
    public void initListener() {
        mBtnEarnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button only closes the dialog; it starts no other screen.
                dismiss();
            }
        });
    }

}
