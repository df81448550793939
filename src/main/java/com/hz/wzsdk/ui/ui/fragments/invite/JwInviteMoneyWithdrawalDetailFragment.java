/*
 * Shows the details of one invite-money withdrawal. initData reads the "params" argument and
 * passes it to the presenter, which answers through multiFissionWithdrawalDetail or
 * multiFissionWithdrawalDetailFail. The success callback stores the bean in detailBean and fills
 * the views that initView looked up, so it depends on initView having run first. Two fields of the
 * bean drive the layout: the withdraw style picks which account rows show, and the status picks
 * the colour, icon, failure row and payment button. The confirm-payment click handler later reads
 * the stored detailBean to open its openlink.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteWithdrawalDetailView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalDetailBean;
import com.hz.wzsdk.ui.presenter.fission.FissionsInviteWithdrawalDetailPresenter;

public class JwInviteMoneyWithdrawalDetailFragment extends BaseCoreFragment implements IFissionsInviteWithdrawalDetailView {

    private LinearLayout ll_back;
    private ImageView ivWithdrawalType;
    private TextView tvWithdrawalType, tvStartTime, tvEndTime, tvWxName, tvBankName, tvBankId, tvBankTitle;
    private RollingMultipleTextView ctvAvailableAmount;
    private ImageView ivWithdrawalTips;
    private TextView tvAmount, tvFee, tvNum, tvStatus;
    private View rl_order_id;
    private RelativeLayout rlWxName, rlBankId, rlBankName;
    private RelativeLayout rlFail;
    private TextView tvFail, tvWxRealGuide, tvConfirmPayment;
    /**
     * Filled from the "params" argument in initData and passed unchanged to the presenter as the
     * key of the withdrawal to load.
     */
    private String params;
    private FrameLayout flAdContainer, flAdContainer2;

    @InjectPresenter
    public FissionsInviteWithdrawalDetailPresenter presenter;
    /**
     * Last result from the presenter. It stays null until the first callback, and also when the
     * callback delivers null; the confirm-payment handler ignores taps while it is null.
     */
    private MultiFissionInviteWithdrawalDetailBean detailBean;


    /**
     * Creates the fragment with an empty argument bundle; nothing here sets the "params" key that
     * initData reads.
     */
    public static JwInviteMoneyWithdrawalDetailFragment newInstance() {
        Bundle bundle = new Bundle();
        JwInviteMoneyWithdrawalDetailFragment fragment = new JwInviteMoneyWithdrawalDetailFragment();
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_money_withdrawal_detail;
    }

    @Override
    public void initView() {
        // Records the payout-details show statistic every time the view is built, before any data
        // is loaded.
        DelayPutStatHelper.DelayPutStatMnum payoutDetailsShow = DelayPutStatHelper.DelayPutStatMnum.invite_Payout_details_show;
        DelayPutStatHelper.get().putStat(payoutDetailsShow.key, payoutDetailsShow.loc, true);

        ll_back = (LinearLayout) findViewById(R.id.ll_back);
        ivWithdrawalType = (ImageView) findViewById(R.id.iv_withdrawal_type);
        tvWithdrawalType = (TextView) findViewById(R.id.tv_withdrawal_type);
        ctvAvailableAmount = (RollingMultipleTextView) findViewById(R.id.ctv_available_amount);
        ivWithdrawalTips = (ImageView) findViewById(R.id.iv_withdrawal_tips);
        tvAmount = (TextView) findViewById(R.id.tv_amount);
        tvFee = (TextView) findViewById(R.id.tv_fee);
        tvNum = (TextView) findViewById(R.id.tv_num);
        rl_order_id = findViewById(R.id.rl_order_id);

        tvStatus = (TextView) findViewById(R.id.tv_status);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);

        rlBankId = (RelativeLayout) findViewById(R.id.rl_bank_id);
        tvBankTitle = (TextView) findViewById(R.id.tv_bank_title);
        tvBankId = (TextView) findViewById(R.id.tv_bank_id);
        rlBankName = (RelativeLayout) findViewById(R.id.rl_bank_name);
        tvBankName = (TextView) findViewById(R.id.tv_bank_name);
        rlWxName = (RelativeLayout) findViewById(R.id.rl_wx_name);
        tvWxName = (TextView) findViewById(R.id.tv_wx_name);

        // The top container gets a flow-info ad and the bottom container a banner. Both slot ids
        // come from the shared ContentConfig ad locations, so ContentConfig.mBaseFinalBean must
        // already be set up.
        AdManager.getInstance().showFlowInfo(_mActivity,
                flAdContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(),false);

        AdManager.getInstance().showBanner(_mActivity,
                flAdContainer2,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());

        // These four views are shown or hidden only by multiFissionWithdrawalDetail according to
        // the loaded status and style.
        rlFail = (RelativeLayout) findViewById(R.id.rl_fail);
        tvFail = (TextView) findViewById(R.id.tv_fail);
        tvWxRealGuide = (TextView) findViewById(R.id.tv_wx_real_guide);
        tvConfirmPayment = (TextView) findViewById(R.id.tv_confirm_payment);
    }

    @Override
    public void initData() {
        Bundle arguments = getSupportArguments();
        params = arguments.getString("params");
        // The request is asynchronous; its result arrives through multiFissionWithdrawalDetail or
        // multiFissionWithdrawalDetailFail.
        presenter.getMultiFissionWithdrawDetail(params);
    }

    @Override
    public void initListener() {
        super.initListener();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        tvWxRealGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so the guide is not opened twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity,"WX_REAL_GUIDE");
            }
        });
        tvConfirmPayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The button is visible only after a status-4 result has been bound, but this
                // guards a tap that arrives before detailBean is set.
                if (detailBean == null) {
                    return;
                }
                if (TextUtils.isEmpty(detailBean.getOpenlink())) {
                    ToastUtils.toast("获取openlink失败，请稍后再试");
                    return;
                }
                // The intent is limited to one app package, so startActivity throws
                // ActivityNotFoundException when that app is absent or cannot handle the link; the
                // catch turns that into a toast. FLAG_ACTIVITY_NEW_TASK starts the target in its
                // own task.
                Uri uri = Uri.parse(detailBean.getOpenlink());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.tencent.mm");
                try {
                    _mActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ToastUtils.toast("无法打开，请稍后再试");
                }
            }
        });

    }

    @Override
    public void multiFissionWithdrawalDetail(MultiFissionInviteWithdrawalDetailBean detailBean) {
        this.detailBean = detailBean;
        if (detailBean != null) {
            // 1微信 2支付宝 3银行卡
            switch (detailBean.getWithdrawStyle()) {
                case 1:
                    tvWithdrawalType.setText("微信提现(元)");
                    rlWxName.setVisibility(View.VISIBLE);
                    rlBankId.setVisibility(View.GONE);
                    rlBankName.setVisibility(View.GONE);
                    tvWxName.setText(detailBean.getNickname());
                    // The real-name guide link is shown only when the user's stored auth status is
                    // 1 or 2 and this withdrawal is flagged as failing auth (isWxAuthFail == 1);
                    // every other combination hides it.
                    MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
                    if ((minInfo.getWxAuthStatus() == 1 || minInfo.getWxAuthStatus() == 2) && detailBean.getIsWxAuthFail() == 1) {
                        tvWxRealGuide.setVisibility(View.VISIBLE);
                    } else {
                        tvWxRealGuide.setVisibility(View.GONE);
                    }
                    break;
                // Alipay and bank card use the same account-id and name rows; only the title label
                // and the type label differ.
                case 2:
                    tvWithdrawalType.setText("支付宝提现(元)");
                    rlWxName.setVisibility(View.GONE);
                    rlBankId.setVisibility(View.VISIBLE);
                    rlBankName.setVisibility(View.VISIBLE);
                    tvBankTitle.setText("支付宝账号");
                    tvBankId.setText(detailBean.getBankAccount());
                    tvBankName.setText(detailBean.getBankName());
                    break;
                case 3:
                    tvWithdrawalType.setText("银行卡提现(元)");
                    rlWxName.setVisibility(View.GONE);
                    rlBankId.setVisibility(View.VISIBLE);
                    rlBankName.setVisibility(View.VISIBLE);
                    tvBankTitle.setText("银行卡号");
                    tvBankId.setText(detailBean.getBankAccount());
                    tvBankName.setText(detailBean.getBankName());
                    break;
            }
            // A null or empty order id hides the whole order row instead of showing a blank value.
            if (TextUtils.isEmpty(detailBean.getOrderId())) {
                rl_order_id.setVisibility(View.GONE);
            } else {
                rl_order_id.setVisibility(View.VISIBLE);
                tvNum.setText(detailBean.getOrderId());
            }
            ctvAvailableAmount.setContentText(detailBean.getActualAmount());
            tvAmount.setText(detailBean.getAmount());
            // Only the fee gets the unit suffix: a fee of 0.5 shows as "0.5元", while the amount is
            // shown as delivered.
            tvFee.setText(detailBean.getFee() + "元");
            tvStatus.setText(detailBean.getStatusName());
            tvStartTime.setText(detailBean.getApplyTime());
            tvEndTime.setText(detailBean.getPayTime());
            // The failure text is always set, but its row is visible only in status 3.
            tvFail.setText(detailBean.getDesc());

            // Status 0 and 1 are amber with pending icons, 2 is green with a method icon, 3 is red
            // with the failure row, and 4 is orange with the confirm-payment button. Any other
            // status leaves these views as they were.
            switch (detailBean.getStatus()) {
                case 0:
                    tvStatus.setTextColor(ResUtils.getColor(R.color.color_cd810f));
                    rlFail.setVisibility(View.GONE);
                    ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_dsh);
                    tvConfirmPayment.setVisibility(View.GONE);
                    break;
                case 1:
                    tvStatus.setTextColor(ResUtils.getColor(R.color.color_cd810f));
                    rlFail.setVisibility(View.GONE);
                    ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_ddk);
                    tvConfirmPayment.setVisibility(View.GONE);
                    break;
                case 2:
                    tvStatus.setTextColor(ResUtils.getColor(R.color.color_6db04e));
                    rlFail.setVisibility(View.GONE);
                    // The success icon depends on the withdraw style; a style outside 1–3 keeps
                    // whatever icon was set before.
                    if (detailBean.getWithdrawStyle() == 1) {
                        ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_wx);
                    } else if (detailBean.getWithdrawStyle() == 3) {
                        ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_bank);
                    } else if (detailBean.getWithdrawStyle() == 2) {
                        ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_alipay);
                    }
                    tvConfirmPayment.setVisibility(View.GONE);
                    break;
                case 3:
                    tvStatus.setTextColor(ResUtils.getColor(R.color.color_ff5b5b));
                    rlFail.setVisibility(View.VISIBLE);
                    ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_fail);
                    tvConfirmPayment.setVisibility(View.GONE);
                    break;
                case 4:
                    tvStatus.setTextColor(ResUtils.getColor(R.color.color_fd6310));
                    rlFail.setVisibility(View.GONE);
                    ivWithdrawalType.setImageResource(R.drawable.ic_withdrawal_detail_dsh);
                    // Status 4 is the only case that shows the confirm-payment button, which opens
                    // detailBean's openlink.
                    tvConfirmPayment.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    public void multiFissionWithdrawalDetailFail(String msg) {
        ToastUtils.toast(msg);
    }
}
