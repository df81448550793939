/*
 * Keeps one app-wide pool of rendered feed ads and hands them to containers as they ask. onCreate
 * stores the activity weakly and starts a load. Each loaded ad with a view is rendered, and only a
 * render success puts it in the mCachedAds queue. showAd either attaches the queue's head at once
 * or registers the container in mShownAds with no ad, and each render success walks those waiting
 * entries to fill them. Every attach calls tryLoadAd, which requests more ads while fewer than
 * LOAD_VALVE are queued. Callbacks reach the caller through the OnAdShown stored as the
 * container's tag.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hz.ad.ads.HzInfoFlowAd;
import com.hz.ad.sdk.api.feed.HZFeedAd;
import com.hz.ad.sdk.api.feed.OnHZFeedListener;
import com.hz.ad.sdk.api.feed.OnHZFeedLoadListener;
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
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * The single constant holds all state, so all callers share one cache, one loading flag and one ad
 * location.
 */
public enum NativeExpressPrelaodAd {
    instance;

    public final static int DEFAULT_WIDTH = 340;
    public final static int DEFAULT_HEIGHT = 112;
    public final static int MAX_HEIGHT = 110;

    /**
     * Requested size in dp; loadAd overwrites both from the screen width before every request, so
     * these defaults apply only until the first load.
     */
    public int expectWidth = DEFAULT_WIDTH;
    public int expectHeight = DEFAULT_HEIGHT;
    public int maxHeight = MAX_HEIGHT;
    /**
     * Number of ads asked for in each request.
     */
    public int maxNum = 5;

    public static String TAG = "NativeExpressPrelaodAd";
    private HzInfoFlowAd hzInfoFlowAd;
    private WeakReference<Activity> mActivity;

    /**
     * Ads whose rendering succeeded and that are not yet attached; addAdToViewGroup polls them
     * from the head.
     */
    private ConcurrentLinkedQueue<HZFeedAd> mCachedAds = new ConcurrentLinkedQueue<>();

    /**
     * Containers keyed by their hashCode. An entry with a null feedAd is still waiting, and
     * attaching replaces it with one that holds the ad; registering the same container again
     * overwrites its entry.
     */
    private ConcurrentHashMap<Integer, AdTask> mShownAds = new ConcurrentHashMap<>();

    /**
     * tryLoadAd skips loading while the cache holds at least this many ads: with 2 queued it
     * loads, with 3 it does not.
     */
    public final static int LOAD_VALVE = 3;

    /**
     * Set just before load() and cleared in both load callbacks, so a second request during a load
     * is refused.
     */
    private boolean isLoading;

    /**
     * Set by each showAd call and stamped on every shown ad's info, so the key from the most
     * recent call applies to all ads shown after it.
     */
    private String adLocation;

    /**
     * Synchronized on the enum instance, so polling, attaching and updating mShownAds happen as
     * one step relative to other attaches. With an empty queue nothing happens; otherwise the view
     * is added, onShown is called on the tag and the cache is topped up.
     */
    private synchronized void addAdToViewGroup(ViewGroup viewGroup) {
        HZFeedAd ad = mCachedAds.poll();
        if (ad != null) {
            viewGroup.addView(ad.getFeedView());
            mShownAds.put(viewGroup.hashCode(), new AdTask(viewGroup, ad));
            Object object = viewGroup.getTag();
            if (object != null) {
                ((OnAdShown) object).onShown();
            }
            tryLoadAd();
        }
    }

