/*
 * Runs the invite-earnings withdrawal page: it loads the wallet balance, page rules and
 * per-channel withdrawal detail, lets the user pick WeChat (1), bank card (3) or Alipay (4),
 * checks each typed amount against minimums, balance and channel limits, and shows the amount left
 * after fees. onFirstLoadRemoteData calls getData, and the presenters answer through the view
 * callbacks, with applyWithdrawDetail passing the detail to updateUiData. The amount TextWatcher
 * writes withdrawAmount and re-enables the submit button, whose click runs the checks ending in
 * withdrawal and the presenter's withdraw. Most result dialogs call getData when dismissed, and
 * nearly every step branches on the shared checkStatus.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.dialog.BaseDialog;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.assets.WithdrawalConfigBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.IndexNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.hz.wzsdk.core.ui.dialog.JwBrushDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawFailedDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.WxAuthFailDialog;
import com.hz.wzsdk.core.utils.DecimalDigitsInputFilter;
import com.hz.wzsdk.ui.IView.assets.IJwWithdrawalView;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteMyMoneyView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.FissionApplyWithdrawBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawRequestBean;
import com.hz.wzsdk.ui.entity.fission.FissionWithdrawResultBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionMyMoneyBean;
import com.hz.wzsdk.ui.presenter.assets.JwWithdrawalPresenter;
import com.hz.wzsdk.ui.presenter.fission.FissionsInviteMyMoneyPresenter;

import java.math.BigDecimal;

/**
 * Implements both view interfaces, so presenter results arrive as the overridden callbacks below.
 * getData asks fissionsInviteMyMoneyPresenter for the wallet summary and mPresenter for the page
 * data and withdrawal detail, and withdrawal sends the request through mPresenter.
 */
public class JwInviteMoneyWithdrawalFragment extends BaseCoreFragment implements IJwWithdrawalView, IFissionsInviteMyMoneyView {

    private ViewGroup mMainView;
    private CustomToolBar mToolBar;
    private SwipeRefreshLayout mSwipe;
    private RelativeLayout mBtnWithdrawal;
    private RollingMultipleTextView mRmtvAvailableAmount;
    private ShapeTextView stv_withdrawal_record;

    private LinearLayout mLlWxInfo;
    private ImageView mIvArrow;
    private TextView mCtvWxNick, mCtvWxStatus;
    private TextView mTvTips;
    private FrameLayout flAdContainer;
    private MultipleTextView mTvCheckPending;

    /**
     * Used for the page rules (getWithdrawalPageData), the withdrawal detail (applyWithdrawDetail,
     * called with false from getData and with true from onEvent) and the withdraw request itself.
     */
    @InjectPresenter
    private JwWithdrawalPresenter mPresenter;
    /**
     * Used only in getData, to request the wallet summary that multiFissionMyMoney then renders.
     */
    @InjectPresenter
    private FissionsInviteMyMoneyPresenter fissionsInviteMyMoneyPresenter;
    /**
     * Set only through updateMineInfo, so it stays null until a non-null MineInfo arrives from
     * onWithdrawalPageDataResult or onEvent. submitWithdrawal needs a non-empty mobile here before
     * a WeChat withdrawal, withdrawal reads the WeChat auth status from it, and the WeChat row and
     * withdrawFail read its bind flag.
     */
    private MineInfo mMineInfo;
    private ImageView ivWithdrawalTips;
    private RelativeLayout rlWxBind;
    private RelativeLayout rlAlipayBankBind;
    private TextView ctvAlipayBankStatus;
    private TextView ctvAlipayBankNickname;
    private LinearLayout llAlipayBankInfo;

    //1：微信，3：银行卡，4：支付宝
    private int checkStatus = 1;
    private LinearLayout llWx;
    private LinearLayout llBank;
    private LinearLayout llAlipay;
    private TextView tvWithdrawTips;
    private View ll_withdrawal_tips;
    private LinearLayout llTipsCheck;
    private TextView tvTipsTitle;
    private ImageView ivCheckStatus;

    /**
     * Held in a field so the button callback can dismiss it; showBindDialog replaces it with a new
     * dialog on every call.
     */
    private CommonOneBtnDialog bindAccountDialog;

    private EditText et_withdrawal_amount;
    private MultipleTextView mtv_withdrawal_amount;
    private MultipleTextView mtv_withdrawal_total;
    private ShapeTextView stv_withdrawal_all;
    /**
     * Latest detail stored by updateUiData, null until the first non-null bean arrives. The
     * TextWatcher does nothing while it is null, and the tab, fee-icon, submit and account-row
     * handlers read balances, limits, fee rates and auth states from it.
     */
    private FissionApplyWithdrawBean mWithdrawDetail;
    /**
     * Amount left after fees for the current input, written by the TextWatcher and reset to 0 for
     * empty or unparsable text. Passes on which the watcher returns early leave the previous value
     * in place. withdrawal sends it as the withdrawn amount after formatting to two decimals.
     */
    private double withdrawAmount;
    /**
     * Minimums used until updateUiData overwrites all three from the bean; after that every check,
     * toast and the bank tab gate read the server values.
     */
    private double WX_MIN_LIMIT = 0.32;
    private double BANK_MIN_LIMIT = 100;
    private double ALIPAY_MIN_LIMIT = 0.11;
    private MultipleTextView mtvWithdrawalStart;
    private MultipleTextView mtv_withdrawal_fee;
    /**
     * True while the rules text is collapsed to two lines; the expand row flips it on each click.
     */
    private boolean checkUp = true;
    private TextView tv_contact_service_1;

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static JwInviteMoneyWithdrawalFragment newInstance() {
        Bundle args = new Bundle();
        JwInviteMoneyWithdrawalFragment fragment = new JwInviteMoneyWithdrawalFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_money_withdrawal;
    }

    /**
     * Left empty; remote loading begins in onFirstLoadRemoteData.
     */
    @Override
    public void initData() {

    }

