/*
 * Shows a short-drama home screen with a horizontal watch-history row from the drama SDK, a
 * horizontal row of category tags, and a paged three-column grid of dramas in which ad items fill
 * a whole row. initData looks up the device info and asks for categories; the category result
 * selects the first tag and requests page 1 of its list. Tag taps, pull-to-refresh and load-more
 * repeat that same request using the shared page and selectId fields. The list callbacks read page
 * to decide between replacing and appending, and a failed request steps page back. History is
 * fetched again on every refresh and each time the fragment becomes visible, and event-bus strings
 * toggle the start-task button and the floating view.
 */
package com.hz.wzsdk.ui.ui.fragments.shortvideo;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.IDJXService;
import com.bytedance.sdk.djx.model.DJXDrama;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.djx.model.DJXOthers;
import com.hz.lib.xutil.common.ClickUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.base.InjectPresenter;
import com.hz.wzsdk.common.base.RVAdapter;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.krv.CustomRecyclerView;
import com.hz.wzsdk.common.widget.shapeview.ShapeTextView;
import com.hz.wzsdk.core.api.UiApi;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.home.TaskProcessDetailBean;
import com.hz.wzsdk.core.ui.base.BaseCoreFragment;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.ui.IView.shortvideo.IShortVideoView;
import com.hz.wzsdk.ui.R;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoCategoryBean;
import com.hz.wzsdk.ui.entity.shortvideo.ShortVideoListBean;
import com.hz.wzsdk.ui.entity.task.TaskMainBean;
import com.hz.wzsdk.ui.presenter.shortvideo.ShortVideoPresenter;
import com.hz.wzsdk.ui.ui.adapter.shortvideo.ShortVideoAdapter;
import com.hz.wzsdk.ui.ui.adapter.shortvideo.ShortVideoHistoryAdapter;
import com.hz.wzsdk.ui.ui.adapter.shortvideo.ShortVideoTagsAdapter;

import java.util.List;