    /**
     * 加载信息流广告
     */
    private void loadAd() {

        // Any of these three bans ends the load without a callback, so containers already waiting
        // stay waiting.
        if (BlackListManager.getInstance().isBanAd()) {
            LogUtils.d("黑名单禁止展示信息流广告");
            return;
        }
        if (JwRiskManager.getInstance().isBanFlowInfo()) {
            LogUtils.d("禁止展示信息流广告");
            return;
        }

        if (JwRiskManager.getInstance().getLimitAll()) {
            LogUtils.d("禁止展示所有广告");
            return;
        }


        // The weak reference may be cleared or the page closing; the activity is needed both for
        // sizing and as the ad's context.
        if (mActivity == null || mActivity.get() == null || mActivity.get().isDestroyed() || mActivity.get().isFinishing()) {
            Logger.wTag(TAG, "activity无效，不加载广告");
            return;
        }
        if (isLoading) {
            Logger.wTag(TAG, "广告正在加载中...");
            return;
        }
        VideoIntervalUtil.getInstance().checkInfoInterval(false);
        // Screens at least 400dp wide get a fixed 318dp width and a height of 318 × 7/18,
        // truncated to 123. Otherwise width is 85% of the screen in dp: 1080px at density 3 gives
        // 918px, 306dp and a height of 119.
        if (ScreenUtils.getScreenWidth() >= ConvertUtils.dip2px(mActivity.get(), 400.0F)) {
            expectWidth = 318;
            expectHeight = (int) (expectWidth * 0.3888888888888889);
        } else {
            float width = ScreenUtils.getScreenWidth() * 0.85f;
            int px2dip = ConvertUtils.px2dip(mActivity.get(), width);
            expectWidth = px2dip;
            expectHeight = (int) (expectWidth * 0.3888888888888889);
        }
        // A new loader is built for each request; the previous one was destroyed in its load
        // callback.
        hzInfoFlowAd = new HzInfoFlowAd(mActivity.get(), AdConfig.mAdConfigBean.getFeedID(), ContentConfig.mBaseFinalBean.getHzAdLocation().getPop_bottom());
        hzInfoFlowAd.setAdSize(expectWidth, expectHeight);
        // setMaxHeight takes pixels, so maxHeight in dp is converted.
        hzInfoFlowAd.setMaxHeight(ConvertUtils.dip2px(mActivity.get(), maxHeight));
        hzInfoFlowAd.setListener(new OnHZFeedLoadListener() {
            @Override
            public void onFeedLoadFailed(HZAdError hzAdError) {
                DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.INFO_AD_FAIL.key, DelayPutStatHelper.DelayPutStatMnum.INFO_AD_FAIL.loc);
                Logger.dTag(TAG, "广告加载失败：" + hzAdError.getErrorMsg());
                isLoading = false;
                hzInfoFlowAd.destroy();
            }

            @Override
            public void onFeedLoaded(List<HZFeedAd> list) {
                Logger.dTag(TAG, "广告加载成功：" + list.size() + "个信息流广告");

                // Ads without a view are dropped; the others reach the cache only later, when
                // rendering succeeds.
                for (HZFeedAd ad : list) {
                    if (ad.getFeedView() == null) {
                        continue;
                    }
                    renderAd(ad);
                }
                hzInfoFlowAd.destroy();
                isLoading = false;
            }
        });

