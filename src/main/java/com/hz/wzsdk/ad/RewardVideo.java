/*
 * Loads a rewarded video ad and a content ad at the same time when showAd is called, then shows
 * whichever one bids higher. showAd first runs its gate checks: an empty place id, a device ban
 * and the risk-control bans. It then starts both loads, and each source counts down a two-count
 * latch once it loads or fails. A pool thread waits on the latch and switches to the main thread
 * to pick an ad and show it. Video callbacks arrive at this object and are forwarded to the
 * caller's listener, and the isPreLoad flag decides whether a load result goes to that listener or
 * to the latch.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.ad.ads.HZRewardVideoAd;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.ad.content.ContentAd;
import com.hz.wzsdk.ad.content.entity.ContentAdData;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.HttpDnsManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.RecommendManager;
import com.hz.wzsdk.core.bll.dialog.DialogManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.risk.HnServiceRiskData;
import com.hz.wzsdk.core.ui.dialog.JwBlackDialog;

import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

/**
 * Only one instance exists, reached through getInstance, so every caller shares these fields; a
 * new showAd replaces the listener, the place ids and the latch of the previous call.
 */
public class RewardVideo implements OnHZRewardVideoListener {

    private static final String TAG = "激励视频";

    private static RewardVideo instance = new RewardVideo();
    private OnHZRewardVideoListener mListener;
    private boolean isNewShow = false;         //是否是新加载，true：新加载
    /**
     * While true, video load results go to mListener as a preload; while false, they count down
     * the latch for a pending showAd. The first load callback to arrive clears it.
     */
    private boolean isPreLoad;          //是否预加载
    /**
     * Stops a repeated close callback from being handled twice; it is reset to false each time a
     * video ad is shown.
     */
    private boolean hasCloseVideo;
    /**
     * Every public entry point replaces this reference, and get() returns null once the Activity
     * has been garbage collected.
     */
    private WeakReference<Activity> activity;
    private String placeId;
    private String hzPlaceId;

    private ContentAd contentAd;
    private int loadFailCount;

    /**
     * showAd creates it with count 2: one count for the content ad and one for the video ad, each
     * counted on success or on failure.
     */
    private CountDownLatch countDownLatch;
    /**
     * Created once, by loadAndShowAd or preLoad, and then reused; later calls with other place ids
     * do not create a new one.
     */
    private HZRewardVideoAd mHZRewardVideoAd;
    /**
     * 加载并展示广告
     */
    private synchronized void loadAndShowAd(Activity activity, String hzPlaceId) {
        this.activity = new WeakReference<>(activity);
        // Only loads here, since showing happens later on the main thread. A cached ad that is
        // already loaded and valid counts the latch down at once, because no load callback will
        // come for it; otherwise a fresh load runs and its callback counts down.
        if (mHZRewardVideoAd == null) {
            mHZRewardVideoAd = new HZRewardVideoAd(this.activity.get(), placeId, hzPlaceId, 0);
            mHZRewardVideoAd.setListener(this);
            mHZRewardVideoAd.load();
        } else {
            if (mHZRewardVideoAd.isLoaded() && mHZRewardVideoAd.isVaild()) {
                countDownLatch.countDown();
            } else {
                mHZRewardVideoAd.load();
            }
        }
    }


    public HZAdInfo getCacheTopAdInfo(){
      // Returns null until the video ad object exists; the selection step in showAd calls this
      // only after isLoaded is true.
      if (mHZRewardVideoAd!=null){
          return mHZRewardVideoAd.getCacheTopAdInfo();
      }
        return null;
    }
    @Override
    public void onReward(long userData) {
        LogUtils.d(TAG, "广告奖励发放[onReward]");
        if (mListener != null) {
            mListener.onReward(userData);
        }
    }

    @Override
    public void onRewardVideoClicked() {
        LogUtils.d(TAG, "广告被点击[onRewardVideoClicked]");
        if (mListener != null) {
            mListener.onRewardVideoClicked();
        }
    }