    /**
     * Switches the submit button's clickability and swaps between two background drawables. The
     * TextWatcher turns it off before every edit and turns it on again only after an amount passes
     * all checks for the chosen channel, and updateUiData turns it off when the available balance
     * is zero or less.
     */
    private void setBtnWithdrawalUi(boolean enable) {
        mBtnWithdrawal.setClickable(enable);
        if (enable) {
            mBtnWithdrawal.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_3b3b_8645));
        } else {
            mBtnWithdrawal.setBackground(ResUtils.getDrawable(R.drawable.shape_common_button_r29_bg_f884_ffb3));
        }
    }

    /**
     * 设置edittext光标位置到末尾
     *
     * @param editText
     */
    private void setEdittextCursorToEnd(EditText editText) {
        // Called after each programmatic setText on the amount field so the caret sits after the
        // last character and further typing appends; empty text is left alone because there is no
        // position to move to.
        String content = editText.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            //把光标设置到当前文本末尾
            editText.setSelection(content.length());
        }
    }

    /**
     * Shows or hides the fee-rate label and its info icon for the typed number; only WeChat (1)
     * and Alipay (4) are handled, so on the bank channel the label keeps what updateUiData set.
     * The label appears when the channel rate is above 0 and its free quota (getCommission or
     * getAliCommission) is 0 or less, or when a single-fee threshold above 0 exists and the number
     * reaches it. Example: rate 0.01, quota 5, threshold 50: typing 30 hides the label, typing 60
     * shows the rate times 100 with a percent sign.
     */
    private void setFeeStatus(double number) {
        if (checkStatus == 1) {
            String wxScale = NumberFormatUtils.doubleToString(mWithdrawDetail.getWechatCommissionRate() * 100) + "%";
            if (mWithdrawDetail.getWechatCommissionRate() > 0 && mWithdrawDetail.getCommission() <= 0) {
                mtv_withdrawal_fee.setVisibility(View.VISIBLE);
                ivWithdrawalTips.setVisibility(View.VISIBLE);
                mtv_withdrawal_fee.setContentText(wxScale);
            } else if (mWithdrawDetail.getSingleFeeAmount() > 0 && number >= mWithdrawDetail.getSingleFeeAmount()) {
                ivWithdrawalTips.setVisibility(View.VISIBLE);
                mtv_withdrawal_fee.setVisibility(View.VISIBLE);
                mtv_withdrawal_fee.setContentText(wxScale);
            } else {
                ivWithdrawalTips.setVisibility(View.GONE);
                mtv_withdrawal_fee.setVisibility(View.GONE);
            }
        } else if (checkStatus == 4) {
            String aliScale = NumberFormatUtils.doubleToString(mWithdrawDetail.getAlipayCommissionRate() * 100) + "%";

            if (mWithdrawDetail.getAlipayCommissionRate() > 0 && mWithdrawDetail.getAliCommission() <= 0) {
                mtv_withdrawal_fee.setVisibility(View.VISIBLE);
                ivWithdrawalTips.setVisibility(View.VISIBLE);
                mtv_withdrawal_fee.setContentText(aliScale);
            } else if (mWithdrawDetail.getSingleFeeAmount() > 0 && number >= mWithdrawDetail.getSingleFeeAmount()) {
                ivWithdrawalTips.setVisibility(View.VISIBLE);
                mtv_withdrawal_fee.setVisibility(View.VISIBLE);
                mtv_withdrawal_fee.setContentText(aliScale);
            } else {
                ivWithdrawalTips.setVisibility(View.GONE);
                mtv_withdrawal_fee.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Binds every view, records the page-show stat, restricts the amount field's decimals with the
     * input filter, shows the bottom banner ad and, when no member with a mobile number is known,
     * opens the login prompt whose button calls bindPhone. No balances or limits exist yet; they
     * arrive later through getData.
     */
    @Override
    public void initView() {
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.invite_money_page_show.key, DelayPutStatHelper.DelayPutStatMnum.invite_money_page_show.loc, true);
        mMainView = (ViewGroup) findViewById(R.id.main_view);
        mToolBar = (CustomToolBar) findViewById(R.id.ctb_withdrawal);
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.srl_withdrawal);
        mBtnWithdrawal = (RelativeLayout) findViewById(R.id.btn_withdrawal);
        mRmtvAvailableAmount = (RollingMultipleTextView) findViewById(R.id.ctv_available_amount);
        stv_withdrawal_record = findViewById(R.id.stv_withdrawal_record);
        mRmtvAvailableAmount.setNumberIndex(1);
        mRmtvAvailableAmount.setUnit(2);

        mLlWxInfo = (LinearLayout) findViewById(R.id.ll_wx_info);
        mIvArrow = (ImageView) findViewById(R.id.iv_arrow);
        mCtvWxNick = (TextView) findViewById(R.id.ctv_wx_nickname);
        mCtvWxStatus = (TextView) findViewById(R.id.ctv_wx_status);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);

        mTvCheckPending = (MultipleTextView) findViewById(R.id.mtv_check_pending);

        llWx = findViewById(R.id.ll_wx);
        llBank = findViewById(R.id.ll_bank);
        llAlipay = findViewById(R.id.ll_alipay);

        tvWithdrawTips = findViewById(R.id.tv_withdraw_tips);
        ll_withdrawal_tips = findViewById(R.id.ll_withdrawal_tips);

        et_withdrawal_amount = findViewById(R.id.et_withdrawal_amount);
        mtv_withdrawal_fee = findViewById(R.id.mtv_withdrawal_fee);
        mtv_withdrawal_amount = findViewById(R.id.mtv_withdrawal_amount);
        mtv_withdrawal_total = findViewById(R.id.mtv_withdrawal_total);
        stv_withdrawal_all = findViewById(R.id.stv_withdrawal_all);
        mtvWithdrawalStart = findViewById(R.id.mtv_withdrawal_start);
        tv_contact_service_1 = findViewById(R.id.tv_contact_service_1);

        //输入框小数点位数
        et_withdrawal_amount.setFilters(DecimalDigitsInputFilter.getFilters(new DecimalDigitsInputFilter(7, 2)));

        ColourTextView ctb_wd_record = (ColourTextView) findViewById(R.id.ctb_wd_record);
        ctb_wd_record.getPaint().setFakeBoldText(true);

        AdManager.getInstance().showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());

        // Reads the current member into a local variable that shadows the field of the same name;
        // the field itself is filled later by updateMineInfo.
        MineInfo mMineInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if (mMineInfo == null || TextUtils.isEmpty(mMineInfo.getMobile())) {
            //未登录弹窗
            CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "登录提醒", "请登录会员后再申请提现", 0, "登录会员", R.drawable.ic_dev_sim_remind);
            commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                @Override
                public void onClickBtn() {
                    commonOneBtnDialog.dismiss();
                    bindPhone();
                }
            });
            commonOneBtnDialog.show();
        }

        ivWithdrawalTips = findViewById(R.id.iv_withdrawal_tips);
        rlAlipayBankBind = findViewById(R.id.rl_alipay_bank_bind);
        rlWxBind = findViewById(R.id.rl_wx_bind);
        ctvAlipayBankStatus = findViewById(R.id.ctv_alipay_bank_status);
        ctvAlipayBankNickname = findViewById(R.id.ctv_alipay_bank_nickname);
        llAlipayBankInfo = findViewById(R.id.ll_alipay_bank_info);

        llTipsCheck = findViewById(R.id.ll_tips_check);
        tvTipsTitle = findViewById(R.id.tv_tips_title);
        ivCheckStatus = findViewById(R.id.iv_check_status);
    }

    /**
     * Runs the device checks, then the notice dialog, and only then the real request. A blacklist
     * hit or a risk-manager hit each shows its own blocking dialog and stops. Otherwise the notice
     * dialog of type 3 is shown: its cancel callback checks the chosen channel's account and calls
     * withdrawal with that channel, while its OK callback opens JW_HOME without withdrawing.
     */
    private void submitWithdrawal() {
        if (BlackListManager.getInstance().isBanMaWd()) {
            new JwBlackDialog(_mActivity, "设备异常，禁止提现").show();
            return;
        }

        if (JwRiskManager.getInstance().isBanMaWd()) {
            new JwBrushDialog(_mActivity, "设备异常，禁止提现", "").show();
            return;
        }
        DialogApi.getInstance().showIndexNoticeDialog(_mActivity, 3, new IndexNoticeDialog.OnIndexNoticeCallback() {
            @Override
            public void OnCancel() {
                // The account checks use the state at the moment the notice dialog is dismissed: a
                // mobile number for WeChat, a bank account number for bank, an Alipay account for
                // Alipay.
                if (checkStatus == 1 && mMineInfo != null && !TextUtils.isEmpty(mMineInfo.getMobile())) {
                    withdrawal(1);
                } else if (checkStatus == 3 && mWithdrawDetail != null && !TextUtils.isEmpty(mWithdrawDetail.getBankAccountNumber())) {
                    withdrawal(3);
                } else if (checkStatus == 4 && mWithdrawDetail != null && !TextUtils.isEmpty(mWithdrawDetail.getAlipayAccount())) {
                    withdrawal(4);
                } else {
                    if (checkStatus == 1) {
                        //未登录弹窗
                        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "登录提醒", "请登录会员后再申请提现", 0, "登录会员", R.drawable.ic_dev_sim_remind);
                        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                commonOneBtnDialog.dismiss();
                                bindPhone();
                            }
                        });
                        commonOneBtnDialog.show();
                    } else if (checkStatus == 3) {
                        //绑定银行卡弹窗
                        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "绑定银行卡", "请绑定银行卡再进行提现！", 0, "绑定银行卡", R.drawable.ic_bind_wx);
                        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                commonOneBtnDialog.dismiss();
                                //跳转绑定银行卡
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Bank-2");
                            }
                        });
                        commonOneBtnDialog.show();
                    } else if (checkStatus == 4) {
                        //绑定支付宝弹窗
                        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "绑定支付宝", "请绑定支付宝再进行提现！", 0, "绑定支付宝", R.drawable.ic_bind_wx);
                        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                commonOneBtnDialog.dismiss();
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Alipay-2");
                            }
                        });
                        commonOneBtnDialog.show();
                    }
                }
            }

            @Override
            public void onOk() {
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
            }
        });
    }

    /**
     * Attaches every handler. Most of them ignore a quick second tap through
     * ClickUtils.isFastDoubleClick; the WeChat tab, the amount field, the WeChat row and the
     * toolbar back and first right buttons have no such guard.
     */
    @Override
    public void initListener() {
        super.initListener();
        stv_withdrawal_record.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_WITHDRAWAL_RECORD");
            }
        });
        mToolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView button) {
                pop();
            }
        });
        mToolBar.setOnRightClickListener(new CustomToolBar.OnRightClickListener() {
            @Override
            public void onClick(View view) {
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        mToolBar.setOnRight2ClickListener(new CustomToolBar.OnRight2ClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                CustomServiceManager.getInstance().pullCustomerConfig(_mActivity, 1);
            }
        });
        // A pull to refresh reruns getData; the spinner is stopped in onWithdrawalPageDataResult
        // or onWithdrawalPageError.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        // Expands the rules text to unlimited lines or collapses it back to two, switching the
        // title and arrow icon to match, with checkUp recording which state is on screen.
        llTipsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (checkUp) {
                    tvTipsTitle.setText("收起");
                    ivCheckStatus.setImageResource(R.drawable.ic_withdrawal_up);
                    mTvTips.setMaxLines(Integer.MAX_VALUE);
                    checkUp = false;
                } else {
                    tvTipsTitle.setText("展开");
                    ivCheckStatus.setImageResource(R.drawable.ic_withdrawal_down);
                    mTvTips.setMaxLines(2);
                    checkUp = true;
                }
            }
        });

        // Switches to WeChat. updateMineInfo is given the stored member so the WeChat row is
        // redrawn (a null member is skipped), and updateUiData with false clears the amount when
        // detail is loaded, which through the TextWatcher zeroes withdrawAmount and reapplies the
        // WeChat minimum and fee label.
        llWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkStatus = 1;
                updateMineInfo(mMineInfo);
                llWx.setBackgroundResource(R.drawable.ic_withdrawal_check);
                llBank.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                llAlipay.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                mtvWithdrawalStart.setVisibility(View.VISIBLE);
                tvWithdrawTips.setText("提现金额24小时内到账，如遇节假日和特殊情况会适当延迟");
                ll_withdrawal_tips.setVisibility(View.VISIBLE);
                updateUiData(mWithdrawDetail, false);
                rlWxBind.setVisibility(View.VISIBLE);
                rlAlipayBankBind.setVisibility(View.GONE);
            }
        });
        // Bank is selectable only when detail is loaded and the available balance reaches
        // BANK_MIN_LIMIT. Example: limit 100 and available 80 shows the switch-failed dialog and
        // the current channel stays selected; available 150 switches, hides the start-amount line
        // and fee-info icon, and shows the bank/Alipay account row instead of the WeChat one.
        llBank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mWithdrawDetail != null && mWithdrawDetail.getAvailableWithdrawal() >= BANK_MIN_LIMIT) {
                    mtvWithdrawalStart.setVisibility(View.GONE);
                    ivWithdrawalTips.setVisibility(View.GONE);
                    rlWxBind.setVisibility(View.GONE);
                    rlAlipayBankBind.setVisibility(View.VISIBLE);
                    checkStatus = 3;
                    llWx.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                    llAlipay.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                    llBank.setBackgroundResource(R.drawable.ic_withdrawal_check);
                    tvWithdrawTips.setText("提现金额24小时内到账，如遇节假日和特殊情况会适当延迟");
                    ll_withdrawal_tips.setVisibility(View.VISIBLE);
                    updateUiData(mWithdrawDetail, false);
                } else {
                    // The limit is a double, so string concatenation prints it with its decimal
                    // part, for example 100.0.
                    CommonDialog commonDialog = new CommonDialog(_mActivity, "切换失败", "可提现金额超过" + BANK_MIN_LIMIT + "元时才可选择银行卡提现", "如有疑问，请联系", R.drawable.ic_identity_fail);
                    commonDialog.show();
                }
            }
        });
        // Alipay has no balance gate; it switches tabs and lets updateUiData show the Alipay
        // minimum, fee rate and account once detail is loaded.
        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                checkStatus = 4;
                rlWxBind.setVisibility(View.GONE);
                rlAlipayBankBind.setVisibility(View.VISIBLE);
                llWx.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                llBank.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                llAlipay.setBackgroundResource(R.drawable.ic_withdrawal_check);
                mtvWithdrawalStart.setVisibility(View.VISIBLE);
                tvWithdrawTips.setText("提现金额24小时内到账，如遇节假日和特殊情况会适当延迟");
                ll_withdrawal_tips.setVisibility(View.VISIBLE);
                updateUiData(mWithdrawDetail, false);
            }
        });
        // Hides the keyboard and shows the fee popup for the current input, treating an empty
        // field as 0. For WeChat or Alipay, an amount reaching a positive single-fee threshold
        // shows the threshold (type 1); anything else shows the channel's free quota from getWxFee
        // or getAliFee (type 0). Example: threshold 50 and input 60 shows 50. Nothing appears on
        // the bank channel; unparsable text gets the correct-amount toast and missing detail the
        // no-data toast.
        ivWithdrawalTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                KeyboardUtils.hideSoftInput(et_withdrawal_amount);
                if (mWithdrawDetail != null) {
                    try {
                        String withdrawalAmount = et_withdrawal_amount.getText().toString().trim();
                        if (TextUtils.isEmpty(withdrawalAmount)) {
                            withdrawalAmount = "0";
                        }
                        double number = Double.parseDouble(withdrawalAmount);
                        //提现类型(1-微信提现，3-银行卡提现，4-支付宝提现)
                        if (checkStatus == 1) {
                            if (mWithdrawDetail.getSingleFeeAmount() > 0 && number >= mWithdrawDetail.getSingleFeeAmount()) {
                                showDescPop(v, 1, String.valueOf(mWithdrawDetail.getSingleFeeAmount()));
                            } else {
                                showDescPop(v, 0, String.valueOf(mWithdrawDetail.getWxFee()));
                            }
                        } else if (checkStatus == 4) {
                            if (mWithdrawDetail.getSingleFeeAmount() > 0 && number >= mWithdrawDetail.getSingleFeeAmount()) {
                                showDescPop(v, 1, String.valueOf(mWithdrawDetail.getSingleFeeAmount()));
                            } else {
                                showDescPop(v, 0, String.valueOf(mWithdrawDetail.getAliFee()));
                            }
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        ToastUtils.toast("请输入正确金额");
                    }
                } else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });

        // Tapping the field focuses it and opens the soft keyboard explicitly.
        et_withdrawal_amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_withdrawal_amount.requestFocus();
                KeyboardUtils.showSoftInput(et_withdrawal_amount);
            }
        });

        // Central validation for the amount. Every text change, including the setText calls made
        // inside this watcher and the clearing done by updateUiData and the failure dialog,
        // disables the submit button first and then runs the checks again, so a clamped value is
        // validated on the next pass.
        et_withdrawal_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                setBtnWithdrawalUi(false);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Before the detail has loaded there are no limits or rates, so input goes
                // unchecked and the button stays disabled.
                if (mWithdrawDetail == null) {
                    return;
                }
                String withdrawalAmount = s.toString();
                if (!TextUtils.isEmpty(withdrawalAmount)) {
                    // Partial entries that start with 0 and are shorter than three characters,
                    // such as 0, 0. or 05, are left alone so the user can keep typing;
                    // withdrawAmount and the fee label keep their previous values on this pass.
                    if (withdrawalAmount.startsWith("0") && withdrawalAmount.length() < 3) {
                        return;
                    } else if (withdrawalAmount.startsWith(".")) {
                        //小数点前自动补0
                        withdrawalAmount = "0" + withdrawalAmount;
                        // Example: typing .5 is rewritten with the leading 0 through
                        // formatDoubleString; the setText re-enters this watcher, which checks the
                        // rewritten value, so this pass returns.
                        et_withdrawal_amount.setText(NumberFormatUtils.formatDoubleString(withdrawalAmount));
                        setEdittextCursorToEnd(et_withdrawal_amount);
                        return;
                    } else if (withdrawalAmount.startsWith("00")) {
                        // Leading double zeros of three or more characters, such as 005, parse to
                        // 5.0 and are written back through doubleToString, dropping the extra
                        // zeros; the checks run on the re-entrant pass.
                        double tf = Double.parseDouble(withdrawalAmount);
                        et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(tf));
                        setEdittextCursorToEnd(et_withdrawal_amount);
                        return;
                    }

                    double number = 0;
                    try {
                        // Text the input filter lets through but Double.parseDouble rejects zeroes
                        // the shown net amount and withdrawAmount and stops.
                        number = Double.parseDouble(withdrawalAmount);
                    } catch (Exception e) {
                        e.printStackTrace();
                        mtv_withdrawal_amount.setContentText("0");
                        withdrawAmount = 0;
                        return;
                    }

                    // The fee label is updated before the channel checks, so it follows the typed
                    // number even when a later branch clamps or clears the field.
                    setFeeStatus(number);
                    //提现类型(1-微信提现，3-银行卡提现，4-支付宝提现)
                    if (checkStatus == 1) {
                        //微信提现
                        if (number < WX_MIN_LIMIT) {
                            //输入的金额小于提现下限
                            if (mWithdrawDetail.getAvailableWithdrawal() >= WX_MIN_LIMIT && mWithdrawDetail.getWechatMonthCanWithdrawal() >= WX_MIN_LIMIT && mWithdrawDetail.getWechatCanWithdrawal() >= WX_MIN_LIMIT) {
                                // Below the WeChat minimum the reason is chosen in order: when
                                // available, this month's and today's remaining all reach the
                                // minimum, a plain minimum toast; otherwise the first one that
                                // falls short decides, with the monthly case opening the failure
                                // dialog. Example: minimum 0.32, typing 0.2 with available 10,
                                // monthly 0.1 and daily 5 opens the dialog. The button stays
                                // disabled in every case.
                                ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元");
                            } else if (mWithdrawDetail.getAvailableWithdrawal() < WX_MIN_LIMIT) {
                                ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元，您的可提现金额不足");
                            } else if (mWithdrawDetail.getWechatMonthCanWithdrawal() < WX_MIN_LIMIT) {
                                showWithdrawFailDialog();
                            } else if (mWithdrawDetail.getWechatCanWithdrawal() < WX_MIN_LIMIT) {
                                ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元，您的微信今天还可提现金额不足");
                            }
                        } else if (number <= mWithdrawDetail.getAvailableWithdrawal()) {
                            // Within the available balance, the amount must also fit this month's
                            // WeChat remaining and then today's remaining; only when all three
                            // hold is a net amount computed and the button enabled.
                            if (number <= mWithdrawDetail.getWechatMonthCanWithdrawal()) {
                                if (number <= mWithdrawDetail.getWechatCanWithdrawal()) {
                                    // Net amount for WeChat. With a positive single-fee threshold
                                    // reached, the whole amount pays the rate; else an amount
                                    // within the free quota pays nothing; else only the part above
                                    // the quota pays. Example with rate 0.01: threshold 50 and
                                    // input 60 gives 59.4; no threshold, quota 3 and input 10
                                    // gives (10 - 3) x 0.99 + 3 = 9.93; input 2 gives 2. No
                                    // rounding happens here; doubleToString formats the display
                                    // and withdrawal formats the sent value.
                                    BigDecimal bigDecimal = BigDecimal.valueOf(number);
                                    BigDecimal scaleBigDecimal = BigDecimal.valueOf(mWithdrawDetail.getWechatCommissionRate());
                                    double amount = 0;
                                    if (mWithdrawDetail.getSingleFeeAmount() > 0 && number >= mWithdrawDetail.getSingleFeeAmount()) {
                                        amount = bigDecimal.multiply(BigDecimal.ONE.subtract(scaleBigDecimal)).doubleValue();
                                    } else if (number <= mWithdrawDetail.getCommission()) {
                                        amount = number;
                                    } else {
                                        amount = bigDecimal.subtract(new BigDecimal(mWithdrawDetail.getCommission())).multiply(new BigDecimal("1").subtract(new BigDecimal(mWithdrawDetail.getWechatCommissionRate()))).add(new BigDecimal(mWithdrawDetail.getCommission())).doubleValue();
                                    }
                                    withdrawAmount = amount;
                                    mtv_withdrawal_amount.setContentText(NumberFormatUtils.doubleToString(amount));
                                    setBtnWithdrawalUi(true);
                                } else {
                                    // Over today's WeChat remaining: if that remaining meets the
                                    // minimum the field is overwritten with it, e.g. typing 30
                                    // with 20 left today becomes 20 and is rechecked on the next
                                    // pass; otherwise the field is cleared and the minimum toast
                                    // explains why.
                                    if (mWithdrawDetail.getWechatCanWithdrawal() >= WX_MIN_LIMIT) {
                                        //输入的金额大于微信实际剩余可提现额
                                        et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getWechatCanWithdrawal()));
                                        setEdittextCursorToEnd(et_withdrawal_amount);
                                        ToastUtils.toast("微信今天还可提现只有" + mWithdrawDetail.getWechatCanWithdrawal() + "元");
                                    } else {
                                        et_withdrawal_amount.setText("");
                                        ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元，您的微信今天还可提现金额不足");
                                    }
                                }
                            } else {
                                //输入的金额大于微信当月可提现额
                                showWithdrawFailDialog();
                            }
                        } else {
                            //输入的金额大于可提现额
                            if (number <= mWithdrawDetail.getWechatMonthCanWithdrawal()) {
                                // Above the available balance but within the monthly and daily
                                // WeChat limits, the field is clamped to the available balance,
                                // e.g. available 5 and input 8 becomes 5. If the input also
                                // exceeds today's remaining, the field takes that remaining first
                                // and the next pass narrows it to the available balance if lower;
                                // over the monthly limit the failure dialog opens.
                                if (number <= mWithdrawDetail.getWechatCanWithdrawal()) {
                                    et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                                    setEdittextCursorToEnd(et_withdrawal_amount);
                                    ToastUtils.toast("可提现金额只有" + mWithdrawDetail.getAvailableWithdrawal() + "元");
                                } else {
                                    if (mWithdrawDetail.getWechatCanWithdrawal() >= WX_MIN_LIMIT) {
                                        et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getWechatCanWithdrawal()));
                                        setEdittextCursorToEnd(et_withdrawal_amount);
                                        ToastUtils.toast("微信今天还可提现只有" + mWithdrawDetail.getWechatCanWithdrawal() + "元");
                                    } else {
                                        et_withdrawal_amount.setText("");
                                        ToastUtils.toast("最小提现金额" + WX_MIN_LIMIT + "元，您的微信今天还可提现金额不足");
                                    }
                                }

                            } else {
                                //输入的金额大于微信当月可提现额
                                showWithdrawFailDialog();
                            }
                        }
                    } else if (checkStatus == 3) {
                        //银行卡提现
                        if (s.length() < 3) {
                            //小于3位，特殊处理不提示信息
                            return;
                        }
                        // Bank input under three characters is skipped before any check, so typing
                        // toward a three-digit minimum such as 100 raises no toast at 1 or 10, but
                        // also yields no net amount or enabled button. Below the minimum, a plain
                        // toast appears when balance and today's bank remaining both reach it;
                        // otherwise the field is cleared with the matching reason.
                        if (number < BANK_MIN_LIMIT) {
                            //输入的金额小于提现下限
                            if (mWithdrawDetail.getAvailableWithdrawal() >= BANK_MIN_LIMIT && mWithdrawDetail.getBankCanWithdrawal() >= BANK_MIN_LIMIT) {
                                ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元");
                            } else if (mWithdrawDetail.getAvailableWithdrawal() < BANK_MIN_LIMIT) {
                                et_withdrawal_amount.setText("");
                                ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元，您的可提现金额不足");
                            } else {
                                et_withdrawal_amount.setText("");
                                ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元，您的银行卡今天还可提现金额不足");
                            }
                        } else {
                            //提现额 <= 可提现额
                            if (number <= mWithdrawDetail.getAvailableWithdrawal()) {
                                //银行卡提现没有当月可提的说法
                                if (number <= mWithdrawDetail.getBankCanWithdrawal()) {
                                    // Bank fees have no free quota or threshold: the net amount is
                                    // the input times one minus the private rate, e.g. 200 at rate
                                    // 0.06 gives 188.
                                    BigDecimal bigDecimal = BigDecimal.valueOf(number);
                                    double amount = bigDecimal.multiply(new BigDecimal("1").subtract(new BigDecimal(mWithdrawDetail.getPrivateCommissionRate()))).doubleValue();
                                    withdrawAmount = amount;
                                    mtv_withdrawal_amount.setContentText(NumberFormatUtils.doubleToString(amount));
                                    setBtnWithdrawalUi(true);
                                } else {
                                    // Over today's bank remaining: clamp to it when it still meets
                                    // the bank minimum, otherwise clear the field with the minimum
                                    // toast.
                                    if (mWithdrawDetail.getBankCanWithdrawal() >= BANK_MIN_LIMIT) {
                                        et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getBankCanWithdrawal()));
                                        setEdittextCursorToEnd(et_withdrawal_amount);
                                        ToastUtils.toast("银行卡今天还可提现只有" + mWithdrawDetail.getBankCanWithdrawal() + "元");
                                    } else {
                                        et_withdrawal_amount.setText("");
                                        ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元，您的银行卡今天还可提现金额不足");
                                    }
                                }
                            } else {
                                //提现额 > 可提现额
                                if (number <= mWithdrawDetail.getBankCanWithdrawal()) {
                                    // Over the available balance: when today's bank remaining
                                    // covers the input, clamp to the available balance; otherwise
                                    // clamp to today's remaining and let the next pass narrow
                                    // further. Example: available 110, today 120, input 300
                                    // becomes 120, then 110 on the next pass, then passes the
                                    // checks.
                                    et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                                    setEdittextCursorToEnd(et_withdrawal_amount);
                                    ToastUtils.toast("可提现金额只有" + mWithdrawDetail.getAvailableWithdrawal() + "元");
                                } else {
                                    if (mWithdrawDetail.getBankCanWithdrawal() >= BANK_MIN_LIMIT) {
                                        et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getBankCanWithdrawal()));
                                        setEdittextCursorToEnd(et_withdrawal_amount);
                                        ToastUtils.toast("银行卡今天还可提现只有" + mWithdrawDetail.getBankCanWithdrawal() + "元");
                                    } else {
                                        et_withdrawal_amount.setText("");
                                        ToastUtils.toast("最小提现金额" + BANK_MIN_LIMIT + "元，您的银行卡今天还可提现金额不足");
                                    }
                                }
                            }
                        }
                    } else if (checkStatus == 4) {
                        //支付宝提现
                        if (s.length() == 3 && withdrawalAmount.startsWith("0.1")) {
                            //输入为0.1时不提示信息
                            return;
                        }
                        // The three-character 0.1 entry is skipped before the checks, so typing
                        // 0.1 on the way to 0.11 (the default minimum) raises no toast. Below the
                        // minimum, a plain toast appears when balance and today's Alipay remaining
                        // both reach it; a short balance clears the field, and a short daily
                        // remaining only toasts and leaves the text.
                        if (number < ALIPAY_MIN_LIMIT) {
                            //输入的金额小于提现下限
                            if (mWithdrawDetail.getAvailableWithdrawal() >= ALIPAY_MIN_LIMIT && mWithdrawDetail.getAliCanWithdrawal() >= ALIPAY_MIN_LIMIT) {
                                ToastUtils.toast("最小提现金额" + ALIPAY_MIN_LIMIT + "元");
                            } else if (mWithdrawDetail.getAvailableWithdrawal() < ALIPAY_MIN_LIMIT) {
                                et_withdrawal_amount.setText("");
                                ToastUtils.toast("最小提现金额" + ALIPAY_MIN_LIMIT + "元，您的可提现金额不足");
                            } else {
                                ToastUtils.toast("最小提现金额" + ALIPAY_MIN_LIMIT + "元，您的支付宝今天还可提现金额不足");
                            }

                        } else {
                            //提现额 <= 可提现额
                            if (number <= mWithdrawDetail.getAvailableWithdrawal()) {
                                // Alipay net amount follows the WeChat rule with the Alipay rate
                                // and getAliCommission as free quota, and has no monthly limit.
                                // Example: rate 0.02, no threshold, quota 1 and input 6 gives (6 -
                                // 1) x 0.98 + 1 = 5.9; with a threshold of 5 reached the same
                                // input gives 6 x 0.98 = 5.88.
                                if (number <= mWithdrawDetail.getAliCanWithdrawal()) {
                                    //支付宝今日可提
                                    BigDecimal bigDecimal = BigDecimal.valueOf(number);
                                    BigDecimal scaleBigDecimal = BigDecimal.valueOf(mWithdrawDetail.getAlipayCommissionRate());
                                    double amount = 0;

                                    if (mWithdrawDetail.getSingleFeeAmount() > 0 && number >= mWithdrawDetail.getSingleFeeAmount()) {
                                        amount = bigDecimal.multiply(BigDecimal.ONE.subtract(scaleBigDecimal)).doubleValue();

                                    } else if (number <= mWithdrawDetail.getAliCommission()) {
                                        amount = number;

                                    } else {
                                        amount = bigDecimal.subtract(new BigDecimal(mWithdrawDetail.getAliCommission())).multiply(new BigDecimal("1").subtract(new BigDecimal(mWithdrawDetail.getAlipayCommissionRate()))).add(new BigDecimal(mWithdrawDetail.getAliCommission())).doubleValue();
                                    }

                                    withdrawAmount = amount;
                                    mtv_withdrawal_amount.setContentText(NumberFormatUtils.doubleToString(amount));
                                    setBtnWithdrawalUi(true);
                                } else {
                                    // Over today's Alipay remaining: clamp to it when it still
                                    // meets the Alipay minimum, else clear the field with the
                                    // minimum toast.
                                    if (mWithdrawDetail.getAliCanWithdrawal() >= ALIPAY_MIN_LIMIT) {
                                        //输入的金额大于支付宝实际剩余可提现额
                                        et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAliCanWithdrawal()));
                                        setEdittextCursorToEnd(et_withdrawal_amount);
                                        ToastUtils.toast("支付宝今天还可提现只有" + mWithdrawDetail.getAliCanWithdrawal() + "元");
                                    } else {
                                        et_withdrawal_amount.setText("");
                                        ToastUtils.toast("最小提现金额" + ALIPAY_MIN_LIMIT + "元，您的支付宝今天还可提现金额不足");
                                    }
                                }
                            } else {
                                //提现额 > 可提现额
                                if (number <= mWithdrawDetail.getAliCanWithdrawal()) {
                                    // Over the available balance: the field becomes the available
                                    // balance when today's Alipay remaining also covers the input,
                                    // otherwise today's remaining, and the next pass narrows it
                                    // further if needed.
                                    et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                                    setEdittextCursorToEnd(et_withdrawal_amount);
                                    ToastUtils.toast("可提现金额只有" + mWithdrawDetail.getAvailableWithdrawal() + "元");
                                } else {
                                    if (mWithdrawDetail.getAliCanWithdrawal() >= ALIPAY_MIN_LIMIT) {
                                        //输入的金额大于可提现额
                                        et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAliCanWithdrawal()));
                                        setEdittextCursorToEnd(et_withdrawal_amount);
                                        ToastUtils.toast("支付宝今天还可提现只有" + mWithdrawDetail.getAliCanWithdrawal() + "元");
                                    } else {
                                        et_withdrawal_amount.setText("");
                                        ToastUtils.toast("最小提现金额" + ALIPAY_MIN_LIMIT + "元，您的支付宝今天还可提现金额不足");
                                    }
                                }

                            }
                        }
                    }

                } else {
                    // Empty text zeroes the net amount and refreshes the fee label for 0, which
                    // leaves it visible only when a rate applies with no free quota.
                    mtv_withdrawal_amount.setContentText("0");
                    withdrawAmount = 0;
                    setFeeStatus(0);
                }
            }
        });

        // Fills the field with the whole available balance; the TextWatcher then clamps it to the
        // channel's daily or monthly limit and computes the net amount.
        stv_withdrawal_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }

                if (mWithdrawDetail == null) {
                    return;
                }
                et_withdrawal_amount.setText(NumberFormatUtils.doubleToString(mWithdrawDetail.getAvailableWithdrawal()));
                setEdittextCursorToEnd(et_withdrawal_amount);
            }
        });

        // Checks the selected channel's verification before submitting: when that channel needs
        // verification and its auth status is 3, a failure dialog offers to open the channel's
        // USER_INFO section and nothing is sent; in every other case submitWithdrawal runs.
        mBtnWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (checkStatus == 3 && mWithdrawDetail.getBankIsNeedAuth() == 1) {
                    if (mWithdrawDetail.getBankAuthStatus() == 3) {
                        //校验失败弹窗
                        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "校验失败", "收款信息错误，请更改后再重新提现", 0, "去更改", R.drawable.ic_identity_fail);
                        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                commonOneBtnDialog.dismiss();
                                //跳转绑定银行卡
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Bank-2");
                            }
                        });
                        commonOneBtnDialog.show();
                    } else {
                        LogUtils.d("clickable:" + mBtnWithdrawal.isClickable());
                        submitWithdrawal();
                    }
                } else if (checkStatus == 4 && mWithdrawDetail.getAliIsNeedAuth() == 1) {
                    if (mWithdrawDetail.getAliAuthStatus() == 3) {
                        //校验失败弹窗
                        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "校验失败", "收款信息错误，请更改后再重新提现", 0, "去更改", R.drawable.ic_identity_fail);
                        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                commonOneBtnDialog.dismiss();
                                //跳转绑定支付宝
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Alipay-2");
                            }
                        });
                        commonOneBtnDialog.show();
                    } else {
                        LogUtils.d("clickable:" + mBtnWithdrawal.isClickable());
                        submitWithdrawal();
                    }
                } else if (checkStatus == 1 && mWithdrawDetail.getWxIsNeedAuth() == 1) {
                    LogUtils.d("clickable:" + mBtnWithdrawal.isClickable());
                    if (mWithdrawDetail.getWxAuthStatus() == 3) {
                        //校验失败弹窗
                        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "校验失败", "收款信息错误，请更改后再重新提现", 0, "去更改", R.drawable.ic_identity_fail);
                        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                commonOneBtnDialog.dismiss();
                                //跳转绑定微信
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "WeChat-2");
                            }
                        });
                        commonOneBtnDialog.show();
                    } else {
                        LogUtils.d("clickable:" + mBtnWithdrawal.isClickable());
                        submitWithdrawal();
                    }
                } else {
                    submitWithdrawal();
                }
            }
        });

        // Account row for bank or Alipay, acting only when the selected channel needs
        // verification: statuses 0, 1 and 2 open its USER_INFO section directly, status 3 first
        // shows the failure dialog with the same target, and any other status does nothing.
        llAlipayBankInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (checkStatus == 3 && mWithdrawDetail.getBankIsNeedAuth() == 1) {
                    if (mWithdrawDetail.getBankAuthStatus() == 0 || mWithdrawDetail.getBankAuthStatus() == 1 || mWithdrawDetail.getBankAuthStatus() == 2) {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Bank-2");
                    } else if (mWithdrawDetail.getBankAuthStatus() == 3) {
                        //失败弹窗
                        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "校验失败", "收款信息错误，请更改后再重新提现", 0, "去更改", R.drawable.ic_identity_fail);
                        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                commonOneBtnDialog.dismiss();
                                //跳转绑定银行卡
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Bank-2");
                            }
                        });
                        commonOneBtnDialog.show();
                    }
                } else if (checkStatus == 4 && mWithdrawDetail.getAliIsNeedAuth() == 1) {
                    if (mWithdrawDetail.getAliAuthStatus() == 0 || mWithdrawDetail.getAliAuthStatus() == 1 || mWithdrawDetail.getAliAuthStatus() == 2) {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Alipay-2");
                    } else if (mWithdrawDetail.getAliAuthStatus() == 3) {
                        //失败弹窗
                        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "校验失败", "收款信息错误，请更改后再重新提现", 0, "去更改", R.drawable.ic_identity_fail);
                        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                commonOneBtnDialog.dismiss();
                                //跳转绑定支付宝
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Alipay-2");
                            }
                        });
                        commonOneBtnDialog.show();
                    }
                }
            }
        });

        // Opens WeChat customer service, the same call as the toolbar's first right button.
        tv_contact_service_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });

        // WeChat row: when WeChat is bound, or no member is known yet, it routes by the WeChat
        // auth status the same way the account row does; when a known member is unbound it shows
        // the bind dialog.
        mLlWxInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMineInfo == null || mMineInfo.getWxBind() == 1) {
                    if (mWithdrawDetail != null && mWithdrawDetail.getWxIsNeedAuth() == 1) {
                        if (mWithdrawDetail.getWxAuthStatus() == 0 || mWithdrawDetail.getWxAuthStatus() == 1 || mWithdrawDetail.getWxAuthStatus() == 2) {
                            QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Wechat-2");
                        } else if (mWithdrawDetail.getWxAuthStatus() == 3) {
                            CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "校验失败", "收款信息错误，请更改后再重新提现", 0, "去更改", R.drawable.ic_identity_fail);
                            commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                                @Override
                                public void onClickBtn() {
                                    commonOneBtnDialog.dismiss();
                                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Wechat-2");
                                }
                            });
                            commonOneBtnDialog.show();
                        }
                    }
                } else {
                    showBindDialog().show();
                }
            }
        });
    }

    /**
     * Builds a fresh bind dialog and returns it without showing it; the WeChat row shows it
     * directly and withdrawFail queues it. A successful bind toasts and reloads everything through
     * getData, a failure toasts the message, and the video callbacks do nothing.
     */
    private CommonOneBtnDialog showBindDialog() {
        bindAccountDialog = new CommonOneBtnDialog(_mActivity, "绑定微信", "请绑定微信再进行提现！", 1, "绑定微信", R.drawable.ic_bind_wx);
        bindAccountDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                bindAccountDialog.dismiss();
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_WECHAT", "", new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String result) {
                        ToastUtils.toast(com.hz.wzsdk.core.R.string.hzwz_text_bind_success);
                        getData();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        ToastUtils.toast(message);
                    }

                    @Override
                    public void onRewardVideoShown(WzAdInfo adInfo) {
                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }

                    @Override
                    public void onVideoClose(boolean isReward) {

                    }
                });
            }
        });
        return bindAccountDialog;
    }

    /**
     * Inflates the small fee popup: type 1 shows the single-fee threshold text, type 0 the
     * free-quota text, both around the given price string. The popup is 49dp high and closes on an
     * outside touch.
     */
    private void showDescPop(View view, int type, String price) {
        EasyPopup mCirclePop = new EasyPopup(_mActivity);
        View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_free_tax, null);
        MultipleTextView mtv_total_amount = contentView.findViewById(R.id.mtv_total_amount);

        if (type == 1) {
            mtv_total_amount.setPrefixText("单笔提现超过");
            mtv_total_amount.setContentText(price);
            mtv_total_amount.setSuffixText("元后需\n要交纳手续费");
        } else if (type == 0) {
            mtv_total_amount.setPrefixText("免手续费额度：");
            mtv_total_amount.setContentText(price);
            mtv_total_amount.setSuffixText("元");
        }

        mCirclePop.setContentView(contentView)
                .setHeight(getResources().getDimensionPixelSize(R.dimen.dp_49))
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .createPopup();

        // Positioning runs 120 ms later, after the hideSoftInput requested by the fee icon's
        // click. measure(0, 0) uses unspecified specs to get the natural size; the popup is
        // centred over the anchor and placed 10 px above it. Example: anchor at x 300 and 40 px
        // wide with a 200 px popup gives x = 300 + (40 - 200) / 2 = 220.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location = new int[2];
                view.getLocationOnScreen(location);

                final int x = location[0];
                final int y = location[1];
                contentView.measure(0, 0);
                int popWidth = contentView.getMeasuredWidth();
                int popHeight = contentView.getMeasuredHeight();
                int showViewWidth = view.getWidth();

                int gravityX = x + (showViewWidth - popWidth) / 2;
                int gravity = y - popHeight - 10;

                mCirclePop.showAtLocation(view, Gravity.NO_GRAVITY, gravityX, gravity);
            }
        }, 120L);
    }

    /**
     * Queues the channel-failure dialog through DialogQueueManager. Its button switches the page
     * to Alipay with the same steps as the Alipay tab, and dismissal clears the amount field,
     * which through the TextWatcher zeroes withdrawAmount. Used by the WeChat monthly-limit
     * branches and by one withdrawFail code.
     */
    private void showWithdrawFailDialog() {
        WithdrawFailedDialog withdrawFailedDialog = new WithdrawFailedDialog(_mActivity);
        DialogQueueManager.INSTANCE.addTask(_mActivity, withdrawFailedDialog);
        withdrawFailedDialog.setClickCallback(new WithdrawFailedDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                withdrawFailedDialog.dismiss();
                checkStatus = 4;

                rlWxBind.setVisibility(View.GONE);
                rlAlipayBankBind.setVisibility(View.VISIBLE);
                llWx.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                llBank.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                llAlipay.setBackgroundResource(R.drawable.ic_withdrawal_check);
                mtvWithdrawalStart.setVisibility(View.VISIBLE);
                tvWithdrawTips.setText("提现金额24小时内到账，如遇节假日和特殊情况会适当延迟");
                ll_withdrawal_tips.setVisibility(View.VISIBLE);
                updateUiData(mWithdrawDetail, false);
            }
        });

        withdrawFailedDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                et_withdrawal_amount.setText("");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onResume() {

            }
        });
    }

    /**
     * Stores the member and redraws the WeChat row; a null argument is ignored so the last known
     * member stays. Bind flag 0 shows the bind prompt with the arrow; otherwise the nickname is
     * shown and the arrow appears only when the detail says WeChat needs verification.
     */
    private void updateMineInfo(MineInfo mineInfo) {
        if (mineInfo == null) {
            return;
        }
        mMineInfo = mineInfo;
        if (mMineInfo.getWxBind() == 0) {
            mCtvWxStatus.setText("未绑定微信");
            mCtvWxNick.setText("绑定微信");
            mIvArrow.setVisibility(View.VISIBLE);
            mCtvWxNick.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
        } else {
            mCtvWxStatus.setText("微信账号昵称");
            mCtvWxNick.setText(mineInfo.getNickName());
            if (mWithdrawDetail != null && mWithdrawDetail.getWxIsNeedAuth() == 1) {
                mIvArrow.setVisibility(View.VISIBLE);
            } else {
                mIvArrow.setVisibility(View.GONE);
            }
            mCtvWxNick.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
        }
    }

    /**
     * First visible load: shows the loading view over the whole page and starts getData; later
     * reloads come from the swipe, dialogs and bind results.
     */
    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showLoading(mMainView);
        getData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    /**
     * Page-data success: clears the loading states, the spinner and the error view, then updates
     * the member. The rule text turns two-character backslash-n sequences into real line breaks,
     * so a one-line rule with those markers shows as several lines; an empty rule leaves the tips
     * view as it was.
     */
    @Override
    public void onWithdrawalPageDataResult(MineInfo mineInfo, WithdrawalConfigBean withdrawalConfigBean) {
        hideLoading();
        hideLoading(mMainView);
        mSwipe.setRefreshing(false);
        hideErrorView(mMainView);
        updateMineInfo(mineInfo);
        if (!TextUtils.isEmpty(withdrawalConfigBean.getRule())) {
            mTvTips.setVisibility(View.VISIBLE);
            mTvTips.setText(withdrawalConfigBean.getRule().replace("\\n", "\n"));
        }
    }

    /**
     * Page-data failure: stops both loading forms and the spinner and shows the error view over
     * the page.
     */
    @Override
    public void onWithdrawalPageError() {
        hideLoading();
        hideLoading(mMainView);
        mSwipe.setRefreshing(false);
        showErrorView(mMainView);
    }

    /**
     * Builds the request for the chosen type. The available-withdrawal field gets the gross amount
     * typed by the user (left at the bean's default if the text does not parse), while the
     * withdrawn amount is withdrawAmount, the watcher's net value, formatted to two decimals. Bank
     * requests carry the bank account fields, Alipay requests the name, mobile, identity and
     * Alipay account from the detail, and WeChat adds nothing beyond the type.
     */
    private void withdrawal(int type) {
        FissionWithdrawRequestBean bean = new FissionWithdrawRequestBean();
        try {
            bean.setAvailableWithdrawal(Double.parseDouble(et_withdrawal_amount.getText().toString()));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        bean.setWithdrawnAmount(NumberFormatUtils.formatDouble(String.valueOf(withdrawAmount), 2, 1));
        if (type == 1) {
            bean.setWithdrawType(1);
        } else if (type == 3) {
            bean.setWithdrawType(3);
            bean.setBankAccount(mWithdrawDetail.getBankAccount());
            bean.setBankAccountIdCard(mWithdrawDetail.getBankAccountIdCard());
            bean.setBankAccountMobile(mWithdrawDetail.getBankAccountMobile());
            bean.setBankAccountNumber(mWithdrawDetail.getBankAccountNumber());
        } else if (type == 4) {
            bean.setWithdrawType(4);
            bean.setName(mWithdrawDetail.getName());
            bean.setMobile(mWithdrawDetail.getMobile());
            bean.setIdentity(mWithdrawDetail.getIdentity());
            bean.setAlipayAccount(mWithdrawDetail.getAlipayAccount());
        }
        // Loading is shown just before each request is sent, so the presenter callbacks are what hide it.
        // A WeChat auth status of 2 puts a choice dialog in the queue first. Only its right button
        // sends the request, while the left button opens the guide without withdrawing.
        if (type == 1 && mMineInfo.getWxAuthStatus() == 2) {
            WxAuthFailDialog wxAuthFailDialog = new WxAuthFailDialog(_mActivity);
            wxAuthFailDialog.setCallBack(new WxAuthFailDialog.OnTwobtnCallback() {
                @Override
                public void leftClick() {
                    wxAuthFailDialog.dismiss();
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "WX_REAL_GUIDE");
                }

                @Override
                public void rightClick() {
                    wxAuthFailDialog.dismiss();
                    showLoading();
                    mPresenter.withdraw(bean);
                }
            });
            DialogQueueManager.INSTANCE.addTask(_mActivity, wxAuthFailDialog);
        } else {
            showLoading();
            mPresenter.withdraw(bean);
        }
    }

    /**
     * Success: picks the payout text for the type, copies amount, fee, fee rate and link from the
     * result when present (a null result leaves them null and 0), and queues the success dialog.
     * It also posts the updateWithdrawalCfg event, and dismissing the dialog reloads the page
     * through getData.
     */
    @Override
    public void withdrawSuccess(int type, FissionWithdrawResultBean bean) {
        hideLoading();
        String dec = "";
        if (type == 1) {
            dec = "提现金额通过微信发放，请注意查收！工作日24小时内到账，非工作日可能顺延";
        } else if (type == 3) {
            dec = "提现金额通过银行卡发放，请注意查收！工作日24小时内到账，非工作日可能顺延";
        } else if (type == 4) {
            dec = "提现金额通过支付宝发放，请注意查收！工作日24小时内到账，非工作日可能顺延";
        }

        String showAmount = null, fee = null, openlink = null;
        double feeRate = 0;
        if (bean != null) {
            showAmount = bean.getShowAmount();
            fee = bean.getFee();
            feeRate = bean.getFeeRate();
            openlink = bean.getOpenlink();
        }

        BaseDialog baseDialog = new WithdrawalSuccessDialog(getActivity(), showAmount, fee, feeRate, dec, openlink);

        DialogQueueManager.INSTANCE.addTask(_mActivity, baseDialog);
        //更新提现配置
        Dispatcher.getInstance().post("updateWithdrawalCfg");
        baseDialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
            @Override
            public void onShow() {

            }

            @Override
            public void onDismiss() {
                //刷新页面数据
                getData();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onResume() {

            }
        });
    }

    /**
     * Queues the verification-failure dialog whose button opens USER_INFO with the given section
     * name.
     */
    private void withdrawalFailDialog(String param) {
        CommonOneBtnDialog commonOneBtnDialog = new CommonOneBtnDialog(_mActivity, "校验失败", "收款信息错误，请更改后再重新提现", 0, "去更改", com.hz.wzsdk.core.R.drawable.ic_identity_fail);
        commonOneBtnDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                commonOneBtnDialog.dismiss();
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", param);
            }
        });
        DialogQueueManager.INSTANCE.addTask(_mActivity, commonOneBtnDialog);
    }

    /**
     * Failure routing by code. Codes 600012, 600013, 200089 and 200081 each get a CommonDialog
     * with the server message; 200090 opens the account-error dialog for the selected channel;
     * 200097 only toasts; 200098 only reloads page data; 200101 queues the channel-failure dialog.
     * Other codes give a failure or bind dialog on WeChat, by the bind flag, and a toast
     * elsewhere. Only dialogs held in the local variable are queued below and reload the page when
     * dismissed.
     */
    @Override
    public void withdrawFail(String code, String message) {
        hideLoading();
        BaseDialog dialog = null;
        if (TextUtils.equals(code, "600012") || TextUtils.equals(code, "600013")) {
            //提现失败
            dialog = new CommonDialog(_mActivity, "提现失败", message, "如有疑问，请联系", R.drawable.ic_identity_fail);

        } else if (TextUtils.equals(code, "200089")) {
            //限制收款
            dialog = new CommonDialog(_mActivity, "限制收款", message, "如有疑问，请联系", R.drawable.ic_limit_reward);

        } else if (TextUtils.equals(code, "200081")) {
            //已申请提现
            dialog = new CommonDialog(_mActivity, "已申请提现", message, "如有疑问，请联系", R.drawable.ic_apply_withdrawal);

        } else if (TextUtils.equals(code, "200090")) {
            //账号信息错误弹窗
            if (checkStatus == 1) {
                DialogManager.getInstance().showAccountInfoErrorDialog(_mActivity, "Wechat-2");
            } else if (checkStatus == 4) {
                DialogManager.getInstance().showAccountInfoErrorDialog(_mActivity, "Alipay-2");
            } else if (checkStatus == 3) {
                DialogManager.getInstance().showAccountInfoErrorDialog(_mActivity, "Bank-2");
            } else {
                DialogManager.getInstance().showAccountInfoErrorDialog(_mActivity, "2");
            }

        } else if (TextUtils.equals(code, "200097")) {
            ToastUtils.toast(message);
        } else if (TextUtils.equals(code, "200098")) {
            //重新获取提现页面数据
            mPresenter.getWithdrawalPageData();

        } else if (TextUtils.equals(code, "200101")) {
            showWithdrawFailDialog();
        } else {
            if (checkStatus == 1) {
                if (mMineInfo != null && mMineInfo.getWxBind() == 1) {
                    dialog = new CommonDialog(_mActivity, "提现失败", message, "如有疑问，请联系", R.drawable.ic_identity_fail);
                } else {
                    dialog = showBindDialog();
                }
            }else{
                ToastUtils.toast(message);
            }
        }
        if (dialog != null) {
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
            dialog.addOnDialogListener(new BaseDialog.OnDialogListener() {
                @Override
                public void onShow() {

                }

                @Override
                public void onDismiss() {
                    getData();
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onResume() {

                }
            });
        }
    }

    /**
     * Calls DialogApi.showChap and hides the keyboard as the page goes away.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogApi.getInstance().showChap(_mActivity);
        KeyboardUtils.hideSoftInput(_mActivity);
    }

    /**
     * Bus events: a MineInfo redraws the WeChat row, and the updateJwWithdrawal string re-requests
     * the withdrawal detail with true.
     */
    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof MineInfo) {
            MineInfo mineInfo = (MineInfo) event;
            updateMineInfo(mineInfo);
        } else if (event instanceof String && "updateJwWithdrawal".equals(event)) {
            mPresenter.applyWithdrawDetail(true);
        }
    }

    /**
     * Wallet summary: sets and animates the balance. A positive audited amount string is shown in
     * the pending line; otherwise, for service type st, a positive pending amount is shown under a
     * different prefix, and in all other cases the line is hidden. A null bean changes nothing.
     */
    @Override
    public void multiFissionMyMoney(MultiFissionMyMoneyBean multiFissionMyMoneyBean) {
        if (multiFissionMyMoneyBean != null) {
            mRmtvAvailableAmount.setContentText(multiFissionMyMoneyBean.getAvailableWithdrawal());
            mRmtvAvailableAmount.runWithAnimation(multiFissionMyMoneyBean.getAvailableWithdrawal());
            if (!TextUtils.isEmpty(multiFissionMyMoneyBean.getShowAuditedAmount()) && Double.parseDouble(multiFissionMyMoneyBean.getShowAuditedAmount()) > 0) {
                mTvCheckPending.setVisibility(View.VISIBLE);
                mTvCheckPending.setContentText(multiFissionMyMoneyBean.getShowAuditedAmount());
            } else {
                if (TextUtils.equals("st", multiFissionMyMoneyBean.getServiceType())) {
                    if (multiFissionMyMoneyBean.getPendingAmount() > 0) {
                        mTvCheckPending.setVisibility(View.VISIBLE);
                        mTvCheckPending.setPrefixText("提现待确认");
                        mTvCheckPending.setContentText(String.valueOf(multiFissionMyMoneyBean.getPendingAmount()));
                    } else {
                        mTvCheckPending.setVisibility(View.GONE);
                    }
                } else {
                    mTvCheckPending.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Wallet-summary failure only toasts the message; the balance keeps its last value.
     */
    @Override
    public void multiFissionMyMoneyFail(String msg) {
        ToastUtils.toast(msg);
    }

    /**
     * Hands three requests to TaskManager as one task: the wallet summary, the page rules with the
     * member, and the withdrawal detail with false. Each answer comes back through its own
     * callback.
     */
    private void getData() {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                fissionsInviteMyMoneyPresenter.getMultiFissionWithdrawMyWallet();
                mPresenter.getWithdrawalPageData();
                mPresenter.applyWithdrawDetail(false);
            }
        });
    }

    /**
     * Opens phone binding; a successful bind reloads the page, while failures and the video
     * callbacks are ignored.
     */
    private void bindPhone() {
        QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String result) {
                getData();
            }

            @Override
            public void onFail(String code, String message) {

            }

            @Override
            public void onRewardVideoShown(WzAdInfo adInfo) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onVideoClose(boolean isReward) {

            }
        });
    }

    /**
     * The result flag goes straight to updateUiData, which clears the amount field only when it is
     * false.
     */
    @Override
    public void applyWithdrawDetail(FissionApplyWithdrawBean bean, boolean result) {
        updateUiData(bean, result);
    }

    /**
     * 更新提现页面数据
     *
     * @param bean
     */
    private void updateUiData(FissionApplyWithdrawBean bean, boolean result) {
        // A null bean is ignored so the last detail stays in use. Otherwise the detail is stored,
        // the field is cleared when result is false (the TextWatcher then zeroes withdrawAmount),
        // the button is disabled for a balance of 0 or less, and the total withdrawn is shown.
        if (bean != null) {
            mWithdrawDetail = bean;
            if (!result) {
                //先清空
                et_withdrawal_amount.setText("");
            }
            if (mWithdrawDetail.getAvailableWithdrawal() <= 0) {
                //禁用提现按钮
                setBtnWithdrawalUi(false);
            }

            mtv_withdrawal_total.setContentText(String.valueOf(bean.getWithdrawnAmount()));

            // The three minimums are replaced by the server values here, so the tab gate, the
            // watcher's checks and the toasts use them from now on.
            WX_MIN_LIMIT = bean.getMinWithdrawalAmount();
            ALIPAY_MIN_LIMIT = bean.getMinAliWithdrawalAmount();
            BANK_MIN_LIMIT = bean.getMinBankWithdrawalAmount();
            LogUtils.d("提现最低金额：WX_MIN_LIMIT:" + WX_MIN_LIMIT + "===ALIPAY_MIN_LIMIT:" + ALIPAY_MIN_LIMIT + "===BANK_MIN_LIMIT:" + BANK_MIN_LIMIT);
            String wxScale = "";
            String aliScale = "";
            // WeChat: shows the WeChat minimum and the fee label under the rate-without-quota
            // rule, keeps the submit button and contact link visible, and redraws the WeChat row
            // so its arrow follows the new auth flag.
            if (checkStatus == 1) {
                mtvWithdrawalStart.setContentText(WX_MIN_LIMIT + "");
                wxScale = NumberFormatUtils.doubleToString(bean.getWechatCommissionRate() * 100) + "%";
                if (bean.getWechatCommissionRate() > 0 && bean.getCommission() <= 0) {
                    mtv_withdrawal_fee.setVisibility(View.VISIBLE);
                    ivWithdrawalTips.setVisibility(View.VISIBLE);
                    mtv_withdrawal_fee.setContentText(wxScale);
                } else {
                    mtv_withdrawal_fee.setVisibility(View.GONE);
                    ivWithdrawalTips.setVisibility(View.GONE);
                }
                mBtnWithdrawal.setVisibility(View.VISIBLE);
                tv_contact_service_1.setVisibility(View.VISIBLE);
                updateMineInfo(mMineInfo);
            } else if (checkStatus == 3) {
                // Bank: shows the private rate whenever it is above 0, with an empty suffix, plus
                // the bound card number or a bind prompt; the start-amount line keeps the state
                // the bank tab gave it.
                wxScale = NumberFormatUtils.doubleToString(bean.getPrivateCommissionRate() * 100) + "%";
                if (bean.getPrivateCommissionRate() > 0) {
                    mtv_withdrawal_fee.setVisibility(View.VISIBLE);
                    mtv_withdrawal_fee.setContentText(wxScale);
                    mtv_withdrawal_fee.setSuffixText("");
                } else {
                    mtv_withdrawal_fee.setVisibility(View.GONE);
                }
                if (mWithdrawDetail.getAvailableWithdrawal() <= 0) {
                    //禁用提现按钮
                    setBtnWithdrawalUi(false);
                }

                if (!TextUtils.isEmpty(bean.getBankAccountNumber())) {
                    ctvAlipayBankStatus.setText("银行卡账号");
                    ctvAlipayBankNickname.setText(bean.getBankAccountNumber());
                } else {
                    ctvAlipayBankStatus.setText("未绑定银行卡");
                    ctvAlipayBankNickname.setText("绑定银行卡");
                }
            } else if (checkStatus == 4) {
                // Alipay: same fee rule as WeChat using the Alipay rate and quota, plus the bound
                // Alipay account or a bind prompt.
                mtvWithdrawalStart.setContentText(ALIPAY_MIN_LIMIT + "");
                aliScale = NumberFormatUtils.doubleToString(bean.getAlipayCommissionRate() * 100) + "%";

                if (bean.getAlipayCommissionRate() > 0 && bean.getAliCommission() <= 0) {
                    mtv_withdrawal_fee.setVisibility(View.VISIBLE);
                    ivWithdrawalTips.setVisibility(View.VISIBLE);
                    mtv_withdrawal_fee.setContentText(aliScale);
                } else {
                    mtv_withdrawal_fee.setVisibility(View.GONE);
                    ivWithdrawalTips.setVisibility(View.GONE);
                }

                if (!TextUtils.isEmpty(bean.getAlipayAccount())) {
                    ctvAlipayBankStatus.setText("支付宝账号");
                    ctvAlipayBankNickname.setText(bean.getAlipayAccount());
                } else {
                    ctvAlipayBankStatus.setText("未绑定支付宝");
                    ctvAlipayBankNickname.setText("绑定支付宝");
                }
            }
        }
    }

    /**
     * Detail failure only toasts; mWithdrawDetail keeps the last loaded value.
     */
    @Override
    public void applyWithdrawDetailFail(String msg) {
        ToastUtils.toast(msg);
    }
}
