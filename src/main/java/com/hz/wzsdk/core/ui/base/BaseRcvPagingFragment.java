/*
 * Base fragment for a single list with pull-to-refresh and load-more. The optional toolbar title
 * is read from the arguments in onCreateView. It decides the layout, whether the toolbar is set
 * up, and which view the loading and empty states use. initView sets up the CustomRecyclerView
 * with the subclass's adapter and layout manager. Refresh or load-more adjusts page before calling
 * the subclass's getData, and results come back through getDataCallBack, which replaces the list
 * on page 1, appends on later pages and updates the refresh, load-more and empty-view states.
 */
package com.hz.wzsdk.core.ui.base;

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
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.entity.AdAdapterBean;
import com.hz.wzsdk.core.entity.assets.PagingBean;

abstract public class BaseRcvPagingFragment<T extends AdAdapterBean> extends BaseCoreFragment {
    public static final String TITLE = "title";
    /**
     * Read from the TITLE argument; 0 selects the layout without a toolbar and leaves mToolBar
     * null.
     */
    public int title;

    public CustomToolBar mToolBar;
    public CustomRecyclerView mRecycle;
    public RelativeLayout rlForHide;

    public RVAdapter<T> mAdapter;

    public boolean isPullRefresh;

    /**
     * Starts at 1; onRefresh resets it to 1 and onLoadMore increments it before each getData call.
     */
    public int page = 1;
    public int spinnerPosition = 0;
    /**
     * Time of the last accepted pull-to-refresh in milliseconds; it starts at 0, so the first pull
     * is always accepted.
     */
    private long lastRefreshTime;

    @Override
    public int getLayoutId() {
        return title != 0? R.layout.layout_paging_single_list_with_toolbar: R.layout.layout_paging_single_list;
    }

    @Override
    public void showEmptyView() {
        // With a toolbar, the state view is placed relative to rlForHide; otherwise null is passed
        // to the base implementation.
        if (title != 0){
            super.showEmptyView(rlForHide);
        } else {
            super.showEmptyView(null);
        }
    }

    @Override
    public void hideEmptyView() {
        if (title != 0) {
            super.hideEmptyView(rlForHide);
        } else {
            super.hideEmptyView(null);
        }
    }

    public void showSetLoading(){
        if (title != 0){
            super.showLoading(rlForHide);
        } else {
            super.showLoading(null);
        }
    }


    public void hideSetLoading(){
        if (title != 0) {
            super.hideLoading(rlForHide);
        } else {
            super.hideLoading(null);
        }
    }

    public void hideLoadEtcView(){
        hideEmptyView();
        hideSetLoading();
        hideErrorView();
    }

    /**
     * Subclasses return true to show the empty view instead of a first page with fewer than three
     * items.
     */
    public boolean minShowEmpty(){
        return false;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getSupportArguments() == null){
            addSupportArguments(new Bundle());
        }
        // Read before delegating to super so that getLayoutId and the later setup see the title;
        // an empty Bundle is attached first when there are no arguments.
        title = getSupportArguments().getInt(BaseRcvPagingFragment.TITLE, 0);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {
        if (title != 0) {
            mToolBar = findViewById(R.id.tool_bar);
            mToolBar.setTitle(title);
        }
        rlForHide = findViewById(R.id.rl_for_hide);
        mRecycle = findViewById(R.id.rcv);
        mRecycle.setLoadMoreEnabled(true);
        mRecycle.setRefreshEnabled(true);
        initAdapter();
        mRecycle.setAdapter(mAdapter);
        initLayoutManager();
    }

    public int dealGroupType(int pos){
        return 0;
    }

    @Override
    public void initListener() {
        super.initListener();
        if (title != 0) {
            mToolBar.setOnBackClickListener(view -> pop());
        }
        mRecycle.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before getData so the subclass requests the next page.
                page++;
                getData();
            }

