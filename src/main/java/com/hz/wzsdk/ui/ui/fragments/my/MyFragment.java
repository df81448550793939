/*
 * Builds the user's "mine" page: profile, balance, unread message count, a school entry, and
 * shortcuts to other pages opened through QuickManager by key. getData starts three separate
 * fetches: account info from the presenter, the school tab list from the presenter, and the unread
 * count through DataApi. Their results come back through onMineInfoResult, OnSchoolTab or
 * OnSchoolTabFail, and the message callback. Data is loaded once in initData, again on swipe
 * refresh, and again when onSupportVisible gets false. A MineInfo posted as an event also updates
 * the profile views.
 */
package com.hz.wzsdk.ui.ui.fragments.my;

import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.api.LoginApi;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.mine.IMineView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.jwschool.JwSchoolTabBean;
import com.hz.wzsdk.ui.presenter.mine.MinePresenter;

public class MyFragment extends BaseCoreFragment implements IMineView {

    private RelativeLayout rlUserinfo;
    private RoundImageView rivAvatar;
    private TextView tvName;
    private ShapeTextView stvMasterid;
    private LinearLayout llMemberId;
    private TextView stvMemberId;


    private TextView tvAmount;
    private ImageView stvWithdrawal;
    private RelativeLayout rlIncomeDetail;
    private RelativeLayout rlWithdrawalRecord;
    private RelativeLayout rlProblem;
    private RelativeLayout rlSetting;
    private ShapeTextView stvDevId;
    private ImageView stvJoinGroup;
    private ImageView stvOlineService;
    private SwipeRefreshLayout mineSwipe;
    private ImageView tvGotoInvite;
    private FrameLayout flAdContainer;

    private RelativeLayout rlJwSchool;
    private RelativeLayout rlMessage;
    private ShapeTextView stvMessageNum;

    @InjectPresenter
    public MinePresenter presenter;

