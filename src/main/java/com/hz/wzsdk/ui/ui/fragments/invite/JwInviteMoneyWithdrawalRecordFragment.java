/*
 * Lists invite-money withdrawal records page by page, filtered by a chosen month. startTime,
 * pageNum and pageSize are shared state that getData reads. Each trigger changes that state first
 * and then calls getData: the toolbar date picker, the adapter's date callback, pull-to-refresh,
 * load-more and the initial load. The presenter replies through multiFissionWithdrawalList or
 * multiFissionWithdrawalListFail, and both branch on pageNum == 1 to choose between replacing the
 * list and appending to it.
 */
package com.hz.wzsdk.ui.ui.fragments.invite;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.lib.xutil.data.DateUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.fission.IFissionsInviteWithdrawalListView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionInviteWithdrawalListNewBean;
import com.hz.wzsdk.ui.presenter.fission.FissionsInviteWithdrawalListPresenter;
import com.hz.wzsdk.ui.ui.adapter.fission.FissionsInviteWithdrawalRecordAdapter;
import com.hz.wzsdk.ui.ui.dialog.DateYMPickerDialog;

import java.util.List;

public class JwInviteMoneyWithdrawalRecordFragment extends BaseCoreFragment implements IFissionsInviteWithdrawalListView {

    private TextView tvDate;
    private RelativeLayout rlDate;
    private LinearLayout mLinear;
    private CustomRecyclerView rvList;
    /**
     * Number of records requested per page.
     */
    private int pageSize = 2;
    /**
     * One-based page index. The callbacks read it to tell a first page from a later one, so it
     * must not change between a request and its reply.
     */
    private int pageNum = 1;
    @InjectPresenter
    public FissionsInviteWithdrawalListPresenter presenter;
    private FissionsInviteWithdrawalRecordAdapter adapter;
    /**
     * Set only when a pull refresh actually sends a request, so that the reply knows to end the
     * refresh indicator.
     */
    public boolean isPullRefresh;
    /**
     * Time in milliseconds of the last pull refresh that was accepted; it is used for the 3-second
     * throttle in onRefresh.
     */
    private long lastRefreshTime;
    /**
     * Month filter from either picker. It stays null until a date is chosen and is passed to the
     * presenter as is.
     */
    private String startTime;
    private CustomToolBar toolBar;
    private FrameLayout flAdContainer;

    public static JwInviteMoneyWithdrawalRecordFragment newInstance() {
        Bundle bundle = new Bundle();
        JwInviteMoneyWithdrawalRecordFragment fragment = new JwInviteMoneyWithdrawalRecordFragment();
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_invite_money_withdrawal_record;
    }

