/*
 * Shows a paged list of system messages with pull-to-refresh and load-more, switching to a login
 * panel when the user is not logged in. The page and pageSize fields are shared request state.
 * Refresh, a tap on the empty view, a successful login and becoming visible all reset page to 1,
 * while load-more advances it before requesting. Success and failure callbacks read page to choose
 * between replacing the list, appending to it, or ending loading. Tapping an item opens the detail
 * route with that item's id.
 */
package com.hz.wzsdk.ui.ui.fragments.im;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.im.IMSystemMessageBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.im.IIMSystemMessageView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.presenter.im.IMSystemMessagePresenter;
import com.hz.wzsdk.ui.ui.adapter.im.IMSystemMessageAdapter;

/**
 * @ClassName IMSystemMessageFragment
 * @Description 系统信息
 */
public class IMSystemMessageFragment extends BaseCoreFragment implements IIMSystemMessageView {

    @InjectPresenter
    public IMSystemMessagePresenter mPresenter;

    private ImageView llBack;
    private CustomRecyclerView customRvMessage;
    private IMSystemMessageAdapter adapter;
    private LinearLayout llNoData, llLogin;
    private ShapeTextView stvLogin;
    /**
     * Page numbers start at 1, and callbacks read the current value, so a response is judged by
     * the page in effect when it arrives.
     */
    private int page = 1;
    /**
     * Every request asks for 15 messages.
     */
    private int pageSize = 15;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_im_system_message;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        super.initListener();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast double taps are ignored so a single back press does not pop twice.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                pop();
            }
        });
        customRvMessage.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the success callback replace the list rather than append.
                page = 1;
                showLoading(null);
                mPresenter.getSystemMessage(page, pageSize);
            }

            @Override
            public void onLoadMore() {
                // The page advances before the request; if it fails, page stays advanced until the
                // next reset.
                page = page + 1;
                mPresenter.getSystemMessage(page, pageSize);
            }
        });
        adapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<IMSystemMessageBean.IMSystemMessageListBean>() {
            @Override
            public void onItemClick(View view, IMSystemMessageBean.IMSystemMessageListBean bean, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // Opens the detail route, passing the tapped item's id as the route data.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "IM_SYSTEM_MESSAGE_DETAIL", bean.getId());
            }
        });
        llNoData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The empty view doubles as a retry button, reloading the first page with the
                // loading indicator.
                page = 1;
                showLoading(null);
                mPresenter.getSystemMessage(page, pageSize);
            }
        });
        stvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // 跳转到登录
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "OPERATE_BIND_PHONE", "",
                        new QuickManager.OnQuicklistener() {
                            @Override
                            public void onSuccess(String data) {
                                // Only a successful bind hides the login panel and reloads; the
                                // fail and video callbacks leave the panel as it is.
                                llLogin.setVisibility(View.GONE);
                                showLoading(null);
                                page = 1;
                                mPresenter.getSystemMessage(page, pageSize);
                            }

                            @Override
                            public void onFail(String errorType, String errorMsg) {
                            }

                            @Override
                            public void onRewardVideoShown(WzAdInfo adInfo) {

                            }

                            @Override
                            public void onVideoPlayComplete() {

                            }

                            @Override
                            public void onVideoClose(boolean isComplete) {

                            }
                        });
            }
        });
    }

    @Override
    public void initView() {
        customRvMessage = findViewById(R.id.custom_rv_message);
        llNoData = findViewById(R.id.ll_no_data);
        llLogin = findViewById(R.id.ll_login);
        stvLogin = findViewById(R.id.stv_login);
        llBack = findViewById(R.id.ll_back);
        customRvMessage.setLoadMoreEnabled(true);
        customRvMessage.setRefreshEnabled(true);
        customRvMessage.setLayoutManager(new LinearLayoutManager(_mActivity));
        // Adds a dp_14 bottom gap under every item, the last one included.
        customRvMessage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_14);
            }
        });
        adapter = new IMSystemMessageAdapter(_mActivity);
        customRvMessage.setAdapter(adapter);
    }

    @Override
    public void onMessageSuccess(IMSystemMessageBean bean) {
        hideLoading(null);
        if (page == 1) {
            // A first page starts the list over, so the refresh indicator ends and load-more is
            // reset before the data is applied.
            customRvMessage.refreshComplete();
            customRvMessage.loadMoreReLoad();
            // A null bean, a null list or zero items all clear the adapter and swap the list for
            // the no-data view.
            if (bean == null || bean.getList() == null || bean.getList().size() == 0) {
                adapter.clear();
                customRvMessage.setVisibility(View.GONE);
                llNoData.setVisibility(View.VISIBLE);
            } else {
                customRvMessage.setVisibility(View.VISIBLE);
                llNoData.setVisibility(View.GONE);
                adapter.replaceAll(bean.getList());
            }
        } else {
            // A later page with items is appended; an empty one marks the end. With 15 items on
            // page 1 and 3 on page 2, page 3 comes back empty and hasNoMore is called.
            if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
                adapter.addAll(bean.getList());
                customRvMessage.loadMoreComplete();
            } else {
                customRvMessage.hasNoMore();
            }
        }
    }

    @Override
    public void onMessageDetailSuccess(IMSystemMessageBean.IMSystemMessageListBean bean) {

    }

    @Override
    public void onMessageDetailFailed(String msg) {

    }

    @Override
    public void onMessageFailed(String msg) {
        // Any failure hides loading. On page 1 it ends the refresh; on later pages it stops load-more.
        hideLoading(null);
        if (page == 1) {
            customRvMessage.refreshComplete();
        } else {
            // A failed later page ends load-more the same way an empty page does, without rolling
            // page back.
            customRvMessage.hasNoMore();
        }
        ToastUtils.toast(msg);
    }

    @Override
    public void onSupportVisible(boolean isVisibleInLast) {
        super.onSupportVisible(isVisibleInLast);
        // Login is checked on every return to visibility: a logged-out user sees the login panel
        // instead of the list.
        if (!HZWzLogin.isLogin()) {
            llLogin.setVisibility(View.VISIBLE);
            customRvMessage.setVisibility(View.GONE);
        } else {
            llLogin.setVisibility(View.GONE);
            page = 1;
            // The first page reloads each time the fragment becomes visible, without showLoading,
            // so it refreshes quietly.
            mPresenter.getSystemMessage(page, pageSize);
        }
    }
}