    /**
     * isRefresh is passed only to the account-info request; the school tab and message count are
     * fetched the same way every time.
     */
    private void getData(boolean isRefresh) {
        presenter.getMineInfo(isRefresh);
        presenter.getSchoolTab();
        DataApi.getInstance().noticeGetRecordMsg(0, new DataApi.OnMessageCallback() {
            @Override
            public void onMessageSuccess(int count) {
                // The badge shows the count when it is above 0 and is hidden at 0. A failed count
                // request leaves the badge as it was.
                if (count > 0)
                {
                    stvMessageNum.setVisibility(View.VISIBLE);
                    stvMessageNum.setText(String.valueOf(count));
                }
                else {
                    stvMessageNum.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMessageFailed(String errMsg) {

            }
        });
    }

    /**
     * A null info leaves every view unchanged. An empty avatar skips the image load, so the image
     * already shown stays.
     */
    private void updateMineInfo(MineInfo info) {
        if (info != null) {
            if (!TextUtils.isEmpty(info.getAvatar())) {
                GlideUtils.with(mContext, info.getAvatar(), rivAvatar, -1, R.drawable.ic_setting_def_avatar);
            }
            tvName.setText(info.getAppNickName());
            // The device ID is shown after a fixed label prefix.
            stvDevId.setText("游客ID：" + info.getDevId());

            // The master-ID tag shows only when a master ID is present.
            if (!TextUtils.isEmpty(info.getMasterId())) {
                stvMasterid.setVisibility(View.VISIBLE);
                stvMasterid.setText(info.getMasterId());
            } else {
                stvMasterid.setVisibility(View.GONE);
            }

            // The member-ID row is shown or hidden by whether a mobile number is present, and it
            // displays the member ID.
            if (!TextUtils.isEmpty(info.getMobile())) {
                stvMemberId.setText(info.getMemberId());
                llMemberId.setVisibility(View.VISIBLE);
            }else {
                llMemberId.setVisibility(View.GONE);
            }
            tvAmount.setText(String.valueOf(info.getAmount()));
        }

    }

    @Override
    public void OnSchoolTab(JwSchoolTabBean wzSchoolTabBean) {
        // The school entry shows only when the tab list is non-null and has at least one item; a
        // null bean, a null list, an empty list or a failed request all hide it.
        if (wzSchoolTabBean != null && wzSchoolTabBean.getData()!=null &&  wzSchoolTabBean.getData().size()>0)
        {
            rlJwSchool.setVisibility(View.VISIBLE);
        }else {
            rlJwSchool.setVisibility(View.GONE);
        }
    }

    @Override
    public void OnSchoolTabFail(String errMsg) {
        rlJwSchool.setVisibility(View.GONE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void initData() {
        // The first load passes isRefresh false, and the top ad container gets a flow ad.
        getData(false);
        AdManager.getInstance().showFlowInfo(_mActivity,flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(),false);
    }

    @Override
    public void initListener() {
        super.initListener();
        rlMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "MESSAGE_MAIN");
            }
        });
        // The swipe spinner is stopped in onMineInfoResult.
        mineSwipe.setOnRefreshListener(() -> getData(true));
        rlUserinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // A logged-in user goes to settings; otherwise the phone-binding flow opens. If
                // that flow succeeds, a loading view is shown and the data is fetched again after
                // 1000 ms.
                if (LoginApi.getInstance().isLogin()) {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "SETTING");
                }
                else {
                    QuickManager.INSTANCE.startWithAndroid(getActivity(), "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
                        @Override
                        public void onSuccess(String rewardType) {
                            // This loading view is hidden by onMineInfoResult when the new account
                            // info arrives.
                            showLoading(null);
                            postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getData(true);
                                }
                            }, 1000);
                        }

                        @Override
                        public void onFail(String taskType, String errMsg) {
                            ToastUtils.toast(errMsg);
                        }

                        @Override
                        public void onVideoPlayComplete() {

                        }

                        @Override
                        public void onVideoClose(boolean isPlay) {

                        }

                        @Override
                        public void onRewardVideoShown(WzAdInfo adBean) {

                        }
                    });
                }

            }
        });
        stvJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().pullCustomerConfig(_mActivity, 1);
            }
        });
        stvOlineService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        stvWithdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWAL");
            }
        });
        rlIncomeDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INCOME_DETAIL_CASH");
            }
        });
        rlWithdrawalRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "WITHDRAWA_DETAIL");

            }
        });
        rlProblem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The stat for the questions page is recorded before that page opens.
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.questions_show.key, DelayPutStatHelper.DelayPutStatMnum.questions_show.loc, true);
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "COMMON_PROBLEM");
            }
        });
        rlSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SETTING");
            }
        });
        tvGotoInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITE_FRIEND_ACTIVITY_HOME");
            }
        });
        rlJwSchool.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_SCHOOL");
            }
        });
    }

    @Override
    public void initView() {
        // The page-show stat is recorded here, once each time the views are created.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.my_page_show.key, DelayPutStatHelper.DelayPutStatMnum.my_page_show.loc, true);

        flAdContainer = findViewById(R.id.fl_ad_container);
        stvJoinGroup = findViewById(R.id.stv_join_group);
        stvOlineService = findViewById(R.id.stv_oline_service);
        rivAvatar = findViewById(R.id.riv_avatar);
        tvName = findViewById(R.id.tv_name);
        stvDevId = findViewById(R.id.stv_devId);
        stvMemberId = findViewById(R.id.tv_memberId);

        tvAmount = findViewById(R.id.tv_amount);
        stvWithdrawal = findViewById(R.id.stv_withdrawal);
        rlIncomeDetail = findViewById(R.id.rl_income_detail);
        rlWithdrawalRecord = findViewById(R.id.rl_withdrawal_record);
        rlProblem = findViewById(R.id.rl_problem);
        rlSetting = findViewById(R.id.rl_setting);
        mineSwipe = findViewById(R.id.mine_swipe);
        rlUserinfo = findViewById(R.id.rl_userinfo);
        stvMasterid = findViewById(R.id.stv_master_id);
        tvGotoInvite = findViewById(R.id.tv_goto_invite);
        llMemberId = findViewById(R.id.ll_member_id);
        rlJwSchool = findViewById(R.id.rl_jw_school);
        rlMessage = findViewById(R.id.rl_message);
        stvMessageNum = findViewById(R.id.stv_message_num);
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof MineInfo) {
            updateMineInfo((MineInfo) event);
        }
    }

    @Override
    public void onMineInfoResult(MineInfo info) {
        // This hides the loading view shown after phone binding and stops the swipe spinner, then
        // fills the views.
        hideLoading(null);
        mineSwipe.setRefreshing(false);
        updateMineInfo(info);
    }

    @Override
    public void onSupportVisible(boolean hidden) {
        super.onSupportVisible(hidden);
        // A new fetch with isRefresh true is made only when the passed flag is false.
        if (!hidden) {
            getData(true);
        }
    }
}