    @Override
    public void initView() {
        DelayPutStatHelper.DelayPutStatMnum recordingShow = DelayPutStatHelper.DelayPutStatMnum.invite_money_Recording_show;
        DelayPutStatHelper.get().putStat(recordingShow.key, recordingShow.loc, true);

        tvDate = (TextView) findViewById(R.id.tv_date);
        rvList = (CustomRecyclerView) findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setLoadMoreEnabled(true);
        rvList.setRefreshEnabled(true);
        rlDate = (RelativeLayout) findViewById(R.id.rl_date);
        mLinear = (LinearLayout) findViewById(R.id.linear);
        toolBar = (CustomToolBar) findViewById(R.id.tool_bar);
        flAdContainer = (FrameLayout) findViewById(R.id.fl_ad_container);

        // The header starts on the current month in year-年 month-月 form, while startTime is still
        // null.
        tvDate.setText(DateUtils.millis2String(System.currentTimeMillis(), "yyyy年MM月"));
        adapter = new FissionsInviteWithdrawalRecordAdapter(_mActivity, new FissionsInviteWithdrawalRecordAdapter.SelectCallback() {
            @Override
            public void onSelectDate(String date) {
                startTime = date;
                // Expects "year-month"; for example, "yyyy-MM" becomes the label "yyyy年MM月".
                // startTime takes the value even when it is empty or has no dash; only the label
                // update is skipped.
                if (!TextUtils.isEmpty(date) && date.contains("-")) {
                    String[] split = date.split("-");
                    tvDate.setText(split[0] + "年" + split[1] + "月");
                }
                // A new month restarts at page 1, so the reply replaces the list instead of
                // appending to it.
                pageNum = 1;
                getData();
            }
        });
        rvList.setAdapter(adapter);

        AdManager.getInstance().showBanner(_mActivity,
                flAdContainer,
                ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void initListener() {
        super.initListener();
        toolBar.setOnBackClickListener(new CustomToolBar.OnBackClickListener() {
            @Override
            public void onClick(ImageView imageView) {
                pop();
            }
        });
        rvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request and is rolled back only if it fails.
                pageNum++;
                getData();
            }

            @Override
            public void onRefresh() {
                // Throttles pulls to one request per 3 seconds. If a pull was accepted at t=10000,
                // a pull at 12500 (gap 2500) only closes the indicator, while one at 13001 is
                // accepted.
                if (System.currentTimeMillis() - lastRefreshTime > 3000) {
                    isPullRefresh = true;
                    pageNum = 1;
                    lastRefreshTime = System.currentTimeMillis();
                    showLoading(null);
                    getData();
                } else {
                    isPullRefresh = false;
                    rvList.refreshComplete();
                }
            }
        });
        tvDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker opens on the current time and, like the adapter callback, resets to
                // page 1 before requesting.
                new DateYMPickerDialog(_mActivity, System.currentTimeMillis(), new DateYMPickerDialog.SelectCallback() {
                    @Override
                    public void onSelectDate(String date) {
                        if (!TextUtils.isEmpty(date) && date.contains("-")) {
                            String[] split = date.split("-");
                            tvDate.setText(split[0] + "年" + split[1] + "月");
                        }
                        startTime = date;
                        pageNum = 1;
                        getData();
                    }
                }).show();
            }
        });
    }

    @Override
    public void multiFissionWithdrawalList(MultiFissionInviteWithdrawalListNewBean bean) {
        rvList.setVisibility(View.VISIBLE);
        hideLoading(null);
        hideEmptyView(mLinear);
        // On the first page, any pending refresh indicator is ended and the load-more state is
        // reset before the new data is bound.
        if (pageNum == 1) {
            if (isPullRefresh) {
                isPullRefresh = false;
                rvList.refreshComplete();
            }
            rvList.loadMoreReLoad();
            // A null bean leaves the adapter's old items in place, but the empty branch below
            // hides the list anyway.
            if (bean != null) {
                List<MultiFissionInviteWithdrawalListNewBean.ListBean> list = bean.getList();
                adapter.replaceAll(list);
            }
            // An empty first page hides the list and shows the date row and the empty view inside
            // mLinear, so another month can be picked. A non-empty page hides the date row.
            if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
                tvDate.setVisibility(View.VISIBLE);
                rlDate.setVisibility(View.VISIBLE);
                rvList.setVisibility(View.GONE);
                showEmptyView(mLinear);
            } else {
                tvDate.setVisibility(View.GONE);
                rlDate.setVisibility(View.GONE);
            }
        } else {
            // On a later page, records are appended; an empty or null page marks the end of the
            // list instead.
            if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
                adapter.addAll(bean.getList());
                rvList.loadMoreComplete();
            } else {
                rvList.hasNoMore();
            }
        }
    }

    @Override
    public void multiFissionWithdrawalListFail(String msg) {
        // Clears the loading indicator and any pending refresh or load-more indicator; a failed
        // later page is rolled back so it is requested again.
        hideLoading(null);
        if (pageNum == 1) {
            if (isPullRefresh) {
                isPullRefresh = false;
                rvList.refreshComplete();
            }
        } else {
            pageNum--;
            rvList.loadMoreComplete();
        }
        ToastUtils.toast(msg);
    }


    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        getData();
    }

    @Override
    public void initData() {
        showLoading(null);
        getData();
    }

    /**
     * Every trigger funnels through here, so the request always uses the current values of
     * startTime, pageNum and pageSize.
     */
    private void getData() {
        presenter.getMultiFissionWithdrawList(startTime, pageNum, pageSize);
    }
}
