/*
 * Loads feed ads for one owner and places them into containers on demand. showNativeExpress sizes
 * the request, clears and hides the container, then either queues it as a Task and starts a load
 * or, once a full batch has been cached, hands it the head of the cache. When a load finishes,
 * each queued Task is served from the cache or failed, and the queue is emptied. Each shown ad
 * gets its own listener that attaches the view only after rendering succeeds and forwards events
 * to the Task's callback. isLoading and isLoaded together choose between queuing and serving.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import com.hz.ad.ads.HzInfoFlowAd;
import com.hz.ad.sdk.api.feed.HZFeedAd;
import com.hz.ad.sdk.api.feed.OnHZFeedListener;
import com.hz.ad.sdk.api.feed.OnHZFeedLoadListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.XUtil;
import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.ScreenUtils;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 信息流加载
 */

public class NativeExpressTask {
    /**
     * The constructor and every showNativeExpress call overwrite these, so a request never uses
     * the defaults.
     */
    public final static int DEFAULT_WIDTH = 360;
    public final static int DEFAULT_HEIGHT = 118;
    public final static int MAX_HEIGHT = 110;

    public int expectWidth = DEFAULT_WIDTH;
    public int expectHeight = DEFAULT_HEIGHT;
    public int maxHeight = MAX_HEIGHT;
    /**
     * Ads per request, and also the cache size at which isLoaded becomes true.
     */
    public int maxNum = 5;
    private static String TAG = "NativeExpressTask";
    private Activity activity;
    private boolean isLoading;
    public String placeId;

    private HzInfoFlowAd mHzUnifiedFeedAd;
    /**
     * Tasks waiting for the current load; both load callbacks serve or fail them and then clear
     * the list.
     */
    private List<Task> tasks = new ArrayList<>();
    /**
     * Loaded ads not yet shown; the head is taken first.
     */
    private List<HZFeedAd> mNativeExpressList = new ArrayList<>();
    /**
     * Ads taken from the cache, kept so destroy can release them.
     */
    private List<HZFeedAd> mShownNativeExpressList = new ArrayList<>();

    /**
     * Becomes true only when a load leaves exactly maxNum ads cached, and false again when a shown
     * ad is closed. For example, five ads loaded for one waiting container leave four, so isLoaded
     * stays false and the next call queues and loads again.
     */
    private boolean isLoaded = false;
    /**
     * Fraction of the screen width used when no explicit size is given.
     */
    private float ratio;


    public NativeExpressTask(Activity activity, float ratio) {
        this.activity = activity;
        // Ratio 0.9 on a 1080px screen at density 3 gives 972px, 324dp and a height of 324 × 7/18
        // = 126.
        float width = ScreenUtils.getScreenWidth(XUtil.getContext()) * ratio;
        int px2dip = ConvertUtils.px2dip(activity, width);
        expectWidth = px2dip;
        expectHeight = (int) (px2dip * 0.3888888888888889);
        this.ratio = ratio;
    }


