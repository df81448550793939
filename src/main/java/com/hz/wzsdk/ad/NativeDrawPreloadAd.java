/*
 * Keeps a queue of rendered draw ads and fills ViewGroup containers from it. showAd fills a
 * container from the queue at once, or, if the queue is empty, registers the container in
 * mShownAds as waiting and starts a load. loadAd asks for up to maxNum ads, renderAd renders each
 * one, and every successful render joins the queue and triggers tryAddAdToViewGroup, which fills
 * waiting empty containers. Each container's tag holds its OnAdShown callback, which the render,
 * show and close handlers find through the feed view's parent. The Activity weak reference is set
 * by onCreate or showAd, and loadAd and renderAd need it. isLoading allows only one load at a
 * time.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hz.ad.ads.HzDrawAd;
import com.hz.ad.sdk.api.draw.HZDrawAd;
import com.hz.ad.sdk.api.draw.OnHZDrawListener;
import com.hz.ad.sdk.api.draw.OnHZDrawLoadListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.common.logger.Logger;
import com.hz.lib.xutil.display.ScreenUtils;
import com.hz.sdk.core.utils.ConvertUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public enum NativeDrawPreloadAd {
    instance;

    /**
     * Overwritten by loadAd with the screen size in dp; the defaults apply only until the first
     * load.
     */
    public int expectWidth = DEFAULT_WIDTH;
    public int expectHeight = DEFAULT_HEIGHT;
    public int maxHeight = MAX_HEIGHT;

    //预加载到最大广告数量
    public int maxNum = 5;

    public static String TAG = "NativeDrawPreloadAd";

    public static final int DEFAULT_WIDTH = 340;

    public static final int DEFAULT_HEIGHT = 112;

    public static final int MAX_HEIGHT = 110;

    /**
     * tryLoadAd loads only while fewer than this many ads are queued.
     */
    public static final int LOAD_VALVE = 1;

    private WeakReference<Activity> mActivity;

    /**
     * A single shared value: each showAd overwrites it, and it is applied to whichever ad is
     * placed or shown next.
     */
    private String adLocation;

    /**
     * Rendered ads ready to place; filled by onDrawRenderSuccess and drained one at a time by
     * addAdToViewGroup.
     */
    private ConcurrentLinkedQueue<HZDrawAd> mCachedAds = new ConcurrentLinkedQueue<>();

    /**
     * Containers waiting for an ad, keyed by the container's hashCode; an entry is removed when
     * the container is filled or passed to destroy.
     */
    private ConcurrentHashMap<Integer, AdTask> mShownAds = new ConcurrentHashMap<>();

    private HzDrawAd hzDrawAd;

    public HZAdInfo getCacheTopAdInfo() {
        if (hzDrawAd != null) {
            return hzDrawAd.getCacheTopAdInfo();
        } else {
            return null;
        }
    }

    /**
     * Pairs a container with an ad; this class only uses the one-argument constructor, so drawAd
     * stays null and tryAddAdToViewGroup treats every entry as waiting.
     */
    public class AdTask {
        public ViewGroup viewGroup;

        public HZDrawAd drawAd;

        public AdTask(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;

        }

        public AdTask(ViewGroup viewGroup, HZDrawAd drawAd) {
            this.viewGroup = viewGroup;
            this.drawAd = drawAd;
        }
    }

    /**
     * Takes the head of the queue; if the queue is empty or the container is null it does nothing,
     * and a waiting container stays registered for the next render.
     */
    private synchronized void addAdToViewGroup(ViewGroup viewGroup) {
        HZDrawAd hzDrawAd = mCachedAds.poll();
        if (hzDrawAd == null || viewGroup == null) {
            return;
        }

        hzDrawAd.setLocationId(adLocation);

        View feedView = hzDrawAd.getFeedView();

        viewGroup.removeAllViews();

        // A View can have only one parent, so it is detached from any earlier container before
        // addView, which would otherwise throw.
        if (feedView.getParent() instanceof ViewGroup) {
            ((ViewGroup) feedView.getParent()).removeAllViews();
        }

        viewGroup.setVisibility(View.VISIBLE);
        viewGroup.addView(feedView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mShownAds.remove(viewGroup.hashCode());

        // The tag is cast without a type check; showAd always sets it to the caller's OnAdShown,
        // which may be null and is then skipped.
        Object tag = viewGroup.getTag();
        if (tag != null) {
            ((OnAdShown) tag).onShown();
        }
    }

    private void renderAd(final HZDrawAd ad) {
        ad.setListener(new OnHZDrawListener() {
            @Override
            public void onDrawRenderSuccess(float width, float height) {
                LogUtils.d(TAG, "广告渲染成功,加入队列");
                // Queued first, then offered to waiting containers, so an ad rendered while nobody
                // waits stays cached for the next showAd.
                mCachedAds.add(ad);
                tryAddAdToViewGroup();
            }

            @Override
            public void onDrawRenderFailed(HZAdError error) {
                LogUtils.d(TAG, "广告渲染失败");
                // The failure reaches a caller only if the feed view is already inside a container
                // whose tag is an OnAdShown.
                if (ad.getFeedView() != null) {
                    View parent = (View) ad.getFeedView().getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) parent;
                        if (viewGroup.getTag() instanceof OnAdShown) {
                            ((OnAdShown) viewGroup.getTag()).onAdFail(error);
                        }
                    }
                }
            }

            @Override
            public void onDrawClicked() {
            }

            @Override
            public void onDrawShown(HZAdInfo adInfo) {
                // Records the show time for interval checks, and tags the feed view with the ad
                // info so code holding the view can read it.
                VideoIntervalUtil.getInstance().updateLastDrawShow(adInfo.getNetworkType());
                adInfo.setHzPlaceId(adLocation);
                View feedView = ad.getFeedView();
                if (feedView != null) {
                    feedView.setTag(adInfo);
                    adInfo.setHzPlaceId(adLocation);
                    View parent = (View) feedView.getParent();
                    if (parent instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) parent;
                        if (viewGroup.getTag() instanceof OnAdShown) {
                            ((OnAdShown) viewGroup.getTag()).onAdShown(adInfo);
                        }
                    }
                    JwRiskManager.getInstance().getProviderList(6);
                }
            }

            @Override
            public void onDrawClosed() {
                LogUtils.d(TAG, "广告点击关闭");
                View feedView = ad.getFeedView();
                if (feedView != null) {
                    View parent = (View) feedView.getParent();
                    if (parent != null) {
                        // The container is shrunk to zero size and hidden before onAdClose, so the
                        // space closes even if the callback does nothing.
                        parent.getLayoutParams().height = 0;
                        parent.getLayoutParams().width = 0;
                        parent.setVisibility(View.GONE);
                    }

                    if (parent instanceof ViewGroup) {
                        ViewGroup viewGroup = (ViewGroup) parent;
                        if (viewGroup.getTag() instanceof OnAdShown) {
                            ((OnAdShown) viewGroup.getTag()).onAdClose();
                        }
                    }
                }

            }
        });
        ad.render(mActivity.get());
    }

    /**
     * 将缓存的广告填充到等待中的空容器
     */
    private void tryAddAdToViewGroup() {
        // Only empty containers are filled, so one already showing an ad keeps it; each fill uses
        // one queued ad, and once the queue is empty the remaining calls return at once.
        for (Map.Entry<Integer, AdTask> entry : mShownAds.entrySet()) {
            AdTask adTask = entry.getValue();
            if (adTask.drawAd == null) {
                LogUtils.d(TAG, "tryAddAdToViewGroup----" + adTask.viewGroup);
                ViewGroup viewGroup = adTask.viewGroup;
                if (viewGroup != null && viewGroup.getChildCount() == 0) {
                    addAdToViewGroup(adTask.viewGroup);
                }
            }
        }
    }

    /**
     * 预加载广告
     */
    public void loadAd() {
        // The checks run in order: ban flags, a usable Activity, a load already running, then a
        // configured draw ID; each one returns silently.
        if (BlackListManager.getInstance().isBanAd()) {
            LogUtils.d("黑名单禁止展示Draw广告");
            return;
        }

        if (JwRiskManager.getInstance().isBanDraw()) {
            LogUtils.d("禁止展示Draw广告");
            return;
        }
        if (JwRiskManager.getInstance().getLimitAll()) {
            LogUtils.d("禁止展示所有广告");
            return;
        }

        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            Logger.wTag(TAG, "activity无效，不加载广告");
            return;
        }

        if (isLoading) {
            Logger.wTag(TAG, "广告正在加载中...");
            return;
        }

        if (TextUtils.isEmpty(AdConfig.mAdConfigBean.getDrawID())) {
            LogUtils.d(TAG, "广告id为空");
            return;
        }

        // Screen pixels are converted to dp, so the requested ad size is the full screen, for
        // example 1080 px at density 3 gives 360.
        expectWidth = ConvertUtils.px2dip(mActivity.get(), ScreenUtils.getScreenWidth());
        expectHeight = ConvertUtils.px2dip(mActivity.get(), ScreenUtils.getScreenHeight());

        hzDrawAd = new HzDrawAd(mActivity.get(), AdConfig.mAdConfigBean.getDrawID(), "");
        hzDrawAd.setAdSize(expectWidth, expectHeight);
        hzDrawAd.setListener(new OnHZDrawLoadListener() {
            @Override
            public void onDrawLoadFailed(HZAdError hzAdError) {
                LogUtils.d(TAG, "广告加载失败：" + hzAdError.getErrorMsg());
                isLoading = false;
                // The loader is destroyed after either result; the rendered ads are kept
                // separately in the queue. If neither callback runs, isLoading stays true and
                // every later loadAd call is skipped.
                hzDrawAd.destroy();
            }

            @Override
            public void onDrawLoaded(List<HZDrawAd> list) {
                LogUtils.d(TAG, "广告加载成功：" + list.size() + "个draw广告广告");
                for (HZDrawAd ad : list) {
                    renderAd(ad);
                }
                hzDrawAd.destroy();
                isLoading = false;
            }
        });
        hzDrawAd.setAdCount(maxNum);
        // Set before load so a tryLoadAd during the request returns early.
        isLoading = true;
        hzDrawAd.load();
    }

    /**
     * 提前加载广告
     */
    public void onCreate(Activity activity) {
        // The Activity is used right away for logging, so it must not be null; the load here fills
        // the queue before any container asks.
        mActivity = new WeakReference<>(activity);
        Logger.wTag(TAG, "页面创建：" + mActivity.get().getClass().getSimpleName());
        tryLoadAd();
    }

    /**
     * 显示广告
     */
    public void showAd(Activity activity, ViewGroup viewGroup, OnAdShown onAdShown, String adLocation) {
        // The Activity is stored even when the call is rejected below; rejections do not call
        // onAdShown.
        mActivity = new WeakReference<>(activity);
        if (viewGroup == null) {
            Logger.wTag(TAG, "展示广告失败：广告容器为null");
            return;
        }

        if (BlackListManager.getInstance().isBanAd()) {
            LogUtils.d("黑名单禁止展示Draw广告");
            return;
        }

        if (JwRiskManager.getInstance().isBanDraw()) {
            LogUtils.d("禁止展示Draw广告");
            return;
        }
        if (JwRiskManager.getInstance().getLimitAll()) {
            LogUtils.d("禁止展示所有广告");
            return;
        }

        if (TextUtils.isEmpty(adLocation)) {
            // An empty location falls back to the configured pop_bottom location.
            this.adLocation = ContentConfig.mBaseFinalBean.getHzAdLocation().getPop_bottom();
        } else {
            this.adLocation = adLocation;
        }

        viewGroup.setTag(onAdShown);

        // With no cached ad the container waits in mShownAds until a render succeeds; otherwise it
        // is filled on this call.
        if (mCachedAds.size() == 0) {
            mShownAds.put(viewGroup.hashCode(), new AdTask(viewGroup));
            tryLoadAd();
        } else {
            addAdToViewGroup(viewGroup);
        }
    }

    private boolean isLoading;

    public void tryLoadAd() {
        Logger.dTag(TAG, "尝试加载广告");
        // Called with false before the queue-size check, so it runs even when no load follows.
        VideoIntervalUtil.getInstance().checkDrawInterval(false);
        // With LOAD_VALVE 1, an empty queue starts a load and one or more cached ads skips it.
        if (mCachedAds.size() >= LOAD_VALVE) {
            Logger.dTag(TAG, "广告充足，不需要加载广告");
            return;
        }
        Logger.dTag(TAG, "检测到广告不足，准备加载广告");
        loadAd();
    }

    /**
     * 只做了最基本的处理
     */
    public void destroy(ViewGroup viewGroup) {
        // Only stops the container from waiting; an ad already placed in it and the queued ads are
        // left alone.
        mShownAds.remove(viewGroup.hashCode());
    }

    /**
     * onShown fires when an ad is placed in the container, onAdShown when the ad SDK reports the
     * show with its info, onAdFail on a render failure and onAdClose when the ad is closed.
     */
    public interface OnAdShown {
        void onAdShown(HZAdInfo hzAdInfo);

        void onShown();

        void onAdFail(HZAdError error);

        void onAdClose();
    }

    /**
     * Counts only rendered ads that have not been placed yet.
     */
    public int getAdSize() {
        return mCachedAds.size();
    }
}
