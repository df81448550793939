/*
 * Shows the invite wallet. Each time the fragment becomes visible, the presenter requests wallet
 * data, and multiFissionMyMoney fills the rolling available balance and the yesterday, today and
 * total amounts; a failure toasts the error. initView logs a show stat, binds the views and starts
 * a bottom banner ad in flAdContainer2. The withdraw, withdrawal-record and income-record buttons
 * each pass their own page key to QuickManager, and each ignores fast repeat taps.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteMyMoneyView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.presenter.fission.FissionsInviteMyMoneyPresenter;

/**
 * Implements IFissionsInviteMyMoneyView so the presenter can return wallet data or an error
 * message.
 */
public class JwInviteMoneyFragment extends BaseCoreFragment implements IFissionsInviteMyMoneyView {

    @InjectPresenter
    public FissionsInviteMyMoneyPresenter presenter;
    private ImageView ll_back;
    private RollingMultipleTextView ctvAvailableAmount;
    private ShapeTextView stvWithdrawalRecord;
    private TextView tvYesterdayAmount;
    private TextView tvTodayAmount;
    private TextView tvTotalAmount;
    private ImageView tvWithdrawal;
    private FrameLayout flAdContainer;
    private ShapeTextView stvIncomeRecord;
    private FrameLayout flAdContainer2;
    /**
     * The bundle stays empty because this fragment reads no arguments.
     */
    public static JwInviteMoneyFragment newInstance() {
        Bundle args = new Bundle();
        
        JwInviteMoneyFragment fragment = new JwInviteMoneyFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public void initListener() {
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });
        stvWithdrawalRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Navigation goes through QuickManager with a string key, not a fragment instance;
                // the three buttons differ only in the key they pass.
                QuickManager.INSTANCE.startWithAndroid(_mActivity,"INVITATION_WITHDRAWAL_RECORD");
            }
        });
        tvWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity,"INVITATION_WITHDRAWAL");
            }
        });
        stvIncomeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity,"INVITATION_MY_INCOME");
            }
        });
    }

    @Override
    public void initView() {
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.my_wallet_show.key,DelayPutStatHelper.DelayPutStatMnum.my_wallet_show.loc,true);
        
        ll_back = (ImageView) findViewById(R.id.ll_back);
        ctvAvailableAmount = (RollingMultipleTextView) findViewById(R.id.ctv_available_amount);
        stvWithdrawalRecord = (ShapeTextView) findViewById(R.id.stv_withdrawal_record);
        tvYesterdayAmount = (TextView) findViewById(R.id.tv_yesterdayAmount);
        tvTodayAmount = (TextView) findViewById(R.id.tv_todayAmount);
        tvTotalAmount = (TextView) findViewById(R.id.tv_totalAmount);
        tvWithdrawal = (ImageView) findViewById(R.id.tv_withdrawal);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);
        stvIncomeRecord = (ShapeTextView) findViewById(R.id.stv_income_record);

        //页面底部横幅广告展示
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void onSupportVisible(boolean isResetting) {
        super.onSupportVisible(isResetting);
        // Requests fresh wallet data on every visibility change, so balances update after
        // returning from the withdrawal pages.
        presenter.getMultiFissionWithdrawMyWallet();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_money;
    }

    @Override
    public void initData() {

    }

    @Override
    public void multiFissionMyMoney(MultiFissionMyMoneyBean data) {
        // A null result leaves the previous values on screen; non-null amounts are shown as
        // returned, with no formatting here.
        if (null != data){
            ctvAvailableAmount.setContentText(data.getAvailableWithdrawal());
            tvYesterdayAmount.setText(data.getYesterdayAmount());
            tvTodayAmount.setText(data.getTodayAmount());
            tvTotalAmount.setText(data.getTotalAmount());
        }
    }

    @Override
    public void multiFissionMyMoneyFail(String errMsg) {
        // Shows the presenter's error text directly, without changing any displayed amount.
        ToastUtils.toast(errMsg);
    }
}