    @Override
    public void onRewardVideoClosed(long userData) {
        // The close callback may fire more than once per show, and only the first one is handled.
        if (hasCloseVideo) {
            return;
        }
        hasCloseVideo = true;
        LogUtils.d(TAG, "广告被关闭[onRewardVideoClosed]");
        // Resets the app status to IDLE, undoing the REWARD_VIDEO status set when the video was
        // shown.
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        if (mListener != null) {
            mListener.onRewardVideoClosed(userData);
        }
        // Risk data is requested again after each closed video.
        JwRiskManager.getInstance().getRiskData();
    }

    @Override
    public void onRewardVideoLoadFailed(HZAdError error) {

        // The failure is recorded as a delayed stat whether the load was a preload or part of
        // showAd.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.INSPIRE_AD_FAIL.key, DelayPutStatHelper.DelayPutStatMnum.INSPIRE_AD_FAIL.loc);
        LogUtils.d(TAG, "加载失败[onRewardVideoLoadFailed]:" + error.getErrorMsg());
        // A preload failure is reported to the listener, while a failure during showAd only counts
        // down the latch and leaves the decision to the selection step.
        if (isPreLoad) {
            isPreLoad = false;
            if (mListener != null) {
                mListener.onRewardVideoLoadFailed(error);
            }
        } else {
            countDownLatch.countDown();
        }

    }

    @Override
    public void onRewardVideoLoaded() {
        LogUtils.d(TAG, "加载成功[onRewardVideoLoaded]");
        // The caller learns of a showAd load only from the selection step, which calls
        // onRewardVideoLoaded itself before showing an ad.
        if (isPreLoad) {
            isPreLoad = false;
            if (mListener != null) {
                mListener.onRewardVideoLoaded();
            }
        } else{
            countDownLatch.countDown();
        }
    }

    @Override
    public void onRewardVideoPlayComplete() {
        LogUtils.d(TAG, "视频结束播放[onRewardVideoPlayComplete]");
        if (mListener != null) {
            mListener.onRewardVideoPlayComplete();
        }
    }

    @Override
    public void onRewardVideoPlayError() {
        LogUtils.d(TAG, "视频播放错误[onRewardVideoPlayError]");
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        if (mListener != null) {
            mListener.onRewardVideoPlayError();
        }
    }

    @Override
    public void onRewardVideoShowFailed(HZAdError error) {
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
        LogUtils.d(TAG, "激励视频展示失败[onRewardVideoShowFailed]   msg:" + error.getErrorMsg());
        if (mListener != null) {
            mListener.onRewardVideoShowFailed(error);
        }
    }

