/*
 * Shows a paged list in a CustomRecyclerView with pull-to-refresh and load-more, placed under a
 * toolbar only when a non-zero title resource id arrives in the arguments. onCreateView reads that
 * title first, because it picks the layout and decides whether the toolbar and rlForHide exist.
 * initView then wires the list and calls the subclass hooks initAdapter and initLayoutManager. The
 * first load and the list listeners call the subclass's getData, which must report back through
 * getDataCallBack. The shared page counter and the isPullRefresh flag decide whether results
 * replace the list or are appended to it.
 */
package com.hz.wzsdk.ui.ui.fragments.libaray;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.CustomToolBar;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.PagingBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.R;

public abstract class BaseRcvPagingFragment<T extends AdAdapterBean> extends BaseCoreFragment {

    /**
     * Behaves like LinearLayoutManager except that predictive item animations are turned off.
     */
    public static class FixLinearLayoutManager extends LinearLayoutManager {

        public FixLinearLayoutManager(Context context) {
            super(context);
        }

        public FixLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public FixLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    public static final String TITLE = "title";

    /**
     * String resource id read from the arguments under TITLE; 0 means no toolbar, and every title
     * != 0 branch relies on mToolBar and rlForHide having been found.
     */
    public int title;

    /**
     * Counts from 1: onLoadMore increments it before fetching and onRefresh resets it to 1.
     * getDataCallBack treats 1 as the first page.
     */
    public int page = 1;

    public CustomToolBar mToolBar;

    /**
     * Starts at 0, so the first pull-to-refresh always passes the 10 second check.
     */
    private long lastRefreshTime;

    public boolean isPullRefresh;

    public RVAdapter<T> mAdapter;

    public CustomRecyclerView mRecycle;

    public int spinnerPosition = 0;

    public RelativeLayout rlForHide;

    /**
     * Must call mRecycle.setLayoutManager; it runs after the adapter and the spacing decoration
     * are set.
     */
    public abstract void initLayoutManager();

    /**
     * Must assign mAdapter, because initView hands it to the list right after this call.
     */
    public abstract void initAdapter();

    /**
     * Should fetch the page held in page and finish by calling getDataCallBack.
     */
    public abstract void getData();

    @Override
    public void initView() {

        if (title != 0) {

            mToolBar = (CustomToolBar) findViewById(R.id.tool_bar);

            mToolBar.setTitle(title);

            rlForHide = (RelativeLayout) findViewById(R.id.rl_for_hide);

        }

        mRecycle = (CustomRecyclerView) findViewById(R.id.rcv);

        mRecycle.setLoadMoreEnabled(true);

        mRecycle.setRefreshEnabled(true);

        initAdapter();

        mRecycle.setAdapter(mAdapter);

        mRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Gives every item a bottom gap of dp_10.
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });

