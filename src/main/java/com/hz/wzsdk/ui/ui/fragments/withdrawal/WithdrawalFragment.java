/*
 * Drives a withdrawal screen: it loads account info and a withdrawal config through
 * WithdrawalPresenter on a background worker, then fills a grid of amount grades, the balance
 * header, the fee row and the payout button from the result. Shared fields tie the steps together:
 * checkStatus picks the payout channel (1 for the WeChat tab, 4 for the Alipay tab), walletType
 * picks which balance is shown, and the static lastPosition keeps the chosen grade across reloads.
 * A tap on the button passes ban checks and a notice dialog before withdrawal() routes the
 * selected grade to the presenter, to another app or to a download. onWithdrawalResult turns the
 * outcome into a dialog, a toast or a reload, and a two-step guide overlay can follow a load while
 * a stored flag is set.
 */
package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.lib.xui.widget.guidview.FocusShape;
import com.hz.lib.xui.widget.guidview.GuideCaseView;
import com.hz.lib.xui.widget.guidview.focusRectAtPositionListener;
import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.common.NumberFormatUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.ColourTextView;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.RollingMultipleTextView;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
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
import com.hz.wzsdk.core.entity.assets.WithdrawalNodeListBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.AdDialog;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.IndexNoticeDialog;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;
import com.hz.wzsdk.core.ui.dialog.JwBrushDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawFailedDialog;
import com.hz.wzsdk.core.ui.dialog.WithdrawalSuccessDialog;
import com.hz.wzsdk.core.ui.dialog.WxAuthFailDialog;
import com.hz.wzsdk.ui.IView.assets.IWithdrawalView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.assets.WithdrawalPresenter;
import com.hz.wzsdk.ui.ui.adapter.withdrawal.WithdrawalModeGradAdapter;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 提现页面
 *
 */
public class WithdrawalFragment extends BaseCoreFragment implements IWithdrawalView {

    /**
     * Filled through the InjectPresenter annotation; every data load and withdrawal request goes
     * through it, and its answers come back through the IWithdrawalView methods below.
     */
    @InjectPresenter
    private WithdrawalPresenter mPresenter;

    private SwipeRefreshLayout mSwipe;
    private RelativeLayout mBtnWithdrawal;
    private RollingMultipleTextView mRmtvAvailableAmount;
    private ImageView mIvArrow;
    private GridView mGridView;
    private TextView mCtvWxNick, mCtvWxStatus, mTvTips;
    private WithdrawalModeGradAdapter mAdapter;
    private RelativeLayout rlRecord;
    private TextView tvMore;
    private RecyclerView rcvRecord;

    private MultipleTextView mtvWithdrawalFee;

    private MultipleTextView mtvWithdrawalMoney;

    private MultipleTextView mTvCheckPending;

    /**
     * Latest config from onWithdrawalPageDataResult. Its list also carries each grade's select
     * flag, so those flags are the selection state that withdrawal() and the grid adapter read.
     * Null until the first load succeeds.
     */
    private WithdrawalConfigBean mConfigBean;

    private ViewGroup mMainView;

    private FrameLayout flAdContainer;

    private LinearLayout mLlWxInfo;
    /**
     * Read when a grade has isAssign 2 and appNodeType 1. While it is null or empty,
     * refreshWithdrawBtn labels such grades from the grade's own target app fields, and
     * withdrawal() sends them to the WZ_DOWNLOAD page unless this app is the wz package.
     */
    private WithdrawalNodeListBean mNodeListBean;

    private ImageView ivWithdrawalTips;


    private RelativeLayout rl_fee;
    /**
     * Last MineInfo passed to updateMineInfo; read for the login check (mobile), WeChat binding
     * and WeChat auth status. While it is null, the checks that read it take their fallback
     * branches.
     */
    private MineInfo mMineInfo;

    private ImageView ivWithDrawal;
    private ViewGroup ivWithDrawalLayout;
    private TextView tvWithDrawal;
    /**
     * Grade last passed to refreshWithdrawBtn; the tips icon reads it to choose the single-fee
     * text over the fee-free quota text.
     */
    private WithdrawalConfigBean.WithdrawalModeBean curWithDrawalBean;


    private LinearLayout llTipsCheck;
    private TextView tvContactService;
    private ShapeTextView stvWithdrawalRecord, stvRedpacketRecord;
    private TextView tvTipsTitle;

    private ImageView ivCheckStatus;

    /**
     * Payout channel sent with every request and read by the result handler: 1 when the WeChat tab
     * is chosen, 4 for the Alipay tab.
     */
    private int checkStatus = 1;

    private LinearLayout llWxWithdrawal;
    private LinearLayout llAlipayWithdrawal;

    private NestedScrollView nsvWithdrawal;

    /**
     * Held in a field so the bind callback dismisses the same dialog instance it belongs to.
     */
    private CommonOneBtnDialog bindAccountDialog;

    /**
     * Both guide overlays are kept in fields so onBackPressedSupport can remove whichever is open.
     */
    private GuideCaseView guideCaseView;

    /**
     * True while the rules text is collapsed to two lines; the toggle in initListener flips it.
     */
    private boolean checkUp = true;

    /**
     * Set by the first result that hides the Alipay tab, so the forced WeChat reload runs once
     * instead of after every result.
     */
    public boolean isGet = false;

    /**
     * Wallet kind read from the arguments, default 1; 1 shows the main balance from MineInfo, 3
     * shows the red-packet amounts from the config.
     */
    private int walletType = 1;

    private WithdrawalConfigBean.WithdrawalModeBean mOneMoneyBean;

    private GuideCaseView guideCaseView1;

    /**
     * Shown whenever the fee row rl_fee is hidden, and hidden whenever it shows.
     */
    private View view;

