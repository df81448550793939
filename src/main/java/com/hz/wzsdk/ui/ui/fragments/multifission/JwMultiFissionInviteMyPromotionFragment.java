/*
 * Shows a user's promotion summary (totals, today's count, direct count and the member who invited
 * them) and a paged fans list with search by member ID, pull-to-refresh and load-more. getData
 * asks the presenter for the summary and the first fans page, and the presenter answers through
 * the four IFissionsPromotionView callbacks at the end. The fields pageNum, memberId,
 * isPullRefresh and lastRefreshTime are shared between the listeners and the callbacks.
 * isLoadingMore and isReloadPending make a first-page request wait until any outstanding load-more
 * reply has come back, so a stale page is never appended to a fresh list.
 */
package com.hz.wzsdk.ui.ui.fragments.multifission;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.system.KeyboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.AnimationUtils;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.common.widget.round.RoundImageView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.AdManager;
import com.hz.wzsdk.core.bll.IMManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZShareListener;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.ui.IView.fission.IFissionsPromotionView;
import com.hz.wzsdk.ui.entity.fission.MultiFissionFansBean;
import com.hz.wzsdk.ui.entity.fission.MultiFissionPromotionBean;
import com.hz.wzsdk.ui.presenter.fission.JwMultiFissionPromotionPresenter;
import com.hz.wzsdk.ui.ui.adapter.fission.JwFissionsFansAdapter;

import java.util.List;

/**
 * @desc 吉玩-邀请有奖 我的推广-fragment
 */
public class JwMultiFissionInviteMyPromotionFragment extends BaseCoreFragment implements IFissionsPromotionView {

    /**
     * Injected by the base class through the annotation; every data request goes through it and
     * its replies arrive in myFansSuccess, myFansFail, myPromotionSuccess and myPromotionFail.
     */
    @InjectPresenter
    public JwMultiFissionPromotionPresenter presenter;
    private SwipeRefreshLayout swipe;
    private LinearLayout ll_back;
    private EditText etMemberId;
    private ShapeTextView stvSearch;
    private TextView tvPromotionNum;
    private ImageView stvPromotion;
    private TextView tvTodayPromotionNum;
    private TextView tvDirectNum;
    private LinearLayout llMyPromotion;
    private RoundImageView rivAvatar;
    private TextView tvInviteName;
    private ImageView ivLevel;
    private TextView tvInviteMemberId;
    private TextView tvContactTa;
    private LinearLayout llMyFans;
    private CustomRecyclerView crvList;
    private FrameLayout flAdContainer;
    private FrameLayout flAdContainer2;
    private LinearLayout llData;
    private TextView tv_no_fans;
    private ImageView iv_delete;
    private ImageView ivSearch;

    private JwFissionsFansAdapter fansAdapter;
    /**
     * pageNum is 1-based: 1 means the list is replaced, higher values append. isImUser comes from
     * the summary, and only the value 1 enables the in-app chat path for the contact button.
     */
    private int pageSize = 10, pageNum = 1, isImUser;
    /**
     * Search filter sent with every fans request; null after a refresh, and the trimmed text of
     * the input box after a search, which can be an empty string.
     */
    private String memberId;
    /* 标记是否下拉刷新 */
    public boolean isPullRefresh;
    /**
     * Time of the last accepted refresh, in milliseconds, used to ignore list refreshes that come
     * less than 3 seconds apart.
     */
    private long lastRefreshTime;
    /**
     * Stays 0 until a summary arrives with a positive inviter ID; the contact button sends this
     * value as a string.
     */
    private int inviteMemberId;
    /* 是否有上拉加载请求未返回，以及是否有等待其返回后再发出的第一页请求 */
    private boolean isLoadingMore, isReloadPending;


    @Override
    public int getLayoutId() {
        return com.hz.wzsdk.ui.R.layout.fragment_multi_fission_invite_my_promotion;
    }

    /**
     * A full reload: summary plus fans page pageNum, which callers set to 1 first.
     */
    private void getData(){
        presenter.getMultiFissionMyPromotion();
        requestFirstFansPage();
    }

