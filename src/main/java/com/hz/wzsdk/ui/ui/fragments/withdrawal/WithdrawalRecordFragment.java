/*
 * Shows a paged list of withdrawal records for the wallet type passed in the arguments. Requests
 * go through a worker task to the presenter using the shared page counter, and the results return
 * in onWithdrawalRecordResult. Page 1 replaces the list or shows an empty view with a feed ad,
 * while later pages append rows or mark the end. Every result, including a null one, is also
 * posted on AppEventBus.
 */
package com.hz.wzsdk.ui.ui.fragments.withdrawal;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.assets.IWithdrawalRecordView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.assets.WithdrawalRecordListBean;
import com.hz.wzsdk.ui.presenter.assets.WithdrawalRecordPresenter;
import com.hz.wzsdk.ui.ui.adapter.withdrawal.WithdrawalRecordAdapter;

/**
 * <p>提现记录 Fragment<br>
 * {@link WithdrawalRecordPresenter}
 * {@link IWithdrawalRecordView}
 * {@link WithdrawalRecordAdapter}
 * {@link CustomRecyclerView}
 */
public class WithdrawalRecordFragment extends BaseCoreFragment implements IWithdrawalRecordView {

    /**
     * Argument key for the wallet type, written by newInstance and read in initView.
     */
    public static final String TYPE = "walletType";
    @InjectPresenter
    private WithdrawalRecordPresenter mRecordPresenter;
    private CustomRecyclerView mCtvRecord;
    private WithdrawalRecordAdapter mRecordAdapter;
    /**
     * Set only by a pull-to-refresh, so that the page 1 result can end the refresh animation and
     * clear the flag.
     */
    private boolean mIsPullRefresh;
    /**
     * The page the next request asks for: it is reset to 1 on refresh or updateData and advanced
     * before each load-more request.
     */
    private int page = 1;
    private FrameLayout flAdContainer;
    private int walletType;

    public static WithdrawalRecordFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        WithdrawalRecordFragment fragment = new WithdrawalRecordFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public void initListener() {
        super.initListener();
        mCtvRecord.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and is flagged so that its result calls
                // refreshComplete.
                mIsPullRefresh = true;
                page = 1;
                getData();
            }

            @Override
            public void onLoadMore() {
                // The page number moves forward before the request is sent. A failed or last-page
                // response ends paging until page 1 is loaded again, which starts over from page 2.
                page++;
                getData();
            }
        });
    }

    @Override
    public void initView() {
        // Reports the record page show statistic once, as soon as the views are set up.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.task_money_Recording_show.key,DelayPutStatHelper.DelayPutStatMnum.task_money_Recording_show.loc,true);
        walletType = getSupportArguments().getInt(TYPE);

        mCtvRecord = findViewById(R.id.crv_record);

        flAdContainer = findViewById(R.id.fl_ad_container);

        mCtvRecord.setLayoutManager(new LinearLayoutManager(_mActivity.getBaseContext()));
        // Adds a bottom gap of the dp_10 dimension under every record.
        mCtvRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int dimension = (int) (parent.getResources().getDimension(R.dimen.dp_10));
                outRect.bottom = dimension;
            }
        });
        mCtvRecord.setLoadMoreEnabled(true);
        mCtvRecord.setRefreshEnabled(true);
        mRecordAdapter = new WithdrawalRecordAdapter(getActivity());
        mCtvRecord.setAdapter(mRecordAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_withdrawal_record;
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        // Shows the loading state for the first remote load; onWithdrawalRecordResult hides it.
        showLoading(null);
        getData();
    }

    /**
     * Reloads the list starting again from page 1.
     */
    public void updateData() {
        // Resetting the page first makes the result take the replace-list branch instead of
        // appending.
        page = 1;
        getData();
    }

    @Override
    public void onWithdrawalRecordResult(WithdrawalRecordListBean data, boolean isLastPage) {
        // The loading and refresh indicators are cleared for every result before the branch on
        // page.
        hideLoading(null);
        mCtvRecord.setRefreshing(false);

        AppEventBus.getInstance().post(data);

        // Page 1 replaces the whole list, and any other page value appends to it.
        if (page == 1) {
            if (mIsPullRefresh) {
                mIsPullRefresh = false;
                mCtvRecord.refreshComplete();
            }
            // A failed or last later page ended paging; a fresh first page opens it again from page 2.
            mCtvRecord.loadMoreReLoad();

            //显示空布局
            if (data == null || data.getList() == null || data.getList().size() == 0) {
                // An empty first page shows the empty view and loads a feed ad at the page-top
                // location into flAdContainer, then returns before the adapter is touched.
                showEmptyView(null);

                AdManager.getInstance()
                        .showFlowInfo(_mActivity, flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(), false);
                return;
            }

            mRecordAdapter.replaceAll(data.getList());
            hideEmptyView(null);
            // With records to show, the ad container is hidden.
            flAdContainer.setVisibility(View.GONE);
        } else {
            if (isLastPage) {
                // The last page signals that no more rows exist and returns before
                // loadMoreComplete.
                mCtvRecord.hasNoMore();
                return;
            }

            // A null result appends nothing, but loadMoreComplete still ends the load-more
            // indicator.
            if (data != null) {
                mRecordAdapter.addAll(data.getList());
            }
            mCtvRecord.loadMoreComplete();
        }
    }

    /**
     * 在后台任务中请求当前页的提现记录
     */
    private void getData() {
        // The presenter call runs inside a Worker passed to TaskManager.executeSingleTask, using
        // the current values of page and walletType.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                mRecordPresenter.getWithdrawalRecord(page, walletType);
            }
        });
    }
}