            @Override
            public void onRefresh() {
                // Refreshes are limited to one per 10 seconds: a pull 4000 ms after the last
                // accepted one only calls refreshComplete and fetches nothing.
                long nowTime = System.currentTimeMillis();
                if(nowTime - lastRefreshTime > 10000L) {
                    isPullRefresh = true;
                    page = 1;
                    lastRefreshTime = System.currentTimeMillis();
                    getData();
                }else{
                    isPullRefresh = false;
                    mRecycle.refreshComplete();
                }
            }
        });
    }

    public abstract void initAdapter();

    public abstract void initLayoutManager();

    @Override
    public void onFirstLoadRemoteData() {
        super.onFirstLoadRemoteData();
        showSetLoading();
        getData();
    }

    public void getDataCallBack(PagingBean<T> itemBean, boolean hasNoMore) {
        getDataCallBack(itemBean, hasNoMore, false);
    }

    public void getDataCallBack(PagingBean<T> itemBean, boolean hasNoMore, boolean isAddCache) {
        hideLoadEtcView();
        if (page == 1) {
            if (isPullRefresh){
                isPullRefresh = false;
                mRecycle.refreshComplete();
            }
            mRecycle.loadMoreReLoad();
            // 根据子类minShowEmpty的逻辑 来显示是否需要数据内容小于3条时 显示空视图
            if (itemBean == null || itemBean.getList() == null || itemBean.getList().size() == 0) {
                // An empty first page clears the list unless isAddCache is set and the adapter
                // already holds data, in which case the cached items stay shown.
                if(!isAddCache || mAdapter.getData() == null || mAdapter.getData().size() == 0){
                    mAdapter.clear();
                    showEmptyView();
                }
            } else {
                if (itemBean.getList().size() < 3 && minShowEmpty()){
                    mAdapter.clear();
                    showEmptyView();
                } else {
                    // When mAdapter is an AdRVAdapter, replaceAll and addAll also insert the ad
                    // placeholders.
                    mAdapter.replaceAll(itemBean.getList());
                }
            }
        } else {
            // When hasNoMore is true, the items in itemBean are not appended; only the end-of-list
            // state is set.
            if (hasNoMore){
                mRecycle.hasNoMore();
            } else {
                if (itemBean != null){
                    mAdapter.addAll(itemBean.getList());
                }
                mRecycle.loadMoreComplete();
            }
        }
    }

    public abstract void getData();


    /**
     * 从参数中读取筛选位置和页码，并滚动回顶部
     */
    public void spinnerFreshData() {
        // Shows loading and resets spinnerPosition, page and scroll position, but leaves fetching
        // to the caller.
        if (isSupportFristVisible()) {
            return;
        }
        Bundle bundle = getSupportArguments();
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


    /**
     * LinearLayoutManager with predictive item animations turned off; defaultLibLayoutManager uses
     * it, while defaultRankLayoutManager uses the plain one.
     */
    public static class FixLinearLayoutManager extends LinearLayoutManager {
        public FixLinearLayoutManager(Context context) {
            super(context);
        }

        /**
         * @param context      Current context, will be used to access resources.
         * @param orientation  Layout orientation. Should be {@link #HORIZONTAL} or {@link
         *                     #VERTICAL}.
         * @param reverseLayout When set to true, layouts from end to start.
         */
        public FixLinearLayoutManager(Context context, int orientation,
                                      boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        /**
         * Constructor used when layout manager is set in XML by RecyclerView attribute
         * "layoutManager".
         */
        public FixLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public boolean supportsPredictiveItemAnimations() {
            return false;
        }
    }

    public void defaultRankLayoutManager() {
        LinearLayoutManager layout = new LinearLayoutManager(mContext);
        mRecycle.setLayoutManager(layout);
    }

    public void defaultLibLayoutManager() {
        FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(mContext);
        mRecycle.setLayoutManager(layoutManager);
        //为第一项增加顶部间距
        mRecycle.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only adapter position 0 gets a top offset, of dp_1 taken from resources.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = (int) parent.getResources().getDimension(R.dimen.dp_1);
                }
            }
        });
    }
}