    /**
     * If a load-more reply is still outstanding, only records the wish; sendPendingReload sends it
     * when that reply lands, with whatever pageNum and memberId hold then.
     */
    private void requestFirstFansPage(){
        if (isLoadingMore){
            isReloadPending = true;
        } else {
            presenter.getMultiFissionMyFans(pageSize,pageNum,memberId);
        }
    }

    /**
     * Called first in both fans callbacks. It always clears isLoadingMore. If a reload was
     * waiting, the reply that just arrived belongs to the old paging, so the method drops it,
     * stops the load-more footer, sends the first-page request and returns true so the caller
     * skips its own handling. Example: the user is on page 3 and searches; pageNum becomes 1, and
     * the page-3 reply is discarded instead of being appended.
     */
    private boolean sendPendingReload(){
        boolean wasLoadingMore = isLoadingMore;
        isLoadingMore = false;
        if (!wasLoadingMore || !isReloadPending){
            return false;
        }
        isReloadPending = false;
        crvList.loadMoreComplete();
        presenter.getMultiFissionMyFans(pageSize,pageNum,memberId);
        return true;
    }

    /**
     * Passes an empty argument Bundle; the fragment needs no arguments.
     */
    public static JwMultiFissionInviteMyPromotionFragment newInstance() {

        Bundle args = new Bundle();
        JwMultiFissionInviteMyPromotionFragment fragment = new JwMultiFissionInviteMyPromotionFragment();
        fragment.addSupportArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Resets paging before the first load so that the first reply replaces the list.
        pageNum = 1;
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        ll_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop();
            }
        });
        // 搜索
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops repeated taps that come too quickly, so the search screen is not opened
                // twice; the other buttons use the same guard.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity,"INVITATION_MY_PROMOTION_SEARCH");
            }
        });
        // 一键推广
        stvPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){return;}
                // Toasts the share outcome; the start event is ignored.
                ShareManager.INSTANCE.share(_mActivity, ShareLoc.Fission, new HZShareListener() {
                    @Override
                    public void onResult() {
                        ToastUtils.toast(ResUtils.getString(R.string.hzwz_tips_share_success));
                    }

                    @Override
                    public void onError(String error) {
                        ToastUtils.toast(ResUtils.getString(R.string.hzwz_tips_share_failed));
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.toast(ResUtils.getString(R.string.hzwz_tips_share_cancel));
                    }

                    @Override
                    public void onStart() {

                    }
                });
            }
        });
        // A swipe refresh always reloads, even within 3 seconds. It drops any search filter and
        // restamps lastRefreshTime, which also throttles the list's own refresh.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isPullRefresh = true;
                pageNum = 1;
                lastRefreshTime = System.currentTimeMillis();
                memberId = null;
                getData();
            }
        });
        crvList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refreshes only if more than 3000 ms have passed since the last one; otherwise it
                // just closes the refresh indicator without any request.
                if (System.currentTimeMillis() - lastRefreshTime > 3 * 1000) {
                    isPullRefresh = true;
                    pageNum = 1;
                    lastRefreshTime = System.currentTimeMillis();
                    memberId = null;
                    getData();
                } else{
                    isPullRefresh = false;
                    crvList.refreshComplete();
                }
            }

            @Override
            public void onLoadMore() {
                // Moves to the next page before the request; myFansFail moves back one page if it
                // fails. isLoadingMore marks the request as outstanding so requestFirstFansPage
                // defers instead of racing it.
                pageNum++;
                isLoadingMore = true;
                presenter.getMultiFissionMyFans(pageSize,pageNum,memberId);
            }
        });
        // 查询
        stvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){return;}
                KeyboardUtils.hideSoftInput(stvSearch);
                // Trims the typed ID and restarts at page 1. Only the fans list is requested
                // again; the summary is left as it is.
                memberId = etMemberId.getText().toString().trim();
                pageNum = 1;
                showLoading(null);
                requestFirstFansPage();
            }
        });
        // 联系TA
        tvContactTa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)){return;}
                // Opens an in-app chat only when the user is logged into IM and the summary said
                // isImUser == 1; otherwise it opens the contact-info route with the inviter ID,
                // which is "0" if no inviter was loaded.
                if (IMManager.getInstance().isLoginIM() && isImUser == 1){
                    IMManager.getInstance().startC2C(_mActivity,String.valueOf(inviteMemberId));
                } else {
                    QuickManager.INSTANCE.startWithAndroid(_mActivity,"INVITATION_CONTACT_INFO",inviteMemberId + "");
                }
            }
        });
        etMemberId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMemberId.requestFocus();
            }
        });
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etMemberId.setText("");
            }
        });
        etMemberId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the clear icon only while the box holds text; clearing through iv_delete
                // triggers this and hides it again.
                if (s.length() > 0){
                    iv_delete.setVisibility(View.VISIBLE);
                } else{
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initView() {
        // Records the page-shown statistic once per view creation, before the views are bound.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.members_show.key, DelayPutStatHelper.DelayPutStatMnum.members_show.loc, true);
        swipe = findViewById(com.hz.wzsdk.ui.R.id.swipe);
        ll_back = findViewById(com.hz.wzsdk.ui.R.id.ll_back);
        etMemberId = findViewById(com.hz.wzsdk.ui.R.id.et_memberId);
        stvSearch = findViewById(com.hz.wzsdk.ui.R.id.stv_search);
        tvPromotionNum = findViewById(com.hz.wzsdk.ui.R.id.tv_promotionNum);
        stvPromotion = findViewById(com.hz.wzsdk.ui.R.id.stv_promotion);
        // Pulses the promote button's scale through these keyframes, from 1 up to 1.1 and back to
        // 1.
        AnimationUtils.startBreathAnimation(stvPromotion,new float[]{1,1.05f,1.1f,1.05f,1.f});
        tvTodayPromotionNum = findViewById(com.hz.wzsdk.ui.R.id.tv_todayPromotionNum);
        tvDirectNum = findViewById(com.hz.wzsdk.ui.R.id.tv_directNum);
        llMyPromotion = findViewById(com.hz.wzsdk.ui.R.id.ll_my_promotion);
        rivAvatar = findViewById(com.hz.wzsdk.ui.R.id.riv_avatar);
        tvInviteName = findViewById(com.hz.wzsdk.ui.R.id.tv_inviteName);
        ivLevel = findViewById(com.hz.wzsdk.ui.R.id.iv_level);
        tvInviteMemberId = findViewById(com.hz.wzsdk.ui.R.id.tv_inviteMemberId);
        tvContactTa = findViewById(com.hz.wzsdk.ui.R.id.tv_contact_ta);
        llMyFans = findViewById(com.hz.wzsdk.ui.R.id.ll_my_fans);
        crvList = findViewById(com.hz.wzsdk.ui.R.id.crv_list);
        flAdContainer = findViewById(com.hz.wzsdk.ui.R.id.fl_ad_container);
        flAdContainer2 = findViewById(com.hz.wzsdk.ui.R.id.fl_ad_container2);
        llData = findViewById(com.hz.wzsdk.ui.R.id.ll_data);
        tv_no_fans = findViewById(com.hz.wzsdk.ui.R.id.tv_no_fans);
        iv_delete = findViewById(com.hz.wzsdk.ui.R.id.iv_del_icon);
        ivSearch = findViewById(com.hz.wzsdk.ui.R.id.iv_search);

        crvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list's own pull-to-refresh is turned off; refreshing goes through the outer
        // SwipeRefreshLayout, and the list only pages.
        crvList.setLoadMoreEnabled(true);
        crvList.setRefreshEnabled(false);
        fansAdapter = new JwFissionsFansAdapter(_mActivity);
        crvList.setAdapter(fansAdapter);
        crvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Adds 10dp below every row to space the items.
                outRect.bottom = (int) parent.getResources().getDimension(com.hz.wzsdk.ui.R.dimen.dp_10);
            }
        });
        // The bottom banner ad is loaded once here; the second container gets an ad only when page
        // 1 comes back empty.
        AdManager.getInstance().showBanner(_mActivity,flAdContainer2, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagebottomad());
    }

    @Override
    public void myFansSuccess(MultiFissionFansBean bean) {
        // A stale reply was dropped and a new first-page request sent, so the loading state must
        // stay on.
        if (sendPendingReload()){
            return;
        }
        hideLoading(null);
        swipe.setRefreshing(false);
        // Page 1 replaces the whole list. loadMoreReLoad re-arms the footer, so paging works again
        // after an earlier hasNoMore.
        if (pageNum == 1){  //下拉刷新
            if (isPullRefresh){
                isPullRefresh = false;
                crvList.refreshComplete();
            }
            crvList.loadMoreReLoad();
            if(bean != null && bean.getList() != null && bean.getList().size() > 0){  //有数据
                crvList.setVisibility(View.VISIBLE);
                tv_no_fans.setVisibility(View.GONE);
                List<MultiFissionFansBean.FansListBean> list = bean.getList();
                fansAdapter.replaceAll(list);
            } else{ //无数据
                //主动请求信息流广告
                crvList.setVisibility(View.GONE);
                tv_no_fans.setVisibility(View.VISIBLE);
                // With no fans the list is hidden and an info-flow ad fills the top container; a
                // null bean, a null list and an empty list all count as no data.
                AdManager.getInstance().showFlowInfo(_mActivity,flAdContainer, ContentConfig.mBaseFinalBean.getHzAdLocation().getPagetopad(),false);
            }
        } else{    //上拉加载
            // An empty or missing later page ends paging; pageNum stays at the page that came back
            // empty.
            if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
                fansAdapter.addAll(bean.getList());
                crvList.loadMoreComplete();
            } else {
                crvList.hasNoMore();
            }
        }
    }

    @Override
    public void myFansFail(String errorImpl) {
        // Same stale-reply check as on success, so an error from a replaced load-more request is
        // not shown as a toast.
        if (sendPendingReload()){
            return;
        }
        hideLoading(null);
        swipe.setRefreshing(false);
        // Rolls back the increment made in onLoadMore so the next scroll asks for the same page
        // again. Example: page 3 fails, pageNum goes back to 2, and the next load-more asks for 3
        // again. A failed first page keeps pageNum at 1.
        if (pageNum > 1){
            pageNum--;
            crvList.loadMoreComplete();
        }
        ToastUtils.toast(errorImpl);
    }

    @Override
    public void myPromotionSuccess(MultiFissionPromotionBean bean) {
        hideLoading(null);
        swipe.setRefreshing(false);
        // A null bean still stops the loading indicators but leaves the previous figures, inviter
        // and button state untouched.
        if(bean != null){
            tvPromotionNum.setText(String.valueOf(bean.getPromotionNum()));
            tvTodayPromotionNum.setText(String.valueOf(bean.getTodayPromotionNum()));
            tvDirectNum.setText(String.valueOf(bean.getDirectNum()));
            isImUser = bean.getIsImUser();
            // The inviter block is shown only for a positive inviter ID, and only then is
            // inviteMemberId updated; otherwise the block is hidden and the old ID is kept.
            if (bean.getInviteMemberId() > 0){
                llMyPromotion.setVisibility(View.VISIBLE);
                inviteMemberId = bean.getInviteMemberId();
                GlideUtils.with(getContext(), bean.getInviteMemberAvatar(), rivAvatar,-1,com.hz.wzsdk.ui.R.drawable.ic_setting_def_avatar);
                GlideUtils.with(getContext(), bean.getIdentityAvatar(), ivLevel, com.hz.wzsdk.ui.R.drawable.ic_multi_fission_invite_level);
                tvInviteName.setText(bean.getInviteMemberNickName());
                tvInviteMemberId.setText("会员ID：" + bean.getInviteMemberId());
            } else{
                llMyPromotion.setVisibility(View.GONE);
            }
            // When the message entrance is enabled, "contact" shows only for IM users who are
            // logged in. When it is disabled, the button is always shown, and a tap then falls
            // through to the contact-info route unless both IM checks pass.
            if (IMManager.getInstance().isShowMessageEntrance()){
                if (isImUser == 1 && IMManager.getInstance().isLoginIM()){
                    tvContactTa.setVisibility(View.VISIBLE);
                } else {
                    tvContactTa.setVisibility(View.GONE);
                }
            } else {
                tvContactTa.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void myPromotionFail(String errorImpl) {
        hideLoading(null);
        swipe.setRefreshing(false);
        // Shows the error message from the presenter unchanged; the counters keep their last
        // values.
        ToastUtils.toast(errorImpl);
    }
}