public class ShortVideoFragment extends BaseCoreFragment implements IShortVideoView {
    private static final String TAG = "ShortVideoFragment";
    /**
     * Read from the dynamic config in getShortVideoDym; stays 0 when any link of the config chain
     * is null, and setTaskCountTimer starts nothing unless it is above 0.
     */
    private int poptaskvaluetime;
    private ShapeTextView stvStart;
    private LinearLayout llHistory, llType;
    private RecyclerView rvHistoryList, rvTagsList;
    private ImageView ivSearch;
    private CustomRecyclerView rvVideoList;
    private ShortVideoHistoryAdapter historyAdapter;
    private ShortVideoTagsAdapter tagsAdapter;
    private ShortVideoAdapter videoAdapter;
    /**
     * Id of the selected category as a string; set to the first category on load, then by tag
     * taps, and sent as the last argument of each list request.
     */
    private String selectId;
    /**
     * One-based page number used by the category list requests.
     */
    private int page = 1;
    /**
     * Used for both the category list and the history request; 27 items fill nine rows of the
     * three-column grid when there are no ad rows.
     */
    private int pageSize = 27;
    private String params;
    private TaskProcessDetailBean taskProcessDetailBean;
    private int taskprogressRandom = 0;
    private CommonOneBtnDialog commonBtnDialog;
    private RxTimerUtils taskCountTimer;
    @InjectPresenter
    public ShortVideoPresenter presenter;
    /**
     * Result of DJXSdk.isStartSuccess from the most recent history fetch.
     */
    private boolean isInitSuccess = false;
    /**
     * Captured in getData; while it is null, tag taps, refresh and load-more send no list request.
     */
    private MineInfo minInfo;
    /**
     * Last non-empty history list, kept so that a later empty fetch can still show it.
     */
    private List<? extends DJXDrama> djxDramas;
    private GridLayoutManager gridLayoutManager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_short_video;
    }

    @Override
    public void initView() {
        params = getSupportArguments().getString("params");
        stvStart = findViewById(R.id.stv_start);
        llHistory = findViewById(R.id.ll_history);
        rvHistoryList = findViewById(R.id.rv_history_list);
        llType = findViewById(R.id.ll_type);
        rvTagsList = findViewById(R.id.rv_tags_list);
        ivSearch = findViewById(R.id.iv_search);
        rvVideoList = findViewById(R.id.rv_video_list);
        rvVideoList.setLoadMoreEnabled(true);
        rvVideoList.setRefreshEnabled(true);
        rvHistoryList.setLayoutManager(new LinearLayoutManager(_mActivity, OrientationHelper.HORIZONTAL
                , false));
        historyAdapter = new ShortVideoHistoryAdapter(_mActivity);
        rvHistoryList.setAdapter(historyAdapter);
        rvTagsList.setLayoutManager(new LinearLayoutManager(_mActivity, OrientationHelper.HORIZONTAL, false));
        tagsAdapter = new ShortVideoTagsAdapter(_mActivity);
        rvTagsList.setAdapter(tagsAdapter);

        videoAdapter = new ShortVideoAdapter(_mActivity);
        videoAdapter.setItemIntervalNum(9);
        videoAdapter.setAdLocation(ContentConfig.mBaseFinalBean.getHzAdLocation().getShortplayinformation());
        rvVideoList.setAdapter(videoAdapter);

        rvVideoList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view
                    , @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every grid item gets 10dp below and 6dp to its right, the last column included.
                outRect.bottom = (int) parent.getResources().getDimension(R.dimen.dp_10);
                outRect.right = (int) parent.getResources().getDimension(R.dimen.dp_6);
            }
        });

        gridLayoutManager = new GridLayoutManager(_mActivity, 3, RecyclerView.VERTICAL, false);

        // ad items take the full row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (videoAdapter.getData(position).isHasAd()) {
                    return 3;
                } else {
                    return 1;
                }
            }
        });

        rvVideoList.setLayoutManager(gridLayoutManager);



        // The category list starts from the first page.
        page = 1;
        // History and the dynamic config are read here during view setup, while the category
        // request waits for initData.
        getHistoryData();
        taskCountTimer = RxTimerUtils.get();
        getShortVideoDym();
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initListener() {
        super.initListener();
        ivSearch.setOnClickListener(v -> {
            if (ClickUtils.isFastDoubleClick(v)) {
                return;
            }
            QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO_SEARCH");
        });

        tagsAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<ShortVideoCategoryBean.ListBean>() {
            @Override
            public void onItemClick(View view, ShortVideoCategoryBean.ListBean item, int position) {
                // Only one tag stays selected: all are cleared, the tapped one is marked, and
                // notifyDataSetChanged redraws the whole row.
                for (ShortVideoCategoryBean.ListBean listBean : tagsAdapter.getData()) {
                    listBean.setSelected(false);
                }
                item.setSelected(true);
                rvTagsList.scrollToPosition(position);
                selectId = "" + item.getId();
                tagsAdapter.notifyDataSetChanged();
                if (minInfo != null) {
                    showLoading(null);
                    // Resetting to page 1 makes onShortVideoListResult replace the grid instead of
                    // appending to it.
                    page = 1;
                    presenter.getShortVideoList(minInfo.getDevId(), page, pageSize, 0
                            , "category", null, selectId);
                }
            }
        });

        videoAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<ShortVideoListBean.ListBean>() {
            @Override
            public void onItemClick(View view, ShortVideoListBean.ListBean item, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                // The play target is the drama id, episode index and total joined by hyphens; for
                // example id 42, episode 3 of 80 gives "42-3-80". History items below use the same
                // format.
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO_PLAY"
                        , item.getShortplay_id() + "-" + item.getIndex() + "-" + item.getTotal());
            }
        });

        historyAdapter.setOnItemClickListener(new RVAdapter.OnItemClickListener<DJXDrama>() {
            @Override
            public void onItemClick(View view, DJXDrama item, int position) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "SHORT_VIDEO_PLAY"
                        , item.id + "-" + item.index + "-" + item.total);
            }
        });

        rvVideoList.setOnRefreshLoadMoreListener(new CustomRecyclerView.OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page advances only when a request is sent.
                if (minInfo != null) {
                    page += 1;
                    presenter.getShortVideoList(minInfo.getDevId(), page, pageSize, 0
                            , "category", null, selectId);
                }
            }

            @Override
            public void onRefresh() {
                // page is reset before the null check, so even when no request is sent the next
                // load-more asks for page 2.
                page = 1;
                if (minInfo != null) {
                    showLoading(null);
                    presenter.getShortVideoList(minInfo.getDevId(), page, pageSize, 0
                            , "category", null, selectId);
                }
                // Refresh also reloads history.
                getHistoryData();
            }
        });

        stvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick(view)) {
                    return;
                }
                QuickManager.INSTANCE.startWithAndroid(_mActivity, "JW_HOME");
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum
                        .start_task_click_in_value_page.key, DelayPutStatHelper.DelayPutStatMnum.start_task_click_in_value_page.loc, true);
            }
        });
    }

    @Override
    public void onEvent(Object event) {
        super.onEvent(event);
        if (event instanceof String) {
            // Any other string, and any non-string event, leaves the button as it is.
            if (TextUtils.equals((String) event, "showStartTaskBtn")) {
                stvStart.setVisibility(View.VISIBLE);
            } else if (TextUtils.equals((String) event, "hideStartTaskBtn")) {
                stvStart.setVisibility(View.GONE);
            }
        }
    }

    private void getShortVideoDym() {
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        // Each step of the config chain can be null, and any null leaves poptaskvaluetime
        // unchanged.
        if (dynamic != null && dynamic.getAppIn() != null && dynamic.getAppIn().getTaskvalue() != null) {
            poptaskvaluetime = dynamic.getAppIn().getTaskvalue().getPoptaskvaluetime();
        }
    }

    private void setTaskCountTimer() {
        if (poptaskvaluetime > 0) {
            // When the countdown finishes the presenter is asked for the task list; the result and
            // failure arrive in onTaskListResult and onTaskListResultFail.
            taskCountTimer.countdown(poptaskvaluetime, new RxTimerUtils.OnRxCountdown() {
                @Override
                public void doNext(long number) {

                }

                @Override
                public void onComplete() {
                    presenter.getTaskList(0, 2);
                }
            });
        }
    }

    private void getData() {
        // Device info is read once here; if it is null, no category request is made and the tag
        // row keeps its layout default.
        minInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if (minInfo != null) {
            presenter.getShortVideoCategoryList(minInfo.getDevId());
        }
    }

    private void getHistoryData() {
        // Checked on every call; if the SDK has not started, a toast is shown and the history row
        // is left as it was.
        isInitSuccess = DJXSdk.isStartSuccess();
        if (isInitSuccess) {
            // Always fetches the first history page.
            DJXSdk.service().getDramaHistory(1, pageSize, new IDJXService.IDJXCallback<List<? extends DJXDrama>>() {
                @Override
                public void onSuccess(List<? extends DJXDrama> dramas, @Nullable DJXOthers djxOthers) {
                    // A non-empty result replaces the row and becomes the cached copy; an empty or
                    // null result hides the row only when nothing was cached before.
                    if (dramas != null && !dramas.isEmpty()) {
                        // Failures while updating the view are printed, and djxDramas is still
                        // updated afterwards.
                        try {
                            llHistory.setVisibility(View.VISIBLE);
                            historyAdapter.replaceAll(dramas);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        djxDramas = dramas;
                    } else {
                        if (djxDramas == null || djxDramas.isEmpty()) {
                            llHistory.setVisibility(View.GONE);
                        } else {
                            // keep showing the last non-empty history
                            try {
                                llHistory.setVisibility(View.VISIBLE);
                                historyAdapter.replaceAll(djxDramas);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }

                @Override
                public void onError(@NonNull DJXError djxError) {
                    // The SDK error message is shown as is, and the history row is not changed.
                    ToastUtils.toast(djxError.msg);
                }
            });

        } else {
            ToastUtils.toast("初始化失败,请尝试重新打开");
        }
    }

    @Override
    public void onShortVideoCategoryResult(ShortVideoCategoryBean data) {
        // A null result or an empty category list hides the tag row and sends no list request.
        if (data != null && !data.getList().isEmpty()) {
            llType.setVisibility(View.VISIBLE);
            tagsAdapter.replaceAll(data.getList());
            // The first category is marked and its id becomes selectId, so the grid first loads
            // the leftmost tag.
            data.getList().get(0).setSelected(true);
            selectId = "" + data.getList().get(0).getId();
            if (minInfo != null) {
                showLoading(null);
                page = 1;
                presenter.getShortVideoList(minInfo.getDevId(), page, pageSize, 0
                        , "category", null, selectId);
            }
        } else llType.setVisibility(View.GONE);

    }

    @Override
    public void onShortVideoCategoryFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void onShortVideoListResult(ShortVideoListBean data) {
        hideLoading(null);
        // On page 1 the refresh spinner is stopped, load-more is re-armed and the grid replaced;
        // on later pages a non-empty list is appended, otherwise load-more is marked finished with
        // page left where it is. For example, an empty page 4 calls hasNoMore and page stays 4.
        if (page == 1) {
            rvVideoList.refreshComplete();
            rvVideoList.loadMoreReLoad();
            videoAdapter.replaceAll(data.getList());
        } else {
            // An empty page here is not rolled back, because the request itself succeeded.
            if (data != null && data.getList().size() != 0) {
                videoAdapter.addAll(data.getList());
                rvVideoList.loadMoreComplete();
            } else {
                rvVideoList.hasNoMore();
            }
        }
    }

    @Override
    public void onShortVideoListFail(String msg) {
        hideLoading(null);
        // Both the refresh and load-more indicators are stopped, since the failing request could
        // be either.
        rvVideoList.refreshComplete();
        rvVideoList.loadMoreComplete();
        // The page that failed is given back so the next load-more asks for it again; for example,
        // a failed page 3 sets page to 2, and the next load-more requests 3. Page 1 is never
        // lowered.
        if (page > 1) {
            page -= 1;
        }
        ToastUtils.toast(msg);
    }

    @Override
    public void onTaskListResult(TaskMainBean data, int putStatStartTask) {

    }

    @Override
    public void onTaskListResultFail(String msg) {
        ToastUtils.toast(msg);
    }

    @Override
    public void onSupportVisible(boolean isFirstVisible) {
        super.onSupportVisible(isFirstVisible);
        // The float event is posted 1.5 seconds after each time the fragment becomes visible, not
        // only the first time.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                AppEventBus.getInstance().post("show_short_video_float");
            }
        }, 1500);

        // Fetching history again on each visibility lets dramas watched in the player appear when
        // the user comes back.
        getHistoryData();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // A running task countdown is cancelled whenever the fragment is hidden.
        if (taskCountTimer != null) {
            taskCountTimer.cancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The float is hidden through the event bus and also removed through UiApi when the
        // fragment is destroyed.
        AppEventBus.getInstance().post("hide_short_video_float");
        UiApi.getInstance().removeShortVideoFloat();
    }
}
