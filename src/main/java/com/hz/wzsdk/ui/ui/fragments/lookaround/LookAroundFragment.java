/*
 * Shows a page of recommended apps from the presenter, split into a featured list of at most two
 * entries and a full list, plus an achievement banner and an invite-rank banner. Each fetch goes
 * through getData, which sends the app-matrix request and the achievement request together.
 * Results come back through the ILookAroundView callbacks, which hide the loading indicator, stop
 * the pull-to-refresh spinner and switch sections on or off. Loads start from initData, onResume,
 * pull-to-refresh, a tap on the empty state and an "update_app_list" event. The visibility flag
 * isPause gates a tap guide over the first featured item, shown only while a stored launch counter
 * is below 3.
 */
package com.hz.wzsdk.ui.ui.fragments.lookaround;

import android.graphics.Rect;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.hz.lib.xui.widget.guidview.DismissListener;
import com.hz.lib.xui.widget.guidview.GuideCaseView;
import com.hz.lib.xui.widget.guidview.focusRectAtPositionListener;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GlideUtils;
import com.hz.wzsdk.common.widget.guide.util.ScreenUtils;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MatrixBean;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.IView.lookaround.ILookAroundView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.achieve.AchieveTaskListBean;
import com.hz.wzsdk.ui.presenter.lookaround.LookAroundPresenter;
import com.hz.wzsdk.ui.ui.adapter.lookaround.LookAroundAdapter;

import java.util.Collections;
import java.util.List;

public class LookAroundFragment extends BaseCoreFragment implements ILookAroundView {

    private ImageView stvOlineService;
    private RecyclerView crvList;
    private RecyclerView crvListRecommend;
    private SwipeRefreshLayout swipe;
    private LookAroundAdapter lookAroundAdapter;
    private LookAroundAdapter lookAroundRecAdapter;
    private RelativeLayout rlHasProduct;
    private RelativeLayout rlNoProduct;
    private RelativeLayout rlAchieve;
    private TextView tvAchieveTitle;
    private ShapeTextView tvAchieveLook;
    private ImageView ivInviteRankBanner;
    private ImageView ivJoinGroup;
    private LinearLayout llRecommend;
    private LinearLayout llMore;
    /**
     * Page index passed to recAppMatrix; load paths set it back to 1, and the adapters use
     * replaceAll, so each load replaces the lists rather than appending.
     */
    private int pageNum = 1;
    private int pageSize = 10;
    private long lastRefreshTime;
    public boolean isPullRefresh;
    /**
     * Set true when the fragment becomes invisible and false when it is visible again;
     * onRecAppMatrixSuccess skips the guide while it is true.
     */
    private boolean isPause = false;
    /**
     * Per-instance flag that lets the guide show at most once per fragment instance; it is cleared
     * only after the guide is actually shown.
     */
    private boolean isfirst = true;
    /**
     * Kept in a field so onBackPressedSupport can remove the overlay.
     */
    private GuideCaseView guideCaseView;