    /**
     * Index of the chosen grade in the sorted list, applied after each load. Being static, it is
     * shared by all instances of this fragment and outlives any one of them; most reload paths set
     * it to 0 first.
     */
    private static int lastPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdrawal;
    }


    /**
     * Stops at the first grade that is not a function entry, then marks that grade selected and
     * refreshes the button for it. An empty list, or one with only function entries, selects
     * nothing here.
     */
    private void initWithdrawalConfig(WithdrawalConfigBean mConfigBean) {
        for (int i = 0; i < mConfigBean.getList().size(); i++) {
            if (!mPresenter.checkWithdrawalGradeIsFunc(mConfigBean.getList().get(i))) {
                WithdrawalConfigBean.WithdrawalModeBean bean = mConfigBean.getList().get(i);
                bean.setSelect(true);
                refreshWithdrawBtn(bean);
                break;
            }
        }
    }

    /**
     * Stores walletType in the arguments so initView can read it back; without the argument
     * initView falls back to 1.
     */
    public static WithdrawalFragment newInstance(int walletType) {
        Bundle bundle = new Bundle();
        bundle.putInt("walletType", walletType);
        WithdrawalFragment fragment = new WithdrawalFragment();
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    public void initView() {
        if (getArguments() != null) {
            walletType = getArguments().getInt("walletType", 1);
        }
        // mMainView hosts the loading and error views that the load callbacks show and hide.
        mMainView = (ViewGroup) findViewById(R.id.main_view);
        mSwipe = (SwipeRefreshLayout) findViewById(R.id.srl_withdrawal);
        mBtnWithdrawal = (RelativeLayout) findViewById(R.id.btn_withdrawal);
        ivWithDrawal = (ImageView) findViewById(R.id.iv_withdrawal);
        ivWithDrawalLayout = (ViewGroup) findViewById(R.id.iv_withdrawal_layout);
        tvWithDrawal = (TextView) findViewById(R.id.tv_withdrawal);
        mRmtvAvailableAmount = (RollingMultipleTextView) findViewById(R.id.ctv_available_amount);
        stvWithdrawalRecord = (ShapeTextView) findViewById(R.id.stv_withdrawal_record);
        view = findViewById(R.id.view);


        mRmtvAvailableAmount.setNumberIndex(1);
        mRmtvAvailableAmount.setUnit(2);
        mGridView = (GridView) findViewById(R.id.gv_grade);
        mLlWxInfo = (LinearLayout) findViewById(R.id.ll_wx_info);
        mIvArrow = (ImageView) findViewById(R.id.iv_arrow);
        mCtvWxNick = (TextView) findViewById(R.id.ctv_wx_nickname);
        mCtvWxStatus = (TextView) findViewById(R.id.ctv_wx_status);
        mTvTips = (TextView) findViewById(R.id.tv_tips);

        // A transparent selector removes the GridView's own press and focus highlight from the
        // grade cells.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mAdapter = new WithdrawalModeGradAdapter(getContext());
        mGridView.setAdapter(mAdapter);

        rlRecord = (RelativeLayout) findViewById(R.id.rl_record);
        tvMore = (TextView) findViewById(R.id.tv_more);
        rcvRecord = (RecyclerView) findViewById(R.id.rcv);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        rcvRecord.setLayoutManager(new LinearLayoutManager(getContext()));

        mTvCheckPending = (MultipleTextView) findViewById(R.id.mtv_check_pending);

        mtvWithdrawalFee = (MultipleTextView) findViewById(R.id.mtv_withdrawal_fee);

        ColourTextView ctbWdRecord = (ColourTextView) findViewById(R.id.ctb_wd_record);
        TextPaint paint = ctbWdRecord.getPaint();
        paint.setFakeBoldText(true);


        // The bottom banner is requested once, into flAdContainer, with the page-bottom ad slot
        // from the global config.
        AdManager.getInstance().showBanner(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());

        llTipsCheck = (LinearLayout) findViewById(R.id.ll_tips_check);

        ivCheckStatus = (ImageView) findViewById(R.id.iv_check_status);

        tvContactService = (TextView) findViewById(R.id.tv_contact_service);

        tvTipsTitle = (TextView) findViewById(R.id.tv_tips_title);

        mtvWithdrawalMoney = (MultipleTextView) findViewById(R.id.mtv_withdrawal_money);

        ivWithdrawalTips = (ImageView) findViewById(R.id.iv_withdrawal_tips);
        rl_fee = (RelativeLayout) findViewById(R.id.rl_fee);

        nsvWithdrawal = (NestedScrollView) findViewById(R.id.nsv_withdrawal);

        llWxWithdrawal = (LinearLayout) findViewById(R.id.ll_wx_withdrawal);

        llAlipayWithdrawal = (LinearLayout) findViewById(R.id.ll_alipay_withdrawal);

        stvRedpacketRecord = (ShapeTextView) findViewById(R.id.stv_redpacket_record);

        // Wallet type 3 makes the withdrawal record button visible; every other type hides the
        // red-packet record button.
        switch (walletType) {
            case 3:
                stvWithdrawalRecord.setVisibility(View.VISIBLE);
                break;
            default:
                stvRedpacketRecord.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onBackPressedSupport() {
        // Both guide overlays are removed before the normal back handling runs, so an open guide
        // does not stay over the page.
        if (guideCaseView != null) {
            guideCaseView.removeView();
        }
        if (guideCaseView1 != null) {
            guideCaseView1.removeView();
        }
        return super.onBackPressedSupport();
    }

    @Override
    public void initListener() {
        super.initListener();

        // Toggles the rules text between two lines and all lines; checkUp tells which state is on
        // screen, and the title and arrow image change with it.
        llTipsCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtils drops a second tap on the same view that comes too soon, so one tap
                // starts one action; the other handlers use the same guard.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (checkUp) {
                    tvTipsTitle.setText("收起");
                    ivCheckStatus.setImageResource(R.drawable.ic_withdrawal_up);

                    // 使用足够大的值以显示所有内容
                    int maxLines = Integer.MAX_VALUE;
                    mTvTips.setMaxLines(maxLines);

                    checkUp = false;
                } else {
                    tvTipsTitle.setText("展开");
                    ivCheckStatus.setImageResource(R.drawable.ic_withdrawal_down);
                    mTvTips.setMaxLines(2);
                    checkUp = true;
                }
            }
        });

        tvContactService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });

        stvWithdrawalRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWA_DETAIL");
            }
        });


        stvRedpacketRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "RED_PACKET_DETAIL_CASH");
            }
        });

        // Function entries open their target through QuickManager and leave the selection as it
        // was. A real grade becomes the only selected entry, the adapter is refilled with the
        // updated flags, and the button is relabelled.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the sorted config list, the same list the adapter was last
                // given.
                WithdrawalConfigBean.WithdrawalModeBean item = mConfigBean.getList().get(position);
                if (mPresenter.checkWithdrawalGradeIsFunc(item)) {
                    QuickManager.INSTANCE.start(getActivity(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam());

                    return;
                }
                // The position is saved only for real grades.
                lastPosition = position;
                for (int j = 0; j < mConfigBean.getList().size(); j++) {
                    if (j == position) {
                        mConfigBean.getList().get(j).setSelect(true);
                    } else {
                        mConfigBean.getList().get(j).setSelect(false);
                    }
                }
                mAdapter.replaceAll(mConfigBean.getList());

                // 动态显示APP图标
                if (item.getIsAssign() == 2) {
                    ivWithDrawalLayout.setVisibility(View.VISIBLE);
                    GlideUtils.with(getActivity(), item.getTarAppIconUrl(), ivWithDrawal, 4);
                    // For a grade paid in another app, the label says open or download depending
                    // on whether that package is installed.
                    String actionText = AppUtils.isInstallApp(item.getTargetAppPackageName()) ? "打开" : "下载";
                    tvWithDrawal.setText(actionText + item.getTargetAppName() + "提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                } else {
                    ivWithDrawalLayout.setVisibility(View.GONE);
                    tvWithDrawal.setText("立即提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                }

                // refreshWithdrawBtn sets the same icon, label and background again by its own
                // rules, and since it runs last its result is what stays on screen.
                refreshWithdrawBtn(item);
            }
        });

        // Pull to refresh drops the saved grade, so after the reload the first non-function grade
        // is the selected one.
        mSwipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lastPosition = 0;

                getData();
            }
        });

        // Both views are handled by onClick below, which tells them apart by id.
        mBtnWithdrawal.setOnClickListener(this);

        mLlWxInfo.setOnClickListener(this);
        tvMore.setOnClickListener(view -> QuickManager.INSTANCE.startWithAndroid(getContext(), "WITHDRAWA_DETAIL"));

        // Picks the popup text: when the current grade is above 0.3, a single-fee threshold above
        // 0 is set and the grade reaches it, the popup states that threshold; otherwise it shows
        // the fee-free quota from getWxFee and the withdrawn total. Example: threshold 5 with
        // grade 10 gives the threshold text, with grade 2 the quota text.
        ivWithdrawalTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                if (mConfigBean != null) {

                    if (curWithDrawalBean != null && curWithDrawalBean.getAmount() > 0.3 && mConfigBean.getSingleFeeAmount() > 0f && curWithDrawalBean.getAmount() >= mConfigBean.getSingleFeeAmount()) {
                        showDescPop(v, 1, String.valueOf(mConfigBean.getSingleFeeAmount()), String.valueOf(mMineInfo.getWithdrawAmount()));
                    } else {
                        showDescPop(v, 0, String.valueOf(mConfigBean.getWxFee()), String.valueOf(mMineInfo.getWithdrawAmount()));
                    }
                } else {
                    ToastUtils.toast("暂无数据");
                }
            }
        });

        // Switching channel resets the saved grade and reloads, because the request carries
        // checkStatus.
        llWxWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                checkStatus = 1;
                lastPosition = 0;
                llWxWithdrawal.setBackgroundResource(R.drawable.ic_withdrawal_check);
                llAlipayWithdrawal.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                getData();
            }
        });

        llAlipayWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                checkStatus = 4;
                lastPosition = 0;
                llWxWithdrawal.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                llAlipayWithdrawal.setBackgroundResource(R.drawable.ic_withdrawal_check);
                getData();
            }
        });

    }


    /**
     * type 0 shows the fee-free quota and the withdrawn total; type 1 shows the single-fee
     * threshold and hides the total. wxFee carries whichever amount fits the type.
     */
    private void showDescPop(View v, int type, String wxFee, String withDrawalAmount) {
        EasyPopup easyPopup = new EasyPopup(_mActivity);
        View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_withdrawal_wx_tips, null);
        MultipleTextView mtvTotalAmount = view.findViewById(R.id.mtv_total_amount);
        MultipleTextView mtvTotalWithdralAmount = (MultipleTextView) view.findViewById(R.id.mtv_total_withdral_amount);
        if (type == 0) {
            mtvTotalAmount.setPrefixText("免手续费额度：");
            mtvTotalAmount.setContentText(wxFee);
            mtvTotalAmount.setSuffixText("元");
            mtvTotalWithdralAmount.setVisibility(View.VISIBLE);
            mtvTotalWithdralAmount.setContentText(withDrawalAmount);
        } else if (type == 1) {
            mtvTotalAmount.setPrefixText("单笔提现超过");
            mtvTotalAmount.setContentText(wxFee);
            mtvTotalAmount.setSuffixText("元后需\n要交纳手续费");
            mtvTotalWithdralAmount.setVisibility(View.GONE);
        }
        easyPopup.setContentView(view)
                .setHeight(getResources().getDimensionPixelSize(R.dimen.dp_63))
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .createPopup();


        // The content is measured before showing so its size is known, then the popup is centered
        // horizontally on the anchor and placed above it with a dp_5 gap. Example: anchor at x
        // 100, width 40, popup width 120 gives x = 100 + (40 - 120) / 2 = 60.
        int[] location = new int[2];
        v.getLocationOnScreen(location);

        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int popupWidth = view.getMeasuredWidth();
        int popupHeight = view.getMeasuredHeight();

        easyPopup.showAtLocation(v, Gravity.NO_GRAVITY,
                location[0] + (v.getWidth() - popupWidth) / 2, // 调整X坐标以居中显示
                location[1] - popupHeight - _mActivity.getResources().getDimensionPixelSize(R.dimen.dp_5)); // 调整Y坐标


    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();

        // Gate order: tap guard, blacklist check, risk check, each of the two checks ending the
        // tap with its own dialog; only then the notice dialog, whose cancel path continues toward
        // the withdrawal and whose OK path opens the JW_HOME page.
        if (id == R.id.btn_withdrawal) {

            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }

            if (BlackListManager.getInstance().isBanCmWd()) {
                JwBlackDialog jwBlackDialog = new JwBlackDialog(_mActivity, "设备异常，请联系客服");
                jwBlackDialog.show();
                return;
            }

            if (JwRiskManager.getInstance().isBanCmWd()) {
                JwBrushDialog jwBrushDialog = new JwBrushDialog(_mActivity, "设备异常，请联系客服", "");
                jwBrushDialog.show();
                return;
            }

            // Argument 2 is passed through to the notice dialog, which decides what it shows.
            DialogApi.getInstance().showIndexNoticeDialog(_mActivity, 2, new IndexNoticeDialog.OnIndexNoticeCallback() {
                @Override
                public void OnCancel() {
                    // The WeChat channel needs a mobile number on MineInfo, the Alipay channel an
                    // Alipay account on the config. Without it, a dialog leads to phone binding or
                    // to the Alipay binding page instead of the withdrawal.
                    if (checkStatus == 1 && mMineInfo != null && !TextUtils.isEmpty(mMineInfo.getMobile())) {
                        withdrawal();
                    } else if (checkStatus == 4 && mConfigBean != null && !TextUtils.isEmpty(mConfigBean.getAlipayAccount())) {
                        withdrawal();
                    } else {

                        if (checkStatus == 1) {
                            CommonOneBtnDialog myDialog = new CommonOneBtnDialog(_mActivity, "登录提醒", "请登录会员后再申请提现", 0, "登录会员", R.drawable.ic_dev_sim_remind);
                            myDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                                @Override
                                public void onClickBtn() {
                                    myDialog.dismiss();
                                    bindPhone();
                                }
                            });
                            myDialog.show();
                        } else if (checkStatus == 4) {
                            CommonOneBtnDialog myDialog = new CommonOneBtnDialog(_mActivity, "绑定支付宝", "请绑定支付宝再进行提现！", 0, "绑定支付宝", R.drawable.ic_bind_wx);
                            myDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                                @Override
                                public void onClickBtn() {
                                    myDialog.dismiss();
                                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Alipay-2");
                                }
                            });
                            myDialog.show();
                        }

                    }

                }

                @Override
                public void onOk() {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                }
            });
        }
        // Account row: on WeChat an unbound account opens the bind dialog; when auth is required,
        // auth status 3 shows a change dialog first and any other status opens the WeChat account
        // page. Alipay does the same with its own fields. Without required auth a bound account
        // does nothing here.
        if (id == R.id.ll_wx_info) {
            if (checkStatus == 1) {
                if (mMineInfo != null && mMineInfo.getWxBind() != 1) {

                    showBindDialog().show();
                } else if (mConfigBean != null && mConfigBean.getWxIsNeedAuth() == 1) {

                    if (mConfigBean.getWxAuthStatus() == 3) {
                        CommonOneBtnDialog myDialog = new CommonOneBtnDialog(_mActivity, "校验失败", "收款信息错误，请更改后再重新提现", 0, "去更改", R.drawable.ic_identity_fail);
                        myDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                myDialog.dismiss();
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Wechat-1");
                            }
                        });
                        myDialog.show();
                    } else {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Wechat-1");
                    }
                }
            } else {
                if (mConfigBean != null && mConfigBean.getAliIsNeedAuth() == 1) {
                    if (mConfigBean.getAliAuthStatus() == 3) {
                        CommonOneBtnDialog myDialog = new CommonOneBtnDialog(_mActivity, "校验失败", "收款信息错误，请更改后再重新提现", 0, "去更改", R.drawable.ic_identity_fail);
                        myDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                myDialog.dismiss();
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Alipay-1");
                            }
                        });
                        myDialog.show();
                    } else {
                        QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Alipay-1");
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs with the host activity after super.onDestroy, on every destroy of this page.
        DialogApi.getInstance().showChap(_mActivity);
    }

    @Override
    public void onSupportVisible(boolean isVisible) {
        super.onSupportVisible(isVisible);
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.MONEY_PAGE_SHOW.key, "", true);
        // The show statistic is sent on every call; data is reloaded only when this is called with
        // false, on a later visit, as onFirstLoadRemoteData loads the first.
        if (!isVisible) {
            getData();
        }
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // Only the first load shows the loading view over the main view; the data or error
        // callback hides it.
        showLoading(mMainView);
        getData();
    }

    @Override
    public void onWithdrawalPageDataResult(MineInfo mine, WithdrawalConfigBean withdrawalConfig) {

        // Every loading indicator, the swipe spinner and any error view are cleared first,
        // whichever path started this load.
        hideLoading();
        hideLoading(mMainView);
        mSwipe.setRefreshing(false);
        hideErrorView(mMainView);

        // The config is stored before updateMineInfo, which reads it for the red-packet amounts
        // and the account row.
        mConfigBean = withdrawalConfig;

        updateMineInfo(mine);

        // When the config hides Alipay, the WeChat tab is forced, the Alipay tab hidden and a
        // second load started with checkStatus 1; isGet keeps this from repeating. The rest of the
        // method still runs on this result, and the second result repaints the page.
        if (mConfigBean.getIsShowAlipay() == 0 && !isGet) {
            checkStatus = 1;
            llWxWithdrawal.setBackgroundResource(R.drawable.ic_withdrawal_check);
            llAlipayWithdrawal.setVisibility(View.INVISIBLE);
            isGet = true;
            getData();
        }

        if (!TextUtils.isEmpty(withdrawalConfig.getRule())) {
            mTvTips.setVisibility(View.VISIBLE);
            // The server text holds literal backslash-n pairs, which are turned into real line
            // breaks.
            mTvTips.setText(withdrawalConfig.getRule().replace("\\n", "\n"));
        }

        // A rate-only fee shows as a percent in the fee row when no fee-free commission is set.
        // Example: rate 0.006 times 100 gives 0.6, formatted by NumberFormatUtils and followed by
        // a percent sign. refreshWithdrawBtn may change the row again for the chosen grade.
        if (withdrawalConfig.getWechatCommissionRate() > 0d && withdrawalConfig.getCommission() <= 0d) {
            double temp = withdrawalConfig.getWechatCommissionRate();

            String feeRate = NumberFormatUtils.doubleToString(temp* 100d) + "%";
            view.setVisibility(View.GONE);
            rl_fee.setVisibility(View.VISIBLE);
            mtvWithdrawalFee.setContentText(feeRate);

        } else {
            view.setVisibility(View.VISIBLE);
            rl_fee.setVisibility(View.GONE);
        }

        // Sorts grades by ascending amount before any selection, so lastPosition and grid
        // positions refer to sorted order. Example: o1 1.0 and o2 0.5 give a difference of 0.5, so
        // 1 is returned and 1.0 sorts after 0.5.
        Collections.sort(withdrawalConfig.getList(), new Comparator<WithdrawalConfigBean.WithdrawalModeBean>() {
            @Override
            public int compare(WithdrawalConfigBean.WithdrawalModeBean o1, WithdrawalConfigBean.WithdrawalModeBean o2) {

                float temp = o1.getAmount() - o2.getAmount();
                if (temp > 0f) {
                    return 1;
                } else if (temp < 0f) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        initWithdrawalConfig(withdrawalConfig);

        // lastPosition overrides that default: every select flag is cleared and the saved index is
        // marked and the button refreshed for it. If the list shrank so that lastPosition is out
        // of range, or it points to a function entry, the selection made by initWithdrawalConfig
        // stays.
        if (lastPosition < withdrawalConfig.getList().size() && !mPresenter.checkWithdrawalGradeIsFunc(withdrawalConfig.getList().get(lastPosition))) {
            for (int i = 0; i < withdrawalConfig.getList().size(); i++) {
                if (withdrawalConfig.getList().get(i).isSelect()) {
                    withdrawalConfig.getList().get(i).setSelect(false);
                }
            }
            withdrawalConfig.getList().get(lastPosition).setSelect(true);
            refreshWithdrawBtn(withdrawalConfig.getList().get(lastPosition));
        }
        // The adapter gets the list only after the select flags are settled, so the grid draws the
        // final selection.
        mAdapter.replaceAll(withdrawalConfig.getList());


        // The guide runs only while the stored flag is true. Posting waits for layout, then the
        // page scrolls to the bottom so the grid and button are on screen before showGuide reads
        // their positions.
        if (SPUtils.getBoolean("newerGuideSecond", false)) {
            nsvWithdrawal.post(new Runnable() {
                @Override
                public void run() {
                    nsvWithdrawal.fullScroll(NestedScrollView.FOCUS_DOWN);
                    showGuide();
                }
            });
        }

    }

    /**
     * A failed load clears the loading states like the data path and shows the error view in
     * mMainView instead.
     */
    @Override
    public void onWithdrawalPageError() {
        hideLoading();
        hideLoading(mMainView);
        mSwipe.setRefreshing(false);
        showErrorView(mMainView);
    }


    /**
     * Turns the outcome into at most one queued dialog, or a toast, a reload or an account-error
     * dialog shown through DialogManager. Success resets the grade, reloads and picks the success
     * text by channel. Each listed error code has its own branch; any other failure shows a
     * generic failure dialog when WeChat is bound and the bind dialog otherwise.
     */
    @Override
    public void onWithdrawalResult(boolean result, boolean finalFailed, String errorTips, String errorCode, double amount, String uuid) {

        AdDialog dialog = null;

        if (result) {
            lastPosition = 0;
            getData();
            if (checkStatus == 1) {
                dialog = new WithdrawalSuccessDialog(getActivity(), errorTips, errorCode, amount, getString(R.string.hzwz_text_withdrawal_success_desc), uuid);
            } else if (checkStatus == 4) {
                dialog = new WithdrawalSuccessDialog(getActivity(), errorTips, errorCode, amount, getString(R.string.hzwz_text_withdrawal_success_desc2), uuid);
            }
        } else if (TextUtils.equals(errorCode, "600012") ||
                TextUtils.equals(errorCode, "600013")) {
            dialog = new CommonDialog(_mActivity, "提现失败", errorTips, "如有疑问，请联系", R.drawable.ic_identity_fail);
        } else if (TextUtils.equals(errorCode, "200089")) {
            dialog = new CommonDialog(_mActivity, "限制收款", errorTips, "如有疑问，请联系", R.drawable.ic_limit_reward);
        } else if (TextUtils.equals(errorCode, "200081")) {
            dialog = new CommonDialog(_mActivity, "已申请提现", errorTips, "如有疑问，请联系", R.drawable.ic_apply_withdrawal);
        } else if (TextUtils.equals(errorCode, "200090")) {
            // The account-error dialog gets the account page key for the current channel; 3 maps
            // to a bank entry.
            if (checkStatus == 1) {
                DialogManager.getInstance().showAccountInfoErrorDialog(_mActivity, "Wechat-1");
            } else if (checkStatus == 4) {
                DialogManager.getInstance().showAccountInfoErrorDialog(_mActivity, "Alipay-1");
            } else
                if (checkStatus == 3) {
                DialogManager.getInstance().showAccountInfoErrorDialog(_mActivity, "Bank-1");
            }

        } else if (TextUtils.equals(errorCode, "200101")) {
            // This dialog is queued directly rather than through the dialog variable; its button
            // switches to the Alipay tab and reloads with the grade reset.
            WithdrawFailedDialog failedDialog = new WithdrawFailedDialog(_mActivity);
            DialogQueueManager.INSTANCE.addTask(_mActivity, failedDialog);
            failedDialog.setClickCallback(new WithdrawFailedDialog.ClickCallback() {
                @Override
                public void onClickBtn() {
                    failedDialog.dismiss();
                    checkStatus = 4;
                    llWxWithdrawal.setBackgroundResource(R.drawable.ic_withdrawal_uncheck);
                    llAlipayWithdrawal.setBackgroundResource(R.drawable.ic_withdrawal_check);
                    lastPosition = 0;
                    getData();
                }
            });
        } else if (TextUtils.equals(errorCode, "200097")) {
            ToastUtils.toast(errorTips);
        } else if (TextUtils.equals(errorCode, "200098")) {
            // This code only reloads with the grade reset and shows nothing.
            lastPosition = 0;
            getData();
        } else {
            if (mMineInfo != null && mMineInfo.getWxBind() == 1) {
                dialog = new CommonDialog(_mActivity, "提现失败", errorTips, "如有疑问，请联系", R.drawable.ic_identity_fail);
            } else {
                dialog = showBindDialog();
            }
        }

        // Dialogs are handed to DialogQueueManager instead of being shown directly.
        if (dialog != null) {
            DialogQueueManager.INSTANCE.addTask(_mActivity, dialog);
        }

        // Posted after every result, success or failure, once any dialog is queued.
        AppEventBus.getInstance().post("updateWithdrawalCfg");
    }

    @Override
    public void onEvent(Object object) {
        super.onEvent(object);
        // A MineInfo from the event bus refreshes the header and account row without a new load.
        if (object instanceof MineInfo) {
            MineInfo mineInfo = (MineInfo) object;
            updateMineInfo(mineInfo);
        }
    }

    /**
     * Builds and stores the WeChat bind dialog without showing it; callers either show it or queue
     * it. A successful bind toasts, resets the grade, reloads this page and asks
     * MineInfoDispatcher to update and dispatch MineInfo; a failure toasts the message.
     */
    private CommonOneBtnDialog showBindDialog() {
        bindAccountDialog = new CommonOneBtnDialog(_mActivity, "绑定微信", "请绑定微信再进行提现！", 1, "绑定微信", R.drawable.ic_bind_wx);
        bindAccountDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
            @Override
            public void onClickBtn() {
                bindAccountDialog.dismiss();
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_WECHAT", "", new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String s) {
                        ToastUtils.toast(com.hz.wzsdk.core.R.string.hzwz_text_bind_success);
                        lastPosition = 0;
                        getData();
                        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();

                    }

                    @Override
                    public void onFail(String s, String s1) {
                        ToastUtils.toast(s1);
                    }

                    @Override
                    public void onRewardVideoShown(WzAdInfo adInfo) {

                    }

                    @Override
                    public void onVideoClose(boolean b) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }
                });
            }
        });
        return bindAccountDialog;
    }


    /**
     * Routes the selected grade: isAssign 1 withdraws here, isAssign 2 depends on where that grade
     * is paid, and any other value ends with a data-error toast. A missing config or empty list
     * stops with the not-selected toast.
     */
    private void withdrawal() {
        if (mConfigBean == null || mConfigBean.getList().size() == 0) {
            ToastUtils.toast(R.string.hzwz_tips_withdrawal_not_select);
            return;
        }

        List<WithdrawalConfigBean.WithdrawalModeBean> mList = mConfigBean.getList();

        // bean starts at the first grade and the loop stops at the first selected one; with no
        // flag set, the loop leaves the last grade in bean.
        WithdrawalConfigBean.WithdrawalModeBean bean = mList.get(0);

        for (int i = 0; i < mConfigBean.getList().size(); i++) {
            bean = mConfigBean.getList().get(i);
            if (bean.isSelect()) {
                break;
            }
        }

        if (bean.getIsAssign() == 1) {
            withdrawal(bean.getWithdrawId(), mConfigBean.getSchemeId());
        } else if (bean.getIsAssign() == 2) {

            // appNodeType 1 grades can be paid in the wz package or in any app on the node list:
            // withdraw here when this app is one of them, launch an installed listed app
            // otherwise, and open the WZ_DOWNLOAD page when neither applies.
            if (bean.getAppNodeType() != null && 1 == bean.getAppNodeType()) {
                // 当前包名即为wz包名，直接提现
                if (ContentConfig.mBaseFinalBean.getWz_package_name().equals(mContext.getPackageName())) {
                    withdrawal(bean.getWithdrawId(), mConfigBean.getSchemeId());
                    return;
                }
                if (mNodeListBean != null && mNodeListBean.getList() != null && mNodeListBean.getList().size() > 0) {
                    // 当前打开的是子包，返回到当前项目提现
                    if (!TextUtils.isEmpty(mNodeListBean.isExistPackage(mContext.getPackageName()))) {
                        withdrawal(bean.getWithdrawId(), mConfigBean.getSchemeId());
                        return;
                    } else {
                        // 如果已安装其他应用，启动该应用

                        String packageName = mNodeListBean.isInstallPackage();
                        if (!TextUtils.isEmpty(packageName)) {
                            AppUtils.launchApp(packageName);
                            return;
                        }
                    }
                }
                QuickManager.INSTANCE.startWithAndroid(getActivity(), "WZ_DOWNLOAD");
            } else {
                // Other isAssign 2 grades name one target app: launch it when installed, otherwise
                // open its download URL. An empty package name or URL ends with a data-error
                // toast.
                if (AppUtils.isInstallApp(bean.getTargetAppPackageName())) {
                    if (TextUtils.isEmpty(bean.getTargetAppPackageName())) {
                        ToastUtils.toast("后端数据错误:code 1");
                        return;
                    }
                    AppUtils.launchApp(bean.getTargetAppPackageName());
                } else {

                    if (TextUtils.isEmpty(bean.getTargetAppDownloadUrl())) {
                        ToastUtils.toast("后端数据错误:code 2");
                        return;
                    }
                    download(bean.getTargetAppDownloadUrl());
                    ToastUtils.toast("下载即可在app内提现");
                }

            }
        } else {
            ToastUtils.toast("后端数据错误");
        }

    }

    /**
     * Opens the URL through an ACTION_VIEW browsable intent only when some activity resolves it;
     * an exception from parsing or starting is printed and dropped.
     */
    public void download(String url) {
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(uri);
            if (mContext.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null){
                mContext.startActivity(intent);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 提现
     *
     * @param withdrawId
     */
    private void withdrawal(int withdrawId, int schemeId) {

        // WeChat auth status 2 on MineInfo comes before the channel checks: the auth-failure
        // dialog opens the real-name guide from its left button and sends the request anyway from
        // its right button.
        if (mMineInfo != null && mMineInfo.getWxAuthStatus() == 2) {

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

                    mPresenter.withdrawal(withdrawId, schemeId, checkStatus, walletType);
                }
            });
            DialogQueueManager.INSTANCE.addTask(_mActivity, wxAuthFailDialog);
        } else {
            // On Alipay with auth required, auth status 3 holds the request behind a
            // change-account dialog; every other Alipay case sends it, as does the WeChat channel.
            // Any other checkStatus sends nothing.
            if (checkStatus == 4) {
                if (mConfigBean != null && mConfigBean.getAliIsNeedAuth() == 1) {
                    if (mConfigBean.getAliAuthStatus() == 3) {
                        CommonOneBtnDialog myDialog = new CommonOneBtnDialog(_mActivity, "校验失败", "收款信息错误，请更改后再重新提现", 0, "去更改", R.drawable.ic_identity_fail);
                        myDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                            @Override
                            public void onClickBtn() {
                                myDialog.dismiss();
                                QuickManager.INSTANCE.startWithAndroid(_mActivity, "USER_INFO", "Alipay-1");
                            }
                        });
                        myDialog.show();
                    } else {
                        LogUtils.d("clickable:" + mBtnWithdrawal.isClickable());
                        mPresenter.withdrawal(withdrawId, schemeId, checkStatus, walletType);
                    }
                } else {
                    LogUtils.d("clickable:" + mBtnWithdrawal.isClickable());
                    mPresenter.withdrawal(withdrawId, schemeId, checkStatus, walletType);
                }
            } else if (checkStatus == 1) {
                mPresenter.withdrawal(withdrawId, schemeId, checkStatus, walletType);
            }
        }
    }

    /**
     * Opens phone binding; success resets the grade and reloads the page data, while failure and
     * the ad callbacks do nothing.
     */
    private void bindPhone() {
        QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String s) {
                lastPosition = 0;
                getData();
            }

            @Override
            public void onFail(String s, String s1) {

            }

            @Override
            public void onRewardVideoShown(WzAdInfo s) {

            }

            @Override
            public void onVideoClose(boolean b) {

            }

            @Override
            public void onVideoPlayComplete() {

            }
        });
    }

    /**
     * Runs the request on a TaskManager worker. checkStatus and walletType are read when the
     * worker runs, and the answer arrives through onWithdrawalPageDataResult or
     * onWithdrawalPageError.
     */
    private void getData() {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... objects) {
                mPresenter.getWithdrawalPageData(checkStatus, walletType);
            }
        });

    }


    /**
     * Sets the net amount and fee row for a grade, then the button label and icon. Grades up to
     * 0.3, and grades within the fee-free commission, show their full amount; others are reduced
     * by the commission rate with BigDecimal. Example: amount 10, rate 0.006, single-fee threshold
     * 5 give 10 × 0.994 = 9.94 with the fee row shown.
     */
    private void refreshWithdrawBtn(WithdrawalConfigBean.WithdrawalModeBean bean) {
        curWithDrawalBean = bean;
        if (mConfigBean != null) {
            double withDrawal;
            if (bean.getAmount() <= 0.3f) {
                withDrawal = bean.getAmount();
                view.setVisibility(View.VISIBLE);
                rl_fee.setVisibility(View.GONE);
            } else {

                // 提现总额
                BigDecimal withdrawalTotal = BigDecimal.valueOf(bean.getAmount());

                // 手续费率
                BigDecimal commissionRate = BigDecimal.valueOf(mConfigBean.getWechatCommissionRate());

                String fee = NumberFormatUtils.doubleToString(mConfigBean.getWechatCommissionRate() * 100d) + "%";
                // A single-fee threshold above 0 is checked first; without one the commission
                // works as a fee-free limit. Example: commission 1 and amount 0.5 show 0.5 with
                // the fee row hidden.
                if (mConfigBean.getSingleFeeAmount() > 0f && bean.getAmount() >= mConfigBean.getSingleFeeAmount()) {

                    BigDecimal withdrawalAmount = withdrawalTotal.multiply((BigDecimal.ONE.subtract(commissionRate)));
                    withDrawal = withdrawalAmount.doubleValue();
                    view.setVisibility(View.GONE);
                    rl_fee.setVisibility(View.VISIBLE);
                    mtvWithdrawalFee.setContentText(fee);
                } else if (bean.getAmount() <= mConfigBean.getCommission()) {
                    withDrawal = bean.getAmount();
                    view.setVisibility(View.VISIBLE);
                    rl_fee.setVisibility(View.GONE);
                } else {

                    BigDecimal withdrawalAmount = withdrawalTotal.multiply((BigDecimal.ONE.subtract(commissionRate)));
                    withDrawal = withdrawalAmount.doubleValue();
                    view.setVisibility(View.GONE);
                    rl_fee.setVisibility(View.VISIBLE);
                    mtvWithdrawalFee.setContentText(fee);
                }
            }

            String s = NumberFormatUtils.doubleToString(withDrawal);
            mtvWithdrawalMoney.setContentText(s);
        } else {
            // Without a config no fee can be derived, so the raw amount is shown with the fee row
            // hidden.
            view.setVisibility(View.VISIBLE);
            rl_fee.setVisibility(View.GONE);
            mtvWithdrawalMoney.setContentText(bean.getAmount() + "");
        }

        // 动态显示APP图标
        if (bean.getIsAssign() == 2) {
            // For node-list grades the button names the app to use, in this order: none when this
            // app is the wz package or a listed node, then an installed listed app, then the wz
            // package entry, then the first listed node as a download.
            if (bean.getAppNodeType() != null && bean.getAppNodeType() == 1) {
                if (mNodeListBean != null && mNodeListBean.getList() != null && mNodeListBean.getList().size() > 0) {
                    if (ContentConfig.mBaseFinalBean.getWz_package_name().equals(mContext.getPackageName())) {
                        //当前就是从wz包提现, 不需要显示
                        ivWithDrawalLayout.setVisibility(View.GONE);
                        tvWithDrawal.setText("立即提现");
                        mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);

                    } else if (!TextUtils.isEmpty(mNodeListBean.isExistPackage(mContext.getPackageName()))) {
                        //当前就是提现入口, 不需要显示
                        ivWithDrawalLayout.setVisibility(View.GONE);
                        tvWithDrawal.setText("立即提现");
                        mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                    } else {

                        // 已经安装
                        WithdrawalNodeListBean.NodeListItemBean item = mNodeListBean.hasInstallPackage();
                        if (item != null) {
                            ivWithDrawalLayout.setVisibility(View.VISIBLE);
                            GlideUtils.with(getActivity(), item.getAppIcon(), ivWithDrawal, 4);
                            tvWithDrawal.setText("打开" + item.getAppName() + "提现");
                            mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                        } else if (mNodeListBean.findWzPackage() != null) { // 是否有wz包
                            WithdrawalNodeListBean.NodeListItemBean item2 = mNodeListBean.findWzPackage();
                            ivWithDrawalLayout.setVisibility(View.VISIBLE);
                            GlideUtils.with(getActivity(), item2.getAppIcon(), ivWithDrawal, 4);
                            tvWithDrawal.setText("下载" + item2.getAppName() + "提现");
                            mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                        } else {
                            WithdrawalNodeListBean.NodeListItemBean item3 = mNodeListBean.getList().get(0);
                            ivWithDrawalLayout.setVisibility(View.VISIBLE);
                            GlideUtils.with(getActivity(), item3.getAppIcon(), ivWithDrawal, 4);
                            tvWithDrawal.setText("下载" + item3.getAppName() + "提现");
                            mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);

                        }
                    }

                } else {
                    // With no node list the grade's own target app fields drive the label, as for
                    // other assigned grades.
                    ivWithDrawalLayout.setVisibility(View.VISIBLE);
                    GlideUtils.with(getActivity(), bean.getTarAppIconUrl(), ivWithDrawal, 4);
                    String actionText = AppUtils.isInstallApp(bean.getTargetAppPackageName()) ? "打开" : "下载";
                    tvWithDrawal.setText(actionText + bean.getTargetAppName() + "提现");
                    mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
                }
            } else {
                ivWithDrawalLayout.setVisibility(View.VISIBLE);
                GlideUtils.with(getActivity(), bean.getTarAppIconUrl(), ivWithDrawal, 4);
                String actionText = AppUtils.isInstallApp(bean.getTargetAppPackageName()) ? "打开" : "下载";
                tvWithDrawal.setText(actionText + bean.getTargetAppName() + "提现");
                mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
            }


        } else {
            // Grades paid here hide the icon and use the plain label.
            ivWithDrawalLayout.setVisibility(View.GONE);
            tvWithDrawal.setText("立即提现");
            mBtnWithdrawal.setBackgroundResource(R.drawable.shape_common_button_r29_bg_3b3b_8645);
        }

    }


    /**
     * Fills the balance, the pending line and the account row; a null MineInfo changes nothing.
     * The pending line shows the amount under review first; only service type st then shows a
     * pending-confirmation amount, and otherwise the line hides.
     */
    private void updateMineInfo(MineInfo mineInfo) {

        if (mineInfo == null) {
            return;
        }

        mMineInfo = mineInfo;

        if (walletType == 1) {
            float availableAmount = mineInfo.getAmount();
            mRmtvAvailableAmount.setContentText(String.valueOf(availableAmount));
            mRmtvAvailableAmount.runWithAnimation(String.valueOf(availableAmount));

            if (mineInfo.getCheckAmount() > 0) {
                mTvCheckPending.setVisibility(View.VISIBLE);
                mTvCheckPending.setPrefixText("待审核");
                mTvCheckPending.setContentText(String.valueOf(mineInfo.getCheckAmount()));
            } else if (TextUtils.equals("st", mineInfo.getServiceType())) {
                if (mineInfo.getPendingAmount() > 0) {
                    mTvCheckPending.setVisibility(View.VISIBLE);
                    mTvCheckPending.setPrefixText("提现待确认");
                    mTvCheckPending.setContentText(String.valueOf(mineInfo.getPendingAmount()));
                } else {
                    mTvCheckPending.setVisibility(View.GONE);
                }
            } else {
                mTvCheckPending.setVisibility(View.GONE);
            }
        } else if (walletType == 3 && mConfigBean != null) {
            // Skipped until mConfigBean is loaded. onWithdrawalPageDataResult assigns it before
            // calling here.
            float availableAmount = mConfigBean.getRedPacketAvailableAmount();
            mRmtvAvailableAmount.setContentText(String.valueOf(availableAmount));
            mRmtvAvailableAmount.runWithAnimation(String.valueOf(availableAmount));

            // Red-packet wallets read the review and pending amounts from the config, while the
            // service type still comes from MineInfo.
            if (mConfigBean.getRedPacketCheckAmount() > 0) {
                mTvCheckPending.setVisibility(View.VISIBLE);
                mTvCheckPending.setPrefixText("待审核");
                mTvCheckPending.setContentText(String.valueOf(mConfigBean.getRedPacketCheckAmount()));
            } else if (TextUtils.equals("st", mineInfo.getServiceType())) {
                if (mConfigBean.getRedPacketPaddingAmount() > 0) {
                    mTvCheckPending.setVisibility(View.VISIBLE);
                    mTvCheckPending.setPrefixText("提现待确认");
                    mTvCheckPending.setContentText(String.valueOf(mConfigBean.getRedPacketPaddingAmount()));
                } else {
                    mTvCheckPending.setVisibility(View.GONE);
                }
            } else {
                mTvCheckPending.setVisibility(View.GONE);
            }
        }


        // The account row follows the channel: WeChat reads binding and nickname from MineInfo;
        // Alipay reads the account from the config and is left unchanged until a config exists.
        // The arrow shows for an unbound account or when auth is required.
        if (checkStatus == 1) {
            if (mineInfo.getWxBind() == 0) {
                mCtvWxStatus.setText("未绑定微信");
                mCtvWxNick.setText("绑定微信");
                mIvArrow.setVisibility(View.VISIBLE);
                mCtvWxNick.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
            } else {
                mCtvWxStatus.setText("微信账号");
                mCtvWxNick.setText(mineInfo.getNickName());

                // 只有开通了微信认证才会出现箭头
                if (mConfigBean != null) {
                    if (mConfigBean.getWxIsNeedAuth() == 1) {
                        mIvArrow.setVisibility(View.VISIBLE);
                    } else {
                        mIvArrow.setVisibility(View.GONE);
                    }
                }

                mCtvWxNick.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
            }
        } else if (checkStatus == 4) {

            if (mConfigBean != null) {
                if (TextUtils.isEmpty(mConfigBean.getAlipayAccount())) {
                    mCtvWxStatus.setText("未绑定支付宝");
                    mCtvWxNick.setText("绑定支付宝");
                    mIvArrow.setVisibility(View.VISIBLE);
                    mCtvWxNick.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
                } else {
                    mCtvWxStatus.setText("支付宝账号");
                    mCtvWxNick.setText(mConfigBean.getAlipayAccount());

                    // 只有开通了支付宝认证才会出现箭头
                    if (mConfigBean != null) {
                        if (mConfigBean.getAliIsNeedAuth() == 1) {
                            mIvArrow.setVisibility(View.VISIBLE);
                        } else {
                            mIvArrow.setVisibility(View.GONE);
                        }
                    }

                    mCtvWxNick.setTextColor(ResUtils.getColor(R.color.hzwz_color_3333));
                }
            }

        }

    }

    /**
     * Waits 100 ms and stops if the page is no longer visible, then highlights the first grid cell
     * with a rounded rectangle placed from that cell's screen position. The stored flag is cleared
     * once shown, so later loads skip the guide; when the exit animation ends, this overlay is
     * removed and showWithdrawalGuide follows.
     */
    private void showGuide() {

        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isSupportVisible()) return;


                Animation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
                hideAnimation.setDuration(200);


                // The rectangle size comes from dp_60 and dp_105, and its origin is the cell's
                // screen position shifted by dp_52 and dp_25.
                int w = (int) ResUtils.getResources().getDimension(R.dimen.dp_60);
                int h = (int) ResUtils.getResources().getDimension(R.dimen.dp_105);

                View parentView = mGridView.getChildAt(0);

                int[] parentLoc = {0, 0};
                parentView.getLocationOnScreen(parentLoc);

                // 获取要定位的控件的位置信息
                int x = parentLoc[0];
                int y = parentLoc[1];

                int pictureW = (int) ResUtils.getResources().getDimension(R.dimen.dp_117);
                int pictureH = (int) ResUtils.getResources().getDimension(R.dimen.dp_126);

                guideCaseView = new GuideCaseView.Builder(_mActivity)
                        .focusRectAtPosition(x + (int) ResUtils.getResources().getDimension(R.dimen.dp_52), y + (int) getResources().getDimension(R.dimen.dp_25), h, w, new focusRectAtPositionListener() {
                            @Override
                            public void onClicklistener() {

                            }
                        }) // 定义高亮位置
                        .picture(R.drawable.ic_newer_guide_second, pictureW, pictureH) // 定义关联图片
                        .pictureGravity(Gravity.START) // 定义关联图位置
                        .pictureOffSetX((int) ResUtils.getResources().getDimension(R.dimen.dp_6)) // 定义关联图片的偏移量
                        .pictureOffSetY(y - (int) ResUtils.getResources().getDimension(R.dimen.dp_11)).focusShape(FocusShape.ROUNDED_RECTANGLE)
                        .roundRectRadius((int) ResUtils.getResources().getDimension(R.dimen.dp_10)).fitWindowsAuto()
                        .disableFocusAnimation().exitAnimation(hideAnimation)
                        .closeOnTouch(false).build();
                guideCaseView.show();

                SPUtils.putBoolean("newerGuideSecond", false);
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        guideCaseView.removeView();
                        showWithdrawalGuide();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        }, 100);

    }

    /**
     * Second guide step: waits 100 ms, checks visibility, then highlights the withdrawal button
     * the same way. Tapping the highlight calls withdrawal() when a mobile number is on record and
     * offers phone binding otherwise; this path runs neither the ban checks nor the notice dialog
     * from onClick.
     */
    private void showWithdrawalGuide() {

        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isSupportVisible()) return;


                Animation hideAnimation = new AlphaAnimation(1.0f, 0.0f);
                hideAnimation.setDuration(200);

                int w = (int) ResUtils.getResources().getDimension(R.dimen.dp_49);
                int h = (int) ResUtils.getResources().getDimension(R.dimen.dp_245);

                int[] parentLoc = {0, 0};
                // Screen position of the button, read after the earlier scroll, is the base for
                // the highlight and the picture offset.
                mBtnWithdrawal.getLocationOnScreen(parentLoc);

                // 获取要定位的控件的位置信息
                int x = parentLoc[0];
                int y = parentLoc[1];

                int pictureW = (int) ResUtils.getResources().getDimension(R.dimen.dp_257);
                int pictureH = (int) ResUtils.getResources().getDimension(R.dimen.dp_203);

                // The picture is centered by taking half the screen width left beside a dp_245
                // span, minus dp_5. Example: a 1080 px screen and a 735 px span give 172 px before
                // the dp_5 shift.
                guideCaseView1 = new GuideCaseView.Builder(_mActivity)
                        .focusRectAtPosition(x + (int) ResUtils.getResources().getDimension(R.dimen.dp_123), y + (int) getResources().getDimension(R.dimen.dp_24), h, w, new focusRectAtPositionListener() {
                            @Override
                            public void onClicklistener() {

                                if (mMineInfo != null && !TextUtils.isEmpty(mMineInfo.getMobile())) {
                                    withdrawal();
                                } else {
                                    CommonOneBtnDialog myDialog = new CommonOneBtnDialog(_mActivity, "登录提醒", "请登录会员后再申请提现", 0, "登录会员", R.drawable.ic_dev_sim_remind);
                                    myDialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                                        @Override
                                        public void onClickBtn() {
                                            myDialog.dismiss();
                                            bindPhone();
                                        }
                                    });
                                    myDialog.show();
                                }
                            }
                        }) // 定义高亮位置
                        .picture(R.drawable.ic_newer_gudie_third, pictureW, pictureH) // 定义关联图片
                        .pictureGravity(Gravity.START) // 定义关联图位置
                        .pictureOffSetX((ScreenUtils.getScreenWidth(_mActivity) - (int) ResUtils.getResources().getDimension(R.dimen.dp_245)) / 2 - (int) getResources().getDimension(R.dimen.dp_5)) // 定义关联图片的偏移量
                        .pictureOffSetY(y - (int) ResUtils.getResources().getDimension(R.dimen.dp_95)).focusShape(FocusShape.ROUNDED_RECTANGLE)
                        .roundRectRadius((int) ResUtils.getResources().getDimension(R.dimen.dp_30)).fitWindowsAuto()
                        .disableFocusAnimation()
                        .closeOnTouch(false).build();
                guideCaseView1.show();
                hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        guideCaseView1.removeView();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });

            }
        }, 100);

    }

}