    @Override
    public void onRewardVideoShown(HZAdInfo hzAdInfo) {
        // Records the show time for this network type, for the interval check that showAd runs
        // before it loads.
        VideoIntervalUtil.getInstance().updateLastVideoShow(hzAdInfo.getNetworkType());

        //展示视频时，获取服务端列表
        JwRiskManager.getInstance().getProviderList(1);
        AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_VIDEO);
        LogUtils.d(TAG, "视频开始播放[onRewardVideoShown]");
        if (mListener != null) {
            mListener.onRewardVideoShown(hzAdInfo);
        }
        // Allows the close callback of this show to be handled.
        hasCloseVideo=false;
        // A preload already running will deliver its result to the listener, so no second load
        // starts.
        if (isPreLoad) {
            //预加载过，不需要再次加载
            return;
        }
        isNewShow = false;
        //展示后预加载
        isPreLoad = true;
        mHZRewardVideoAd.load();
    }


    /**
     * Does not set a listener of its own, so preload results go to whatever mListener the last
     * showAd stored, or nowhere if there is none.
     */
    public void preLoad(Activity activity, String placeId) {
        this.activity = new WeakReference<>(activity);
        // Returns early while a preload is pending, so repeated calls start only one load.
        if (isPreLoad)
            return;
        this.placeId = placeId;
        isPreLoad = true;
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Locks the same monitor as loadAndShowAd, so the ad object is created only once.
                synchronized (RewardVideo.this) {
                    if (mHZRewardVideoAd == null) {
                        mHZRewardVideoAd = new HZRewardVideoAd(RewardVideo.this.activity.get(), RewardVideo.this.placeId);
                        mHZRewardVideoAd.setListener(RewardVideo.this);
                    }
                    // Checked again because showAd may have cleared isPreLoad between scheduling
                    // and running.
                    if (isPreLoad) {
                        mHZRewardVideoAd.load();
                    }
                }
            }
        });
    }

    public void showAd(final Activity activity, String placeId, String hzPlaceId, OnHZRewardVideoListener listener) {
        this.activity = new WeakReference<>(activity);
        // An empty place id fails at once through the listener passed in here; the stored listener
        // is not replaced.
        if (TextUtils.isEmpty(placeId)) {
            if (listener != null) {
                listener.onRewardVideoLoadFailed(new HZAdError("0000", "激励视频广告点ID为空", "", ""));
            }
            return;
        }
        // A banned device sees a dialog, and the listener gets no callback.
        if (BlackListManager.getInstance().isBanAd()) {
            new JwBlackDialog(this.activity.get(), "设备异常，请联系客服").show();
            return;
        }

        //风控，禁止视频广告的弹窗
        if (JwRiskManager.getInstance().isBanVideo()) {
            // Under a video ban, the risk tip dialog is shown and the failure reason is reported,
            // with no listener callback.
            LogUtils.d("禁止展示激励视频广告");
            HnServiceRiskData riskData = JwRiskManager.getInstance().riskData;
            DialogManager.getInstance().showRiskBrushDialog(this.activity.get(), riskData.getTipWord(), riskData.getRelieveTime());
            DataApi.getInstance().reportVideoFailReason();
            return;
        }

        //禁止展示所有广告
        if (JwRiskManager.getInstance().getLimitAll()) {
            // When all ads are limited, a recommendation dialog takes the place of the ad and a
            // stat is recorded.
            DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.pop_recommend.key,DelayPutStatHelper.DelayPutStatMnum.pop_recommend.loc, true);
            RecommendManager.getInstance().showDialog(activity,null,1,null);
            LogUtils.d("禁止展示所有广告");
            return;
        }

        VideoIntervalUtil.getInstance().checkVideoInterval();

        this.placeId = placeId;
        this.hzPlaceId = hzPlaceId;
        mListener = listener;
        isNewShow = true;
        // Cleared so that both load callbacks from this showAd count down the latch instead of
        // going to the listener.
        isPreLoad = false;
        countDownLatch = new CountDownLatch(2);
        contentAd = new ContentAd(hzPlaceId);
        // Content ad callbacks are forwarded like the video ones, but its load results only count
        // down the latch.
        contentAd.setAdListener(new OnHZRewardVideoListener() {
            @Override
            public void onReward(long l) {
                // A reward from the content ad also returns the app status to IDLE.
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                if (mListener != null)
                    mListener.onReward(l);
            }

            @Override
            public void onRewardVideoClicked() {
                if (mListener != null)
                    mListener.onRewardVideoClicked();
            }

            @Override
            public void onRewardVideoClosed(long l) {
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                if (mListener != null)
                    mListener.onRewardVideoClosed(l);
                JwRiskManager.getInstance().getRiskData();
            }

            @Override
            public void onRewardVideoLoadFailed(HZAdError hzAdError) {
                LogUtils.d(TAG, "内容广告加载失败：" + hzAdError);
                countDownLatch.countDown();
            }

            @Override
            public void onRewardVideoLoaded() {
                LogUtils.d(TAG, "内容广告加载成功");
                countDownLatch.countDown();
            }

            @Override
            public void onRewardVideoPlayComplete() {
                if (mListener != null)
                    mListener.onRewardVideoPlayComplete();
            }

            @Override
            public void onRewardVideoPlayError() {
                if (mListener != null)
                    mListener.onRewardVideoPlayError();
            }

            @Override
            public void onRewardVideoShowFailed(HZAdError hzAdError) {
                LogUtils.d(TAG, "内容广告展示失败：" + hzAdError);
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.IDLE);
                if (mListener != null)
                    mListener.onRewardVideoShowFailed(hzAdError);
            }

            @Override
            public void onRewardVideoShown(HZAdInfo hzAdInfo) {
                LogUtils.d(TAG, "内容广告展示成功");
                AppEventManager.INSTANCE.setNewStatus(AppEventManager.AppStatus.REWARD_VIDEO);
                // The ad type is set to -1 before forwarding, so the listener receives -1 for
                // content ad shows.
                hzAdInfo.setAdType(-1);
                if (mListener != null)
                    mListener.onRewardVideoShown(hzAdInfo);
            }
        });
        contentAd.loadAd(activity);
        // Both loads are in flight after these two calls; their order does not matter, since each
        // one counts down exactly once.
        loadAndShowAd(this.activity.get(), hzPlaceId);
        HttpDnsManager.getInstance().checkAdUrls(null);
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks a pool thread until both sources have answered; an interruption is
                    // only printed, and selection goes ahead anyway.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Picking and showing the ad happen on the main thread.
                TaskManager.getInstance().runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        ContentAdData contentAdData = contentAd.getCacheTopAdInfo();
                        //有内容广告并且也有代码位广告，比价后展示
                        if (mHZRewardVideoAd.isLoaded() && mHZRewardVideoAd.isVaild() && contentAd.isAdReady()) {
                            if (mListener!=null){
                                mListener.onRewardVideoLoaded();
                            }
                            if (mHZRewardVideoAd.isLoaded() && mHZRewardVideoAd.isVaild()) {
                                // Ties go to the video ad: an eCPM of "10" against a bidding price
                                // of "10" shows the video ad and tells the content ad it lost,
                                // while "8" against "10" shows the content ad and tells it it won.
                                if (Double.parseDouble(getCacheTopAdInfo().getEcpm()) >= Double.parseDouble(contentAdData.getBiddingPrice())) {
                                    contentAd.notifyBiddingResult(activity, false);
                                    mHZRewardVideoAd.show(activity, RewardVideo.this.hzPlaceId);
                                } else {
                                    contentAd.notifyBiddingResult(activity, true);
                                    contentAd.showAd(activity);
                                }
                            }
                        } else if (mHZRewardVideoAd.isLoaded() && mHZRewardVideoAd.isVaild()) {
                            //展示代码位广告
                            if (mListener!=null){
                                mListener.onRewardVideoLoaded();
                            }
                            contentAd.notifyBiddingResult(activity, false);
                            mHZRewardVideoAd.show(activity, RewardVideo.this.hzPlaceId);
                        } else if (contentAd.isAdReady() && Double.parseDouble(contentAdData.getBiddingPrice()) > 0) {
                            //展示内容广告
                            if (mListener!=null){
                                // A ready content ad whose bidding price is 0 or less is not shown
                                // on its own and falls through to the failure branch.
                                mListener.onRewardVideoLoaded();
                            }
                            contentAd.notifyBiddingResult(activity, true);
                            contentAd.showAd(activity);
                        } else {
                            // The content ad is still told it lost before the listener gets error
                            // -2.
                            contentAd.notifyBiddingResult(activity, false);
                            if (mListener != null) {
                                mListener.onRewardVideoLoadFailed(new HZAdError("-2", "暂无可用广告，请稍候再试"));
                            }
                        }
                    }
                });
            }
        });
    }

    public void showAd(Activity activity, String hzPlaceId, OnHZRewardVideoListener listener) {
        // Uses the reward id from the shared ad config as the place id.
        showAd(activity, AdConfig.mAdConfigBean.getRewardID(), hzPlaceId, listener);
    }

    public static RewardVideo getInstance() {
        return instance;
    }

    private RewardVideo() {
    }
}