    private void createAd(Activity activity, String adKey, boolean isFloating) {
        VideoIntervalUtil.getInstance().checkInfoInterval(isFloating);
        // A fresh loader replaces the previous reference on each load; placeId is null unless the
        // owner sets it first.
        mHzUnifiedFeedAd = new HzInfoFlowAd(activity, placeId, adKey);
        mHzUnifiedFeedAd.setAdSize(expectWidth, expectHeight);
        mHzUnifiedFeedAd.setMaxHeight(ConvertUtils.dip2px(XUtil.getContext(), maxHeight));
        mHzUnifiedFeedAd.setListener(new OnHZFeedLoadListener() {
            @Override
            public void onFeedLoadFailed(HZAdError hzAdError) {
                LogUtils.d(TAG, "onFeedLoadFailed==>" + hzAdError.getErrorMsg());
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.INFO_AD_FAIL.key, DelayPutStatHelper.DelayPutStatMnum.INFO_AD_FAIL.loc);
                isLoading = false;
                // Every waiting task gets the same error and none is retried.
                for (int i = 0; i < tasks.size(); i++) {
                    OnNativeExpressCallback callback = tasks.get(i).callback;
                    if (callback != null) {
                        callback.onFail(hzAdError);
                    }
                }
                tasks.clear();
            }

            @Override
            public void onFeedLoaded(List<HZFeedAd> list) {
                LogUtils.d(TAG, "onFeedLoaded==>" + (list == null ? 0 : list.size()));
                if (list != null && list.size() != 0) {
                    // Only the new batch is shuffled and appended, so older cached ads stay ahead
                    // of it.
                    Collections.shuffle(list);
                    mNativeExpressList.addAll(list);
                }
                LogUtils.d(TAG, "onFeedLoaded  mNativeExpressList==>" + mNativeExpressList.size());

                for (int i = 0; i < tasks.size(); i++) {
                    Task task = tasks.get(i);
                    // Checked per task because each served task removes one ad: with two ads and
                    // three tasks whose containers are empty, the third task fails with -1.
                    if (mNativeExpressList.size() == 0) {
                        OnNativeExpressCallback callback = task.callback;
                        if (callback != null) {
                            callback.onFail(new HZAdError("-1", "没有加载到广告"));
                        }
                    } else {
                        // Containers that already have a child are skipped without any callback.
                        if (task.viewGroup != null && task.viewGroup.getChildCount() < 1) {
                            showHeadAd(task);
                        }
                    }
                }
                tasks.clear();
                if (mNativeExpressList.size() == maxNum) {
                    isLoaded = true;
                }
                isLoading = false;
            }
        });
        mHzUnifiedFeedAd.setAdCount(maxNum);
        mHzUnifiedFeedAd.load();
    }

    private void loadAd(Activity activity, String adKey, boolean isFloating) {
        createAd(activity, adKey, isFloating);
        isLoading = true;
    }

    /**
     * Returns false for a null ad, an ad without a view or a view that already has a parent.
     * Otherwise it installs the listener and renders; nothing is attached until
     * onFeedRenderSuccess.
     */
    private boolean showAd(Task task, final HZFeedAd hzFeedAd) {
        if (hzFeedAd == null) {
            return false;
        }
        View feedAdView = hzFeedAd.getFeedView();
        if (feedAdView == null) {
            return false;
        }
        if (feedAdView != null && feedAdView.getParent() != null) {
            return false;
        }

        hzFeedAd.setListener(new OnHZFeedListener() {
            @Override
            public void onFeedClosed() {
                LogUtils.d(TAG, "onFeedClosed==>");

                // Hides the ad's container and clears isLoaded, so the next show call queues a
                // task and loads a new batch.
                View rootView = ((View) hzFeedAd.getFeedView().getParent());
                if (rootView != null) {
                    rootView.setVisibility(View.GONE);
                    isLoaded = false;
                }
                OnNativeExpressCallback callback = task.callback;
                if (callback != null) {
                    callback.onClosed();
                }
            }

            @Override
            public void onFeedClicked() {
                LogUtils.d(TAG, "onFeedClicked==>");
            }

            @Override
            public void onFeedRenderFailed(HZAdError hzAdError) {
                LogUtils.d(TAG, "onFeedRenderFailed==>");
                OnNativeExpressCallback callback = task.callback;
                if (callback != null) {
                    callback.onFail(hzAdError);
                }
            }

            @Override
            public void onFeedRenderSuccess(float w, float h) {
                LogUtils.d(TAG, "onFeedRenderSuccess==>");
                OnNativeExpressCallback callback = task.callback;
                if (callback != null) {
                    callback.onLoaded();
                }
                View view = hzFeedAd.getFeedView();
                // A view can have only one parent, so a view still in another parent is detached
                // by clearing that parent.
                if (view != null && view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeAllViews();
                }
                // The container is emptied so it ends with only the ad view, then made visible
                // again after showNativeExpress hid it.
                task.viewGroup.removeAllViews();
                task.viewGroup.addView(view);
                task.viewGroup.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFeedShown(HZAdInfo hzAdInfo) {
                VideoIntervalUtil.getInstance().updateLastInfoShow(hzAdInfo.getNetworkType());
                LogUtils.d(TAG, "onFeedShown==>");
                OnNativeExpressCallback callback = task.callback;
                if (callback != null) {
                    callback.onSuccess(hzAdInfo);
                }
                JwRiskManager.getInstance().getProviderList(3);

            }
        });
        hzFeedAd.render(activity);
        return true;
    }

    /**
     * Destroys the ads that were shown and those still cached; both lists keep their entries.
     */
    public void destroy() {
        for (HZFeedAd ad : mShownNativeExpressList) {
            ad.destroy();
        }
        for (HZFeedAd ad : mNativeExpressList) {
            ad.destroy();
        }
    }

    /**
     * Null before any load; afterwards it delegates to the latest loader.
     */
    public HZAdInfo getCacheTopAdInfo() {
        if (mHzUnifiedFeedAd != null) {
            return mHzUnifiedFeedAd.getCacheTopAdInfo();
        }
        return null;
    }

    /**
     * These overloads pass no callback, so their callers get no success or failure report.
     */
    public void showNativeExpress(final Activity activity, String adKey, final ViewGroup viewGroup, boolean isFloating) {
        showNativeExpress(activity, adKey, viewGroup, null, isFloating, null);
    }

    public void showNativeExpress(final Activity activity, String adKey, Size expectSize, final ViewGroup viewGroup, boolean isFloating) {
        showNativeExpress(activity, adKey, viewGroup, expectSize, isFloating, null);
    }

    /**
     * An explicit size is used as given; otherwise width is ratio times the screen width in dp and
     * height is 7/18 of that.
     */
    public void showNativeExpress(final Activity activity, String adKey, final ViewGroup viewGroup, Size expectSize, boolean isFloating, OnNativeExpressCallback callback) {
        if (expectSize != null) {
            expectWidth = expectSize.getWidth();
            expectHeight = expectSize.getHeight();
        } else {
            float width = ScreenUtils.getScreenWidth(XUtil.getContext()) * ratio;
            int px2dip = ConvertUtils.px2dip(activity, width);
            expectWidth = px2dip;
            expectHeight = (int) (px2dip * 0.3888888888888889);
        }
        this.activity = activity;
        // The container is cleared and hidden before any check, so a refused or failed request
        // leaves it empty and gone.
        viewGroup.removeAllViews();
        viewGroup.setVisibility(View.GONE);

        // Each of the three bans reports code 0000 and returns before any loading.
        if (BlackListManager.getInstance().isBanAd()) {
            LogUtils.d("黑名单禁止展示信息流广告");
            if(callback != null){
                callback.onFail(new HZAdError("0000","禁止展示广告"));
            }
            return;
        }
        if (JwRiskManager.getInstance().isBanFlowInfo()) {
            LogUtils.d("禁止展示信息流广告");
            if(callback != null){
                callback.onFail(new HZAdError("0000","禁止展示广告"));
            }
            return;
        }

        if (JwRiskManager.getInstance().getLimitAll()) {
            LogUtils.d("禁止展示所有广告");
            if(callback != null){
                callback.onFail(new HZAdError("0000","禁止展示广告"));
            }
            return;
        }

        // Until a full batch is cached every call queues, and a call made during a load joins that
        // load rather than starting another.
        if (!isLoaded) {
            tasks.add(new Task(viewGroup, callback));
            if (!isLoading) {
                loadAd(activity, adKey, isFloating);
            }
            return;
        }

        // Serving drains the cache without clearing isLoaded, so after the batch is used up this
        // returns with no callback until a close resets isLoaded.
        if (mNativeExpressList.size() == 0) {
            return;
        }

        if (viewGroup.getChildCount() >= 1) {
            return;
        }

        // Cached ads are rendered with a listener like freshly loaded ones, so the callback is
        // invoked on this path too.
        showHeadAd(new Task(viewGroup, callback));
    }

    /**
     * Shows the head cached ad in the task's container. The ad leaves the cache whether or not
     * showAd accepts it.
     */
    private void showHeadAd(Task task) {
        HZFeedAd head = mNativeExpressList.remove(0);
        if (head != null) {
            mShownNativeExpressList.add(head);
        }
        showAd(task, head);
    }

    public interface OnNativeExpressCallback {
        void onLoaded();

        void onClosed();

        void onSuccess(HZAdInfo info);

        void onFail(HZAdError error);
    }

    public class Task {
        /**
         * The container to fill and an optional callback; every use of the callback checks it for
         * null first.
         */
        public ViewGroup viewGroup;
        public OnNativeExpressCallback callback;

        public Task(ViewGroup viewGroup, OnNativeExpressCallback callback) {
            this.viewGroup = viewGroup;
            this.callback = callback;
        }
    }

}
