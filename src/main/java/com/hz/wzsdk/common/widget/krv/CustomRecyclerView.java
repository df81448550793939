package com.hz.wzsdk.common.widget.krv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A RecyclerView with pull-to-refresh and load-more. Scrolling to the end asks for the next page
 * once (onLoadMore) until loadMoreComplete, hasNoMore (no more requests until loadMoreReLoad) or
 * loadMoreReLoad; a footer line tells "加载中…" or "没有更多了".
 */
public class CustomRecyclerView extends LinearLayout {
    private final SwipeRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;
    private final TextView mFooter;
    private boolean mLoadMoreEnabled;
    private boolean mLoading;
    private boolean mNoMore;
    private OnRefreshLoadMoreListener mListener;

    public CustomRecyclerView(Context context) {
        this(context, null);
    }

    public CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRefreshLayout = new SwipeRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        mRefreshLayout.addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        mFooter.setPadding(0, pad, 0, pad);
        mFooter.setTextColor(0xFF999999);
        mFooter.setVisibility(GONE);
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mRefreshLayout.setOnRefreshListener(() -> {
            if (mListener != null) {
                mListener.onRefresh();
            } else {
                mRefreshLayout.setRefreshing(false);
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    loadMore();
                }
            }
        });
    }

    /** In a scrolling parent (no height limit) the list is as tall as its rows and the footer. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            mRecyclerView.measure(widthMeasureSpec, heightMeasureSpec);
            mFooter.measure(widthMeasureSpec, heightMeasureSpec);
            int height = mRecyclerView.getMeasuredHeight() + (mFooter.getVisibility() == GONE ? 0 : mFooter.getMeasuredHeight());
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height + getPaddingTop() + getPaddingBottom(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void loadMore() {
        if (!mLoadMoreEnabled || mLoading || mNoMore || mListener == null || mRefreshLayout.isRefreshing()) {
            return;
        }
        mLoading = true;
        mFooter.setText("加载中…");
        mFooter.setVisibility(VISIBLE);
        mListener.onLoadMore();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        mRecyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshLayout.setEnabled(enabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    public void refreshComplete() {
        mRefreshLayout.setRefreshing(false);
    }

    public void loadMoreComplete() {
        mLoading = false;
        mFooter.setVisibility(GONE);
    }

    public void hasNoMore() {
        mLoading = false;
        mNoMore = true;
        mFooter.setText("没有更多了");
        mFooter.setVisibility(VISIBLE);
    }

    /**
     * Allows loading more again, after a refresh.
     */
    public void loadMoreReLoad() {
        mLoading = false;
        mNoMore = false;
        mFooter.setVisibility(GONE);
    }

    public void scrollToTop() {
        mRecyclerView.scrollToPosition(0);
    }

    public interface OnRefreshLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