        hzInfoFlowAd.setAdCount(maxNum);
        isLoading = true;
        hzInfoFlowAd.load();
    }

    /**
     * Installs the per-ad listener and then renders; the render callbacks decide whether the ad
     * ever reaches the cache.
     */
    private void renderAd(final HZFeedAd ad) {
        ad.setListener(new OnHZFeedListener() {
            @Override
            public void onFeedClosed() {
                Logger.dTag(TAG, "广告点击关闭");

                // Collapses the container that holds the ad to zero size and hides it; an ad that
                // was never attached has no parent and is left alone.
                View rootView = ((View) ad.getFeedView().getParent());
                if (rootView != null) {
                    rootView.getLayoutParams().height = 0;
                    rootView.getLayoutParams().width = 0;
                    rootView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFeedClicked() {
            }

            @Override
            public void onFeedRenderFailed(HZAdError hzAdError) {
                Logger.dTag(TAG, "广告渲染失败");
                // A failed ad was never attached, so the containers still waiting are told.
                for (AdTask task : mShownAds.values()) {
                    Object object = task.viewGroup.getTag();
                    if (task.feedAd == null && object instanceof OnAdShown) {
                        ((OnAdShown) object).onAdFail(hzAdError);
                    }
                }

            }

            @Override
            public void onFeedRenderSuccess(float v, float v1) {
                Logger.dTag(TAG, "广告渲染成功,加入队列");

                // The ad joins the queue and each waiting container is offered one, in map
                // iteration order, until the queue runs dry.
                mCachedAds.add(ad);
                tryAddAdToViewGroup();
            }

            @Override
            public void onFeedShown(HZAdInfo hzAdInfo) {


                VideoIntervalUtil.getInstance().updateLastInfoShow(hzAdInfo.getNetworkType());
                hzAdInfo.setHzPlaceId(adLocation);
                // The OnAdShown is found through the tag of the ad view's parent, so only an
                // attached ad reports being shown.
                View rootView = ((View) ad.getFeedView().getParent());
                if (rootView instanceof ViewGroup) {
                    Object object = rootView.getTag();
                    if (object instanceof OnAdShown) {
                        ((OnAdShown) object).onAdShown(hzAdInfo);
                    }
                }
                JwRiskManager.getInstance().getProviderList(3);
            }
        });

        ad.render(mActivity.get());
    }

    /**
     * Iterating a ConcurrentHashMap while addAdToViewGroup puts into it is allowed; the filled
     * entry is replaced, not duplicated, because its key does not change.
     */
    private void tryAddAdToViewGroup() {
        for (Map.Entry<Integer, AdTask> entry : mShownAds.entrySet()) {
            AdTask task = entry.getValue();
            if (task.feedAd == null) {
                addAdToViewGroup(task.viewGroup);
            }
        }
    }

    private void tryLoadAd() {
        Logger.dTag(TAG, "尝试加载广告");
        if (mCachedAds.size() >= LOAD_VALVE) {
            Logger.dTag(TAG, "广告充足，不需要加载广告");
            return;
        }
        Logger.dTag(TAG, "检测到广告不足，准备加载广告");
        loadAd();
    }

    /**
     * Null until the first load has created a loader; afterwards it asks the most recent loader.
     */
    public HZAdInfo getCacheTopAdInfo() {
        if (hzInfoFlowAd != null) {
            return hzInfoFlowAd.getCacheTopAdInfo();
        }
        return null;
    }

    /**
     * 加载广告（建议在Activity.onCreate()中调用）
     */
    public void onCreate(Activity activity) {

        // Replaces any earlier activity, so later loads use the newest page.
        mActivity = new WeakReference<>(activity);

        Logger.wTag(TAG, "页面创建：" + mActivity.get().getClass().getSimpleName());

        tryLoadAd();
    }

    /**
     * 展示广告
     *
     * @param viewGroup 广告容器
     * @param l         回调
     * @param adKey 广告位Key
     */
    public void showAd(ViewGroup viewGroup, OnAdShown l, String adKey) {
        if (viewGroup == null) {
            Logger.wTag(TAG, "展示广告失败：广告容器为null");
            return;
        }

        // A null or empty key falls back to the configured pop-bottom location.
        if(TextUtils.isEmpty(adKey)){
            adLocation = ContentConfig.mBaseFinalBean.getHzAdLocation().getPop_bottom();
        }else {
            adLocation = adKey;
        }
        // The callback travels on the container's tag, which is how every later callback finds it;
        // any earlier tag is overwritten.
        viewGroup.setTag(l);
        // With an empty cache the container waits in mShownAds until a render success fills it.
        if (mCachedAds.size() == 0) {
            mShownAds.put(viewGroup.hashCode(), new AdTask(viewGroup));
            tryLoadAd();
        } else {
            addAdToViewGroup(viewGroup);
        }
    }


    /**
     * 展示广告回调接口
     */
    public interface OnAdShown {
        void onShown();

        void onAdShown(HZAdInfo hzAdInfo);

        void onAdFail(HZAdError hzAdError);
    }

    /**
     * 广告任务
     */
    public class AdTask {
        public ViewGroup viewGroup;
        /**
         * Stays null while the container waits; tryAddAdToViewGroup and render-failure reporting
         * both test this null.
         */
        public HZFeedAd feedAd;

        public AdTask(ViewGroup viewGroup) {
            this.viewGroup = viewGroup;
        }

        public AdTask(ViewGroup viewGroup, HZFeedAd feedAd) {
            this.viewGroup = viewGroup;
            this.feedAd = feedAd;
        }
    }

    /**
     * Drops only the container's record; its ad view stays attached and the cached ads are
     * untouched.
     */
    public void destroy(ViewGroup viewGroup) {
        mShownAds.remove(viewGroup.hashCode());
    }


    /**
     * Counts rendered ads still queued, not those already shown.
     */
    public int getAdSize() {
        return mCachedAds.size();
    }
}
