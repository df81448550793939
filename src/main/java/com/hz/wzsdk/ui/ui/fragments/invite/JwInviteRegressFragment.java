/*
 * Shows a paged list of returning users invited by the current user, with an empty state and a
 * feed ad when the first page is empty. initData, pull-to-refresh and load-more all call getData,
 * which asks the presenter for the invite summary and for one page of returning users. The
 * presenter answers through the IJwInviteDetailsView callbacks. The page field decides whether a
 * page result replaces the adapter's rows or is appended to them. Non-empty summaries and first
 * pages are also posted on the app event bus, and row taps open a detail route or a reward-status
 * popup.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.lib.xui.widget.popupwindow.easypopup.EasyPopup;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.MultipleTextView;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.invite.IJwInviteDetailsView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;
import com.hz.wzsdk.ui.entity.invite.InvitePageRecordListBean;
import com.hz.wzsdk.ui.entity.invite.InviteRecordListBean;
import com.hz.wzsdk.ui.presenter.invite.JwInviteDisciplePresenter;
import com.hz.wzsdk.ui.ui.adapter.invite.JwInviteDiscipleAdapter;

/**
 * 回归用户
 */
public class JwInviteRegressFragment extends BaseCoreFragment
        implements IJwInviteDetailsView {
    private CustomRecyclerView rvList;//列表
    private FrameLayout flAdContainer;//广告容器
    /**
     * 1-based page number. initData and onRefresh reset it to 1, and each load-more raises it by
     * one. The callbacks read it to tell a first-page result from an appended one.
     */
    private int page=1;
    private int pageSize=15;
    private LinearLayout ll_empty;
    @InjectPresenter
    public JwInviteDisciplePresenter presenter;
    private JwInviteDiscipleAdapter discipleAdapter;
    private TextView tvEmptyHint;
    private ImageView ivEmpty;
    private FrameLayout flAdContainer2;
    private MultipleTextView mtvInvite;

    public static JwInviteRegressFragment newInstance() {
        Bundle args = new Bundle();
        JwInviteRegressFragment fragment = new JwInviteRegressFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }


    /**
     * Called by the presenter with the invite summary; it closes the loading view, ignores
     * timeOut, and forwards the data.
     */
    @Override
    public void getInviteDetails(InviteRecordListBean data, boolean timeOut) {
        hideLoading(null);

        // The summary is posted only when its older list has at least one entry.
        if (data != null && data.getOlder() != null &&  data.getOlder().size() > 0){
            //分发数据
            AppEventBus.getInstance().post(data);
        }
    }

    @Override
    public void getInviteTaskDetails(InviteApprentTaskBean data, boolean timeOut) {

    }

    @Override
    public void getInvitePagesSuccess(InvitePageRecordListBean data) {
        hideLoading(null);
        // A first page closes the refresh indicator and resets the load-more state before the new
        // result is shown.
        if (page == 1) {
            rvList.refreshComplete();
            rvList.loadMoreReLoad();

            // A null, missing or empty first page swaps the list for the empty view and shows a
            // feed ad at the page-bottom location. Returning here skips the event-bus post and
            // leaves the adapter's old rows in place.
            if (data == null || data.getList() == null || data.getList().size() == 0){
                rvList.setVisibility(View.GONE);//隐藏列表
                ll_empty.setVisibility(View.VISIBLE);
                tvEmptyHint.setText("暂无回归用户");
                //显示信息流广告
                AdManager.getInstance().showFlowInfo(_mActivity,flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad(),false);
                return;
            }
            //分发数据
            AppEventBus.getInstance().post(data);
            rvList.setVisibility(View.VISIBLE);//显示列表
            ll_empty.setVisibility(View.GONE);
            // Hides any ad left over from an earlier empty result.
            flAdContainer2.setVisibility(View.GONE);
            discipleAdapter.replaceAll(data.getList());//数据
        } else {
            // On later pages an empty or missing result ends loading; rows are appended only when
            // the page has entries.
            if (data == null || data.getList() == null || data.getList().size() <= 0) {
                rvList.hasNoMore();//停止加载
            } else {
                discipleAdapter.addAll(data.getList());//数据
                rvList.loadMoreComplete();//完成加载
            }
        }
    }

    @Override
    public void getInvitePagesFail(String error) {
        hideLoading(null);
        ToastUtils.toast(error);
        // Only a failed first page has a refresh indicator to close. Load-more is stopped on every
        // failure, and page keeps the value that failed.
        if (page == 1) {
            rvList.refreshComplete();
        }
        rvList.hasNoMore();//停止加载
    }

    @Override
    public void initView() {
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.apprentice_show.key, DelayPutStatHelper.DelayPutStatMnum.apprentice_show.loc, true);
        rvList = (CustomRecyclerView) findViewById(R.id.rv_list);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        rvList.setLoadMoreEnabled(true);//开启加载更多
        rvList.setRefreshEnabled(true);//开启刷新
        discipleAdapter = new JwInviteDiscipleAdapter(_mActivity, 1);//类型					
        rvList.setLayoutManager(new LinearLayoutManager(_mActivity));//布局管理器
        rvList.setAdapter(discipleAdapter);//适配器
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);
        tvEmptyHint = (TextView) findViewById(R.id.tv_empty_hint);
        ivEmpty = (ImageView) findViewById(R.id.iv_empty);
        mtvInvite = (MultipleTextView) findViewById(R.id.mtv_invite);
        ivEmpty.setImageResource(R.drawable.ic_invite_my_regress_empty);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_my_disciple;
    }

    @Override
    public void initData() {
        page = 1;
        getData();//获取数据
    }

    @Override
    public void initListener() {
        rvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // The loading view shown here is hidden by whichever callback answers.
                page = 1;
                showLoading(null);//显示加载动画
                getData();//获取数据
            }

            @Override
            public void onLoadMore() {
                // Each load-more also refetches the invite summary, because getData always sends
                // both requests.
                page++;
                getData();//获取数据
            }
        });
        discipleAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<InvitePageRecordListBean.InviteRecordListItemBean>() {
            @Override
            public void onItemClick(View iv, InvitePageRecordListBean.InviteRecordListItemBean item, int pos) {
                // The detail route opens only when the member's total reward is above zero, and it
                // receives the member id.
                if (item.getTotalReward() > 0) {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_DISCIPLE_DETAIL", item.getMemberId());
                }
            }
        });
        discipleAdapter.setOnItemChildClickListener(R.id.iv_right, new RVAdapter.OnItemChildClickListener<InvitePageRecordListBean.InviteRecordListItemBean>() {
            @Override
            public void onItemChildClick(View iv, InvitePageRecordListBean.InviteRecordListItemBean item, int pos) {
                // Status 1 builds a pending-reward text for numType 1 or 2, where the numType 2
                // wording says the reward comes again; status 2 confirms the reward, and status 3
                // says it expired. If the required amount prints as 2 and the reward as 1, numType
                // 1 reads "回归用户做任务获得2元后，您可获得1元奖励". Other statuses, and status 1 with another
                // numType, show nothing.
                switch (item.getActivityRewardStatus()) {
                    case 1:
                        if (item.getNumType() == 1) {
                            String str = "回归用户做任务获得" + item.getReturnRewardRequire() + "元后，您可获得" + item.getAgainReward() + "元奖励";
                            showDescPop(iv, str);
                        } else if (item.getNumType() == 2) {
                            String str = "回归用户做任务获得" + item.getReturnRewardRequire() + "元后，您将再获得" + item.getAgainReward() + "元奖励";
                            showDescPop(iv, str);
                        }
                        break;
                    case 2:
                        showDescPop(iv,"恭喜，您已经获得奖励");
                        break;
                    case 3:
                        showDescPop(iv, "该回归用户未达到要求，奖励已失效");
                        break;
                }
            }
        });
        mtvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) return;
                //进入邀请好友页
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITE_FRIEND_ACTIVITY_HOME");
            }
        });
    }
    /**
     * The two requests are sent together, and each one's callback calls hideLoading on its own.
     */
    private void getData(){
        presenter.getInviteDetails();
        presenter.getPageReturnUser(page,pageSize);
    }

    private void showDescPop(View relativeView, String desc) {
        EasyPopup mCirclePop = new EasyPopup(_mActivity);
        View inflate = LayoutInflater.from(_mActivity).inflate(R.layout.layout_easy_tips_right2, null);
        mCirclePop.setContentView(inflate)
                .setOutsideTouchable(true)
                .setFocusAndOutsideEnable(true)
                .createPopup();
        TextView tvTitle = inflate.findViewById(R.id.tv_title_tips);
        tvTitle.setText(desc);
        // measure(0, 0) uses unspecified specs, so the content gets its natural width before it is
        // shown.
        inflate.measure(0, 0);
        // Shifting x by the anchor width minus the popup width lines up the two right edges. For
        // example, a 300px popup on a 48px icon moves 252px left. The negative dp_14 y offset
        // lifts the popup so it overlaps the icon.
        mCirclePop.showAsDropDown(relativeView, -inflate.getMeasuredWidth() + relativeView.getWidth(), -_mActivity.getResources().getDimensionPixelSize(R.dimen.dp_14));
    }
}
