/*
 * Lists the user's apprentices page by page in a pull-to-refresh, load-more list. Each load fires
 * two presenter requests: the invite summary and the page held in the page field. The
 * IJwInviteDetailsView callbacks route the results: a non-empty summary and a non-empty first page
 * are also posted on the app event bus, and later pages are appended. The page field is read when
 * a response arrives, not when the request was sent, so it decides whether a result replaces or
 * extends the list. Tapping an apprentice with a positive reward opens the detail screen by member
 * ID, and the invite button opens the invite home screen.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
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

public class JwInviteMyDiscipleFragment extends BaseCoreFragment implements IJwInviteDetailsView {

    @InjectPresenter
    public JwInviteDisciplePresenter presenter;
    private CustomRecyclerView rvList;
    private JwInviteDiscipleAdapter discipleAdapter;
    /**
     * One-based page counter. initData and refresh set it to 1, and load-more increments it before
     * each request.
     */
    private int page = 1;
    /**
     * Page size sent with every page request. A short page does not end paging; only a null or
     * empty list does.
     */
    private int pageSize = 15;
    private FrameLayout flAdContainer;
    private LinearLayout ll_empty;
    private FrameLayout flAdContainer2;
    private TextView tvEmptyHint;
    private ImageView ivEmpty;
    private MultipleTextView mtvInvite;

    public static JwInviteMyDiscipleFragment newInstance() {
        Bundle args = new Bundle();
        JwInviteMyDiscipleFragment fragment = new JwInviteMyDiscipleFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_my_disciple;
    }

    @Override
    public void initView() {
        DelayPutStatHelper.get()
                .putStat(DelayPutStatHelper.DelayPutStatMnum.apprentice_show.key, DelayPutStatHelper.DelayPutStatMnum.apprentice_show.loc, true);
        rvList = (CustomRecyclerView) findViewById(R.id.rv_list);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
        // Both gestures go to the single listener set in initListener.
        rvList.setLoadMoreEnabled(true);
        rvList.setRefreshEnabled(true);
        discipleAdapter = new JwInviteDiscipleAdapter(_mActivity, 0);
        rvList.setLayoutManager(new LinearLayoutManager(_mActivity));
        rvList.setAdapter(discipleAdapter);
        flAdContainer2 = (FrameLayout) findViewById(R.id.fl_ad_container2);
        tvEmptyHint = (TextView) findViewById(R.id.tv_empty_hint);
        ivEmpty = (ImageView) findViewById(R.id.iv_empty);
        mtvInvite = (MultipleTextView) findViewById(R.id.mtv_invite);
        ivEmpty.setImageResource(R.drawable.ic_invite_my_disciple_empty);
    }

    @Override
    public void initListener() {
        rvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and shows the loader, which every callback hides
                // again. Load-more shows no loader.
                page = 1;
                showLoading(null);
                getData();
            }

            @Override
            public void onLoadMore() {
                // The increment happens before the request, so with page at 1 the next request
                // asks for page 2.
                page++;
                getData();
            }
        });

        discipleAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<InvitePageRecordListBean.InviteRecordListItemBean>() {
            @Override
            public void onItemClick(View view, InvitePageRecordListBean.InviteRecordListItemBean inviteRecordListItemBean, int position) {
                //奖励大于0时才按memberId打开详情页
                if (inviteRecordListItemBean.getTotalReward() > 0) {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITATION_MY_DISCIPLE_DETAIL", inviteRecordListItemBean.getMemberId());
                }
            }
        });
        mtvInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated fast tap is dropped, so one accepted tap opens the invite screen
                // once.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "INVITE_FRIEND_ACTIVITY_HOME");
            }
        });
    }

    @Override
    public void initData() {
        page = 1;
        getData();
    }

    /**
     * The summary is requested again on every refresh and every load-more, not only with the first
     * page.
     */
    private void getData() {
        presenter.getInviteDetails();
        presenter.getPageApprentice(page, pageSize);
    }

    @Override
    public void getInviteTaskDetails(InviteApprentTaskBean inviteApprentTaskBean, boolean isActive) {
        // Task details are not used on this page; the callback only clears the loader.
        hideLoading(null);
    }

    @Override
    public void getInviteDetails(InviteRecordListBean inviteRecordListBean, boolean isActive) {
        hideLoading(null);
        // The summary is posted only when its "all" list has entries; a null or empty summary is
        // dropped without any UI change.
        if (inviteRecordListBean != null && inviteRecordListBean.getAll() != null && inviteRecordListBean.getAll().size() > 0) {
            AppEventBus.getInstance().post(inviteRecordListBean);
        }

    }

    @Override
    public void getInvitePagesSuccess(InvitePageRecordListBean inviteRecordListBeans) {
        hideLoading(null);
        // page decides how a result is applied. Page 1 ends the refresh, resets load-more and
        // replaces the list, and any later page appends.
        if (page == 1) {
            rvList.refreshComplete();
            // Called for every first page, so the load-more state is reset together with the
            // refresh.
            rvList.loadMoreReLoad();
            if (inviteRecordListBeans != null && inviteRecordListBeans.getList() != null && inviteRecordListBeans.getList().size() != 0) {
                AppEventBus.getInstance().post(inviteRecordListBeans);
                rvList.setVisibility(View.VISIBLE);
                ll_empty.setVisibility(View.GONE);
                flAdContainer2.setVisibility(View.GONE);
                discipleAdapter.replaceAll(inviteRecordListBeans.getList());
            } else {
                // An empty first page hides the list and shows the empty view with its hint text,
                // plus the feed ad in the second ad slot.
                rvList.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                tvEmptyHint.setText("暂无徒弟");
                AdManager.getInstance().showFlowInfo(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad(), false);
            }
        } else {
            // For example, page 3 returning 15 items grows the adapter and keeps load-more open. A
            // null or empty page 3 calls hasNoMore, and page stays at 3.
            if (inviteRecordListBeans != null && inviteRecordListBeans.getList() != null && inviteRecordListBeans.getList().size() > 0) {
                discipleAdapter.addAll(inviteRecordListBeans.getList());
                rvList.loadMoreComplete();
            } else {
                rvList.hasNoMore();
            }
        }
    }

    @Override
    public void getInvitePagesFail(String error) {
        // The presenter's message is toasted as is, whichever page failed.
        hideLoading(null);
        ToastUtils.toast(error);
        // Every failure ends load-more, including a first-page or refresh failure. A first-page
        // failure also finishes the refresh.
        if (page == 1) {
            rvList.refreshComplete();
        }
        rvList.hasNoMore();
    }
}