    @InjectPresenter
    public LookAroundPresenter presenter;
    /**
     * Built on each invite-rank banner tap and read again by bindPhone's success callback, so the
     * login path opens the same page the tap prepared.
     */
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_look_around;
    }

    @Override
    public void initData() {
        pageNum = 1;
        showLoading(null);
        getData();
    }

    /**
     * The two requests are independent and their replies may arrive in any order; each callback
     * updates only its own section and calls hideLoading, so the first reply dismisses the
     * indicator.
     */
    private void getData() {
        presenter.recAppMatrix(0, pageNum, pageSize);
        presenter.getAchievementList();
    }

    @Override
    public void initListener() {
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                showLoading(null);
                getData();
            }
        });
        stvOlineService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fast repeated taps are ignored, so one burst of taps opens the customer-service
                // screen only once.
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().jumpToWxCustomer();
            }
        });
        // The empty-state view works as a retry button, resetting to the first page and reloading
        // both sections.
        rlNoProduct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading(null);
                pageNum = 1;
                getData();
            }
        });
        tvAchieveLook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // Records the achievement-entry stat before launching the "ACHIEVE_TASK" screen.
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.achievement_in_discover_page.key,
                        DelayPutStatHelper.DelayPutStatMnum.achievement_in_discover_page.loc, true);
                QuickManager.INSTANCE.startWithAndroid(getContext(), "ACHIEVE_TASK");

            }
        });
        ivInviteRankBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                // The base address depends on ContentConfig.env; the member id is appended when
                // MineInfo is available, so member 42 gives a url ending in "memberId=42", and
                // without MineInfo the url ends in an empty memberId parameter.
                if ("product".equals(ContentConfig.env)) {
                    url = "http://h5.invite-rank.example/full/inviteRank.html?memberId=";

                } else {
                    url = "http://203.0.113.10:8082/full/inviteRank.html?memberId=";
                }
                MineInfo minInfo = MineInfoDispatcher.getInstance().getMinInfo();
                if (minInfo != null) {
                    url = url + minInfo.getMemberId();
                }
                // Logged-in users open the page directly with "hasShowAd=1"; others get a
                // one-button login reminder dialog whose button starts bindPhone.
                if (HZWzLogin.isLogin()) {
                    QuickManager.INSTANCE.startWithH5(_mActivity, url, "hasShowAd=1");

                    DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.top_invitations_page_show.key,
                            DelayPutStatHelper.DelayPutStatMnum.top_invitations_page_show.loc, true);
                } else {
                    CommonOneBtnDialog dialog = new CommonOneBtnDialog(_mActivity, "登录提醒", "暂未有排名,请登录后参加活动", 0, "登录会员", R.drawable.ic_dev_sim_remind);
                    dialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                        @Override
                        public void onClickBtn() {
                            // The dialog is dismissed before the bind flow starts so it does not
                            // stay behind the next screen.
                            dialog.dismiss();
                            bindPhone();
                        }
                    });
                    dialog.show();

                }
            }
        });
        ivJoinGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick(v)) {
                    return;
                }
                CustomServiceManager.getInstance().pullCustomerConfig(_mActivity, 1);
            }
        });
    }

    /**
     * Starts the bind-phone operation; only onSuccess acts, opening the stored url with an empty
     * extra parameter instead of "hasShowAd=1" and logging the same page-show stat, while failure
     * and the video callbacks do nothing.
     */
    private void bindPhone() {
        QuickManager.INSTANCE.startWithAndroid(mContext, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String type) {
                QuickManager.INSTANCE.startWithH5(_mActivity, url, "");
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.top_invitations_page_show.key,
                        DelayPutStatHelper.DelayPutStatMnum.top_invitations_page_show.loc, true);
            }

            @Override
            public void onFail(String type, String msg) {

            }

            @Override
            public void onVideoPlayComplete() {

            }

            @Override
            public void onRewardVideoShown(WzAdInfo wzAdInfo) {

            }

            @Override
            public void onVideoClose(boolean isComplete) {

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        getData();
    }

    @Override
    public void initView() {
        // Logs the page-show stat each time the views are initialised, before any data arrives.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.discover_the_page_show.key,
                DelayPutStatHelper.DelayPutStatMnum.discover_the_page_show.loc, true);
        stvOlineService = (ImageView) findViewById(R.id.stv_oline_service);
        crvList = (RecyclerView) findViewById(R.id.crv_list);
        crvListRecommend = (RecyclerView) findViewById(R.id.crv_list_recommend);
        swipe = (SwipeRefreshLayout) findViewById(R.id.swipe);
        rlHasProduct = (RelativeLayout) findViewById(R.id.rl_has_product);
        rlNoProduct = (RelativeLayout) findViewById(R.id.rl_no_product);
        llRecommend = (LinearLayout) findViewById(R.id.ll_recommend);
        llMore = (LinearLayout) findViewById(R.id.ll_more);

        crvList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        crvListRecommend.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // Both lists add a bottom gap of the dp_10 dimension under every item, including the last
        // one.
        crvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
        crvListRecommend.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
            }
        });
        // Two instances of the same adapter type, one feeding the featured list and one the full
        // list.
        lookAroundAdapter = new LookAroundAdapter(_mActivity);
        lookAroundRecAdapter = new LookAroundAdapter(_mActivity);

        crvList.setAdapter(lookAroundAdapter);
        crvListRecommend.setAdapter(lookAroundRecAdapter);

        rlAchieve = (RelativeLayout) findViewById(R.id.rl_achieve);
        tvAchieveTitle = (TextView) findViewById(R.id.tv_achieve_title);
        tvAchieveLook = (ShapeTextView) findViewById(R.id.tv_achieve_look);
        ivInviteRankBanner = (ImageView) findViewById(R.id.iv_invite_rank_banner);
        ivJoinGroup = (ImageView) findViewById(R.id.iv_join_group);

    }

    @Override
    public void onAchieveTaskSuccess(AchieveTaskListBean achieveTaskListBean) {
        hideLoading(null);
        if (achieveTaskListBean != null) {
            if (achieveTaskListBean.getSceneStatus() == 0) {
                rlAchieve.setVisibility(View.GONE);
            } else if (achieveTaskListBean.getSceneStatus() == 1) {
                rlAchieve.setVisibility(View.VISIBLE);
                tvAchieveTitle.setText(Html.fromHtml(String.format(_mActivity.getResources().getString(R.string.hzwz_text_achieve_title1),
                        achieveTaskListBean.getEarnAgainAmount(), achieveTaskListBean.getReceiveAmount())));
            } else if (achieveTaskListBean.getSceneStatus() == 2) {
                rlAchieve.setVisibility(View.VISIBLE);
                tvAchieveTitle.setText(Html.fromHtml(String.format(_mActivity.getResources().getString(R.string.hzwz_text_achieve_title2),
                        achieveTaskListBean.getReceiveAmount())));
            } else if (achieveTaskListBean.getSceneStatus() == 3) {
                rlAchieve.setVisibility(View.VISIBLE);
                tvAchieveTitle.setText(_mActivity.getResources().getString(R.string.hzwz_text_achieve_title3));
            }
        } else {
            rlAchieve.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAchieveTaskFailed(String msg) {
        // A failed achievement request hides the banner instead of keeping stale text.
        hideLoading(null);
        rlAchieve.setVisibility(View.GONE);
    }

    @Override
    public void onRecAppMatrixSuccess(MatrixBean matrixBean) {
        hideLoading(null);
        swipe.setRefreshing(false);

        // The product area is shown when the bean is non-null and at least one of its two lists is
        // non-empty; otherwise the empty state is shown.
        if (matrixBean != null) {
            if ((matrixBean.getHighList() != null && matrixBean.getHighList().size() != 0)
                    || (matrixBean.getDetailList() != null && matrixBean.getDetailList().size() != 0)) {
                rlNoProduct.setVisibility(View.GONE);
                rlHasProduct.setVisibility(View.VISIBLE);
                List<MatrixBean.ListBean> list;
                if (matrixBean.getHighList() != null && matrixBean.getHighList().size() > 0) {
                    list = matrixBean.getHighList();
                    // With more than two featured entries the list is shuffled in place and cut to
                    // its first two, so five entries yield two random picks on each load; subList
                    // returns a view of the shuffled list.
                    if (list.size() > 2) {

                        Collections.shuffle(list);
                        list = list.subList(0, 2);
                    }
                    lookAroundRecAdapter.replaceAll(list);
                    // The guide is offered only while the fragment is visible, and it is anchored
                    // on the first featured entry after shuffling.
                    if (!isPause) {
                        showDowloadGuide(list.get(0));
                    }
                    llRecommend.setVisibility(View.VISIBLE);
                } else {
                    llRecommend.setVisibility(View.GONE);
                }
                if (matrixBean.getDetailList() != null && matrixBean.getDetailList().size() > 0) {
                    llMore.setVisibility(View.VISIBLE);
                    lookAroundAdapter.replaceAll(matrixBean.getDetailList());
                } else {
                    llMore.setVisibility(View.GONE);
                }

                // The banner image is loaded only when the matrix provides a non-empty banner
                // string.
                if (!TextUtils.isEmpty(matrixBean.getBanner())) {
                    ivInviteRankBanner.setVisibility(View.VISIBLE);
                    GlideUtils.with(_mActivity, matrixBean.getBanner(), ivInviteRankBanner);

                } else {
                    ivInviteRankBanner.setVisibility(View.GONE);
                }

            } else {
                // In this branch the invite-rank banner keeps its previous visibility, unlike the
                // null-bean branch below, which hides it.
                rlHasProduct.setVisibility(View.GONE);
                rlNoProduct.setVisibility(View.VISIBLE);
            }
        } else {
            rlHasProduct.setVisibility(View.GONE);
            rlNoProduct.setVisibility(View.VISIBLE);
            ivInviteRankBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecAppMatrixFail(String msg) {
        hideLoading(null);
        swipe.setRefreshing(false);
        hideEmptyView();
        ToastUtils.toast(msg);
    }

    @Override
    public void onEvent(Object data) {
        super.onEvent(data);

        // Only the exact string event "update_app_list" triggers a full reload with the loading
        // indicator; other events go only to the superclass.
        if (data instanceof String && "update_app_list".equals((String) data)) {
            pageNum = 1;
            showLoading(null);
            getData();
        }

    }

    @Override
    public void onSupportVisible(boolean refreshAdData) {
        super.onSupportVisible(refreshAdData);
        isPause = false;
    }

    @Override
    public void onSupportInvisible() {
        // Setting isPause here stops loads that finish while hidden from offering the guide.
        super.onSupportInvisible();
        isPause = true;
    }

    /**
     * Shows a guide over the first recommended item during the first few launches.
     */
    private void showDowloadGuide(MatrixBean.ListBean listBean) {
        // Two gates apply: isfirst per instance and the stored "openAppTime" counter below 3. The
        // counter grows only when a guide is shown, so while the stored value persists the guide
        // appears at most three times across all instances.
        if (isfirst) {
            if (SPUtils.getInt("openAppTime", 0) < 3) {

                // The 100 ms delay lets the featured list lay out its new items before the first
                // child's position is read. The run checks visibility and isfirst again because
                // either may change during the delay.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!isSupportVisible() || !isfirst) {
                            return;
                        }
                        AlphaAnimation mAlpha = new AlphaAnimation(1.0f, 0);
                        mAlpha.setDuration(200);
                        // Pixel sizes for the focus rectangle, read from the dp_40 and dp_80
                        // dimensions.
                        int allWidth = (int) ResUtils.getResources().getDimension(R.dimen.dp_40);
                        int allHeight = (int) ResUtils.getResources().getDimension(R.dimen.dp_80);

                        RecyclerView.LayoutManager layoutManager = crvListRecommend.getLayoutManager();
                        if (layoutManager instanceof LinearLayoutManager) {
                            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                            // findViewByPosition returns null when item 0 is not laid out; then no
                            // guide is built, and isfirst stays true so a later load can try
                            // again.
                            View view = linearLayoutManager.findViewByPosition(0);
                            if (view != null) {
                                int[] location = new int[2];

                                view.getLocationOnScreen(location);

                                int y = location[1];

                                // The focus rectangle sits dp_66 in from the screen's right edge
                                // and dp_40 below the item's on-screen top. The picture is offset
                                // dp_60 below that top. Tapping the focus area opens the
                                // product-detail screen with the app id followed by "auto".
                                guideCaseView = new GuideCaseView.Builder(_mActivity)
                                        .focusRectAtPosition((int) (ScreenUtils.getScreenWidth(_mActivity) - ResUtils.getResources().getDimension(R.dimen.dp_66)), y + (int) getResources().getDimension(R.dimen.dp_40), allHeight, allWidth, new focusRectAtPositionListener() {
                                            @Override
                                            public void onClicklistener() {
                                                QuickManager.INSTANCE.startWithAndroid(getContext(), "PRODUCT_DETAIL", listBean.getAppId() + "auto");
                                            }
                                        })
                                        .picture(R.drawable.ic_lookaround_guide)
                                        .pictureGravity(5)
                                        .pictureOffSetY(y + (int) ResUtils.getResources().getDimension(R.dimen.dp_60))
                                        .fitWindowsAuto()
                                        .disableFocusAnimation()
                                        .dismissListener(new DismissListener() {
                                            @Override
                                            public void onDismiss(String message) {
                                            }

                                            @Override
                                            public void onSkipped(String message) {
                                            }
                                        })
                                        .build();
                                guideCaseView.show();

                                // Both gates advance only after show(), so a skipped attempt does
                                // not use up one of the three allowed showings.
                                isfirst = false;
                                SPUtils.putInt("openAppTime", SPUtils.getInt("openAppTime", 0) + 1);
                            }

                            mAlpha.setAnimationListener(new Animation.AnimationListener() {
                                @Override
                                public void onAnimationStart(Animation animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animation animation) {
                                    guideCaseView.removeView();

                                }

                                @Override
                                public void onAnimationRepeat(Animation animation) {

                                }
                            });

                        }
                    }
                }, 100);

            }
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        if (guideCaseView != null) {
            guideCaseView.removeView();
        }
        return super.onBackPressedSupport();
    }
}
