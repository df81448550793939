/*
 * Searches the current user's fans by member ID and shows them page by page in a list, with banner
 * and flow ads around it. A search click resets to page 1 and asks the injected presenter for a
 * page, and scrolling to the end asks for the next page of the same query. Replies come back
 * through myFansSuccess and myFansFail, which replace the rows for page 1 and append them for
 * later pages. The pair isLoadingMore and isReloadPending holds back a search made while a
 * load-more request is open, and sends it when that reply arrives. The handlers in initListener
 * use views looked up in initView, so initView must run first.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.fission.IFissionsPromotionView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.fission.MultiFissionFansBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionPromotionBean;
import com.hz.wzsdk.ui.presenter.fission.JwMultiFissionPromotionPresenter;
import com.hz.wzsdk.ui.ui.adapter.fission.JwFissionsFansAdapter;

import java.util.List;

public class JwMultiFissionInvitePromotionSearchFragment extends BaseCoreFragment implements IFissionsPromotionView {

    private FrameLayout flAdContainer2;
    private LinearLayout llBack;
    private EditText etMemberId;
    private ImageView ivDelIcon;
    private ShapeTextView stvSearch;
    private LinearLayout llNoFans;
    private CustomRecyclerView rvList;
    private JwFissionsFansAdapter fansAdapter;
    private FrameLayout flAdContainer;
    @InjectPresenter
    public JwMultiFissionPromotionPresenter presenter;

    /**
     * Rows asked for per request; pageNum counts from 1 and is reset to 1 by each search.
     */
    private int pageSize = 10;
    private int pageNum = 1;
    /**
     * The trimmed search text, taken at search click. Load-more reuses it, so later pages follow
     * the searched query even if the field is edited afterwards.
     */
    private String memberId;
    /**
     * When true, the first-page reply also ends the list's refresh state and clears this flag.
     */
    public boolean isPullRefresh;
    private long lastRefreshTime;
    /* 是否有上拉加载请求未返回，以及是否有等待其返回后再发出的第一页请求 */
    private boolean isLoadingMore, isReloadPending;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_multi_fission_invite_promotion_search;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop();
                KeyboardUtils.hideSoftInput(_mActivity);
            }
        });
        stvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Repeated fast taps are ignored so that one search sends one request.
                if (ClickUtils.isFastDoubleClick(view)){
                    return;
                }
                KeyboardUtils.hideSoftInput(stvSearch);
                // Trimming turns text made only of spaces into an empty query.
                memberId = etMemberId.getText().toString().trim();
                pageNum = 1;
                showLoading(null);
                // A load-more reply is still due, so the search waits for it. Example: page 3 is
                // loading and the user searches "123": pageNum becomes 1 and the flag is set; when
                // the page 3 reply comes, sendPendingReload drops it and requests page 1 for
                // "123".
                if (isLoadingMore) {
                    isReloadPending = true;
                } else {
                    presenter.getMultiFissionMyFans(pageSize,pageNum,memberId);
                }
            }
        });
        etMemberId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etMemberId.requestFocus();
            }
        });
        etMemberId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The delete icon shows only while the field holds text.
                if (charSequence.length() > 0) {
                    ivDelIcon.setVisibility(View.VISIBLE);
                } else {
                    ivDelIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        ivDelIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the field fires onTextChanged with length 0, which hides the delete
                // icon.
                etMemberId.setText("");
            }
        });
        rvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // The page number goes up before the request; myFansFail steps it back if that
                // page fails.
                pageNum++;
                // Set so that a search made before this reply arrives is deferred rather than sent
                // alongside it.
                isLoadingMore = true;
                presenter.getMultiFissionMyFans(pageSize,pageNum,memberId);
            }
        });
    }

    @Override
    public void initView() {
        llBack = findViewById(R.id.ll_back);
        etMemberId = findViewById(R.id.et_memberId);
        ivDelIcon = findViewById(R.id.iv_del_icon);
        stvSearch = findViewById(R.id.stv_search);
        llNoFans = findViewById(R.id.ll_no_fans);
        flAdContainer = findViewById(R.id.fl_ad_container);
        flAdContainer2 = findViewById(R.id.fl_ad_container2);
        rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Loading more pages on scroll is on and pull-to-refresh is off.
        rvList.setLoadMoreEnabled(true);
        rvList.setRefreshEnabled(false);
        fansAdapter = new JwFissionsFansAdapter(_mActivity);
        rvList.setAdapter(fansAdapter);
        AdManager.getInstance().showBanner(_mActivity, flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void myPromotionSuccess(MultiFissionPromotionBean multiFissionPromotionBean) {

    }

    @Override
    public void myPromotionFail(String errMsg) {

    }

    @Override
    public void myFansSuccess(MultiFissionFansBean multiFissionFansBean) {
        // If a deferred search was sent, this reply belongs to the old load-more and is dropped;
        // the loading view stays up until the search reply arrives.
        if (sendPendingReload()) {
            return;
        }
        hideLoading(null);
        if (pageNum == 1) {
            if (isPullRefresh) {
                isPullRefresh = false;
                rvList.refreshComplete();
            }
            rvList.loadMoreReLoad();
            // A null bean, a null list or an empty list on page 1 all show the no-fans view
            // instead of the list.
            if (multiFissionFansBean != null && multiFissionFansBean.getList()!= null && multiFissionFansBean.getList().size() > 0) {
                llNoFans.setVisibility(View.GONE);
                rvList.setVisibility(View.VISIBLE);
                List<MultiFissionFansBean.FansListBean> list = multiFissionFansBean.getList();
                fansAdapter.replaceAll(list);
            } else {
                rvList.setVisibility(View.GONE);
                llNoFans.setVisibility(View.VISIBLE);
                // The empty state fills the top ad container with a flow ad.
                AdManager.getInstance().showFlowInfo(_mActivity,flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(),false);
            }
        } else {
            // An empty later page marks the end of the data; pageNum keeps its raised value.
            if (multiFissionFansBean != null && multiFissionFansBean.getList() != null && multiFissionFansBean.getList().size() != 0) {
                fansAdapter.addAll(multiFissionFansBean.getList());
                rvList.loadMoreComplete();
            } else {
                rvList.hasNoMore();
            }
        }
    }

    /**
     * A failed first page hides the list and shows the no-fans view. A failed later page steps
     * the page number back and keeps the loaded rows.
     */
    @Override
    public void myFansFail(String errMsg) {
        if (sendPendingReload()) {
            return;
        }
        hideLoading(null);
        // A failed later page is retried by the next load-more. Example: page 3 fails, pageNum
        // drops to 2, and the next onLoadMore asks for page 3 again.
        if (pageNum > 1) {
            pageNum--;
            rvList.loadMoreComplete();
            ToastUtils.toast(errMsg);
            return;
        }
        // A failed first page is treated like an empty result.
        rvList.setVisibility(View.GONE);
        llNoFans.setVisibility(View.VISIBLE);
        ToastUtils.toast(errMsg);
    }

    /**
     * A search made while a load-more was pending is sent once that reply is in, which is then
     * dropped, so a late later page can't replace the search result.
     */
    private boolean sendPendingReload() {
        // Every reply ends any open load-more, so the flag is cleared before the checks, whether
        // or not a search is waiting.
        boolean wasLoadingMore = isLoadingMore;
        isLoadingMore = false;
        if (!wasLoadingMore || !isReloadPending) {
            return false;
        }
        isReloadPending = false;
        // Ends the load-more footer of the dropped request before the search goes out.
        rvList.loadMoreComplete();
        // pageNum was set to 1 by the search click, so this requests the first page of the new
        // query.
        presenter.getMultiFissionMyFans(pageSize,pageNum,memberId);
        return true;
    }

}