        initLayoutManager();

    }


    @Override
    public int getLayoutId() {
        if (title != 0)
            return R.layout.layout_paging_single_list_with_toolbar;
        else
            return R.layout.layout_paging_single_list;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Falls back to an empty bundle so the getInt below has something to read. title is set
        // before super inflates the view because getLayoutId depends on it.
        if (getSupportArguments() == null) {

            addSupportArguments(new Bundle());

        }

        title = getSupportArguments().getInt(TITLE, 0);

        return super.onCreateView(inflater, container, savedInstanceState);

    }

    public void showSetLoading() {
        if (title != 0)
            super.showLoading(rlForHide);
        else
            super.showLoading(null);
    }

    public void hideSetLoading() {
        if (title != 0)
            super.hideLoading(rlForHide);
        else
            super.hideLoading(null);
    }

    public void defaultRankLayoutManager() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

        mRecycle.setLayoutManager(layoutManager);

    }

    /**
     * Adds a second decoration, so the first item also gets a dp_1 top offset on top of the dp_10
     * bottom gap from initView.
     */
    public void defaultLibLayoutManager() {
        FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(mContext);
        mRecycle.setLayoutManager(layoutManager);

        mRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) parent.getResources().getDimension(R.dimen.dp_1);
                }
            }
        });
    }

    @Override
    public void initListener() {

        super.initListener();

        if (title != 0)
            mToolBar.setOnBackClickListener(v -> pop());

        mRecycle.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {

                // Incremented before the fetch, and nothing here rolls it back if the fetch fails.
                page += 1;

                getData();

            }

            @Override
            public void onRefresh() {

                // pull-to-refresh is throttled to once every 10 seconds
                if (System.currentTimeMillis() - lastRefreshTime > 10 * 1000) {

                    isPullRefresh = true;

                    page = 1;

                    lastRefreshTime = System.currentTimeMillis();

                    getData();

                } else {

                    isPullRefresh = false;

                    mRecycle.refreshComplete();
                }

            }
        });

    }

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showSetLoading();
        getData();
    }

    public void getDataCallBack(PagingBean<T> datas, boolean noMorePage) {
        getDataCallBack(datas, noMorePage, false);
    }

    /**
     * If dealTextWrong is true and the adapter already has rows, an empty first page leaves those
     * rows in place.
     */
    public void getDataCallBack(PagingBean<T> datas, boolean noMore, boolean dealTextWrong) {

        hideLoadEtcView();

        if (page == 1) {

            if (isPullRefresh) {
                isPullRefresh = false;
                mRecycle.refreshComplete();
            }

            mRecycle.loadMoreReLoad();

            if (datas == null || datas.getList() == null || datas.getList().size() == 0) {

                // Clears and shows the empty view unless dealTextWrong is set and old rows exist.
                if (!dealTextWrong || mAdapter.getData() == null || mAdapter.getData().size() == 0) {
                    mAdapter.clear();
                    showEmptyView();
                }

            } else {

                // When minShowEmpty is true, a first page with 1 or 2 items counts as empty; for
                // example, 2 items clears the list.
                if(datas.getList().size()<3 && minShowEmpty()){

                    mAdapter.clear();

                    showEmptyView();

                }else{

                    mAdapter.replaceAll(datas.getList());

                }
            }

        } else {

            // On later pages noMore wins, and any items in datas are dropped.
            if (noMore) {

                mRecycle.hasNoMore();

            } else {
                // A null result with noMore false still ends the load-more spinner without adding
                // rows.
                if (datas != null) {
                    mAdapter.addAll(datas.getList());
                }
                mRecycle.loadMoreComplete();

            }
        }
    }

    /**
     * Subclasses return true to treat a first page of fewer than 3 items as empty.
     */
    public boolean minShowEmpty(){
        return false;
    }

    public int dealGroupType(int key) {
        return 0;
    }

    /**
     * Returns early when isSupportFristVisible is true or there are no arguments. Otherwise it
     * takes spinnerPosition and page from the arguments, shows loading and scrolls to the top;
     * getData is not called here.
     */
    public void spinnerFreshData() {

        if (isSupportFristVisible())
            return;

        final Bundle bundle = getSupportArguments();
        if (bundle == null) {
            return;
        }

        showSetLoading();

        spinnerPosition = bundle.getInt("spinnerPosition", 0);

        page = bundle.getInt("page", 1);

        if (mRecycle != null) {

            mRecycle.scrollToTop();

        }

    }

    @Override
    public void showEmptyView() {

        if (title != 0)
            super.showEmptyView(rlForHide);
        else
            super.showEmptyView(null);

    }

    @Override
    public void hideEmptyView() {

        if (title != 0)
            super.hideEmptyView(rlForHide);
        else
            super.hideEmptyView(null);

    }

    /**
     * Runs first in getDataCallBack, so every result clears the empty, loading and error views
     * before the new state is shown.
     */
    public void hideLoadEtcView() {

        hideEmptyView();

        hideSetLoading();

        hideErrorView();

    }


}
