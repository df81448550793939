/*
 * Loads a banner ad into a caller's container and passes each ad callback on to the caller's
 * listener, adding container layout, blacklist and risk checks, and stay-time reporting on top.
 * showAd runs the gate checks, stores the container and listener, replaces any earlier ad, starts
 * a load and attaches the shared detach listener; the ad then calls back into this object.
 * onBannerLoaded puts the view into the container, polling briefly if no cached top ad info exists
 * yet. onBannerShown may send the app stay time to the server, and the reply sets mStaySetTime or
 * hasReported to limit later reports. The container's tag holds the banner it currently shows, so
 * the next load destroys that banner.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hz.ad.ads.HZBannerAd;
import com.hz.ad.sdk.api.banner.OnHZBannerListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.ad.AdConfig;
import com.hz.wzsdk.core.bll.AppEventManager;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.ad.BannerTimeBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class BannerAd implements OnHZBannerListener {
    /**
     * Caller's listener, replaced only by a showAd call that passes every gate check; until then
     * callbacks are not forwarded.
     */
    private OnHZBannerListener mListener;
    private ViewGroup adContainer;
    private HZBannerAd mBannerAd;
    /**
     * Set once the server's stay-time threshold has been reached; from then on onBannerShown sends
     * no more reports from this object.
     */
    private boolean hasReported = false;
    /**
     * Timer used by onBannerLoaded to poll for cached ad info when the banner view exists but is
     * not yet ready to be shown.
     */
    private RxTimerUtils checkReadyTimer = RxTimerUtils.get();
    /**
     * Stay-time threshold in milliseconds taken from the server reply; zero until a reply sets it,
     * and zero means no threshold applies.
     */
    private long mStaySetTime;
    /**
     * Shared by all objects and containers, so a container holds it at most once.
     */
    private static final View.OnAttachStateChangeListener ATTACH_LISTENER = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            AppEventManager.INSTANCE.pauseStayTimer();
        }
    };

    /**
     * Each call builds a new object, so hasReported, mStaySetTime and the timer are kept per call,
     * not shared between callers.
     */
    public static BannerAd getInstance() {
        return new BannerAd();
    }

    /**
     * Sends the stay time in whole seconds on a pool thread; the reply either raises the threshold
     * or ends reporting for this object.
     */
    private void reportBannerStayTime(long stayTime) {
        CommonObserver observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                // An error reply or an empty payload leaves both the threshold and hasReported
                // unchanged.
                if (resultBean.getError() || TextUtils.isEmpty(resultBean.getObj())) {
                    return;
                }
                long time;
                try {
                    BannerTimeBean timeBean = resultBean.getJavaBean(BannerTimeBean.class);
                    // The server value is in seconds and is converted to milliseconds, e.g. 30
                    // becomes 30000.
                    time = timeBean.getStayTime() * 1000L;
                } catch (Exception e) {
                    e.printStackTrace();
                    // A payload that fails to parse counts as zero, so the early return below
                    // ignores it.
                    time = 0;
                }
                if (time == 0) {
                    return;
                }

                // If the server threshold is above the stay already reached, it is stored so later
                // shows wait for it: stay 12000 with server value 30 gives mStaySetTime 30000.
                // Otherwise reporting stops, the stay timer pauses, and risk data is fetched after
                // a 3000 ms delay.
                if (time > stayTime) {
                    mStaySetTime = time;
                } else {
                    hasReported = true;
                    AppEventManager.INSTANCE.pauseStayTimer();
                    //延迟获取风控数据
                    RxTimerUtils.get().timer(3000L, new RxTimerUtils.OnRxTimer() {
                        @Override
                        public void doNext(long number) {
                            JwRiskManager.getInstance().getRiskData();
                        }

                        @Override
                        public void onComplete() {

                        }
                    });

                }
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> params = new HashMap<>();
                // Integer division drops the milliseconds, so a stay of 12500 is sent as 12.
                params.put("stayTime", stayTime / 1000);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).reportBannerStayTime(HttpParamsUtil.getHttpParams(params)), observer);
            }
        });
    }

    /**
     * The stay timer is paused only when an ad exists; without one this call does nothing.
     */
    public void destroy() {
        if (mBannerAd != null) {
            mBannerAd.destroy();
            AppEventManager.INSTANCE.pauseStayTimer();
        }
    }

    /**
     * 点击
     */
    @Override
    public void onBannerClicked() {
        LogUtils.d("Banner广告", "广告被点击[onBannerClicked]");
        if (mListener != null) {
            mListener.onBannerClicked();
        }
    }

    /**
     * 关闭
     */
    @Override
    public void onBannerClosed() {
        // Removing the views, zeroing the size and setting GONE together make the closed banner
        // take up no layout space.
        LogUtils.d("Banner广告", "广告关闭[onBannerClosed]");
        if (adContainer != null) {
            adContainer.removeAllViews();
            adContainer.getLayoutParams().height = 0;
            adContainer.getLayoutParams().width = 0;
            adContainer.setVisibility(View.GONE);
        }
        if (mListener != null) {
            mListener.onBannerClosed();
        }
    }

    /**
     * 加载失败
     */
    @Override
    public void onBannerLoadFailed(HZAdError hzAdError) {
        LogUtils.d("Banner广告", "广告加载失败[onBannerLoadFailed]");
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.banner_ad_fail.key, DelayPutStatHelper.DelayPutStatMnum.banner_ad_fail.loc);
        adContainer.removeAllViews();
        adContainer.setVisibility(View.GONE);
        if (mListener != null) {
            mListener.onBannerLoadFailed(hzAdError);
        }
    }

    /**
     * 加载成功
     */
    @Override
    public void onBannerLoaded() {
        LogUtils.d("Banner广告", "广告加载成功[onBannerLoaded]");
        // With no banner view there is nothing to place, so the container is left untouched.
        final View bannerView = mBannerAd.getBannerView();
        if (bannerView == null) {
            return;
        }
        if (adContainer != null) {
            // The tag holds the banner an earlier load placed in this container, possibly from
            // another BannerAd object, and it is destroyed before its view is replaced.
            HZBannerAd mLastHZBanner = (HZBannerAd) adContainer.getTag();
            if (mLastHZBanner != null) {
                mLastHZBanner.destroy();
            }
            adContainer.removeAllViews();
            // The banner is shown only when cached top ad info exists; otherwise the container is
            // hidden while the timer polls.
            if (mBannerAd.getCacheTopAdInfo() != null) {
                adContainer.setVisibility(View.VISIBLE);
                adContainer.setTag(mBannerAd);
                // -1 is MATCH_PARENT, so the banner fills the container in both directions.
                ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                adContainer.addView(bannerView, layoutParams);
                if (mListener != null) {
                    mListener.onBannerLoaded();
                }
            } else {
                adContainer.setVisibility(View.GONE);
                // Polls in 200 ms steps over a 600 ms window. The first tick that finds cached
                // info cancels the timer, so the view is added only once. If none is found, the
                // container stays hidden and the listener gets no onBannerLoaded.
                checkReadyTimer.countdown(600L, 200L, new RxTimerUtils.OnRxCountdown() {
                    @Override
                    public void doNext(long l) {
                        if (mBannerAd.getCacheTopAdInfo() != null) {
                            checkReadyTimer.cancel();
                            adContainer.setVisibility(View.VISIBLE);
                            adContainer.setTag(mBannerAd);
                            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
                            adContainer.addView(bannerView, layoutParams);
                            if (mListener != null) {
                                mListener.onBannerLoaded();
                            }
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            }
        }
    }

    /**
     * 展示失败
     */
    @Override
    public void onBannerShowFailed(HZAdError hzAdError) {
        LogUtils.d("Banner广告", "广告展示失败[onBannerShowFailed]");
        if (mListener != null) {
            mListener.onBannerShowFailed(hzAdError);
        }
    }

    /**
     * 展示
     */
    @Override
    public void onBannerShown(HZAdInfo hzAdInfo) {
        LogUtils.d("Banner广告", "广告展示成功[onBannerShown]");
        // Records this show per network type for the banner interval checks in VideoIntervalUtil.
        VideoIntervalUtil.getInstance().updateLastBannerShow(hzAdInfo.getNetworkType());
        if (mListener != null) {
            mListener.onBannerShown(hzAdInfo);
        }
        JwRiskManager.getInstance().getProviderList(4);
        // A ban that takes effect after showing hides the container and destroys the ad, although
        // the listener has already been told it was shown.
        if (BlackListManager.getInstance().isBanAd() || JwRiskManager.getInstance().isBanBanner()) {
            LogUtils.d("命中黑名单或风控禁止展示Banner广告");
            adContainer.setVisibility(View.GONE);
            mBannerAd.destroy();
        }
        long stayTime = AppEventManager.INSTANCE.getStayTime();
        // Reports only once the stay passes 10 s, not while it is below a server threshold, and
        // never after hasReported is set. Example: with stay 15000 and mStaySetTime 30000 it
        // returns; with stay 31000 it reports.
        if (stayTime > 10000L) {
            if (mStaySetTime != 0 && stayTime < mStaySetTime) {
                return;
            }
            if (hasReported) {
                return;
            }
            reportBannerStayTime(stayTime);
        }
    }


    /**
     * 展示广告
     *
     * @param activity    页面上下文
     * @param adContainer 展示广告的容器控件
     * @param BANNER_ID   Banner广告点ID
     * @param mHzPlaceId  位置ID
     * @param checkRate   是否需要频次校验 true-启动  false-不启动
     * @param mListener   回调监听
     */
    public void showAd(Activity activity, final ViewGroup adContainer,
                       String BANNER_ID, String mHzPlaceId, boolean checkRate
            , OnHZBannerListener mListener) {

        // Each show attempt restarts the stay count, even one that a gate check below rejects.
        AppEventManager.INSTANCE.resetStayTimer();
        // Each rejection reports onBannerLoadFailed with code "0000" and returns before the
        // container and listener are stored.
        if (TextUtils.isEmpty(BANNER_ID)) {
            if (mListener != null) {
                mListener.onBannerLoadFailed(new HZAdError("0000", "Banner广告点ID为空", "", ""));
            }
            return;
        }
        if (BlackListManager.getInstance().isBanAd()) {
            LogUtils.d("黑名单禁止展示Banner广告");
            if (mListener != null) {
                mListener.onBannerLoadFailed(new HZAdError("0000", "禁止展示广告", "", ""));
            }
            return;
        }
        if (JwRiskManager.getInstance().isBanBanner()) {
            LogUtils.d("禁止展示Banner广告");
            if (mListener != null) {
                mListener.onBannerLoadFailed(new HZAdError("0000", "禁止展示广告", "", ""));
            }
            return;
        }
        //风控禁止所有广告展示
        if (JwRiskManager.getInstance().getLimitAll()) {
            LogUtils.d("禁止展示所有广告");
            if (mListener != null) {
                mListener.onBannerLoadFailed(new HZAdError("0000", "禁止展示广告", "", ""));
            }
            return;
        }

        this.adContainer = adContainer;
        this.mListener = mListener;

        // Only the banner this object created earlier is destroyed here; a banner left in the
        // container by another object is destroyed on load through the tag.
        if (mBannerAd != null) {
            mBannerAd.destroy();
        }
        // checkRate is passed to the banner interval check before the new ad is created.
        VideoIntervalUtil.getInstance().checkBannerInterval(checkRate);
        mBannerAd = new HZBannerAd(activity, BANNER_ID, mHzPlaceId);
        mBannerAd.setListener(this);
        mBannerAd.load();
        // One shared attach listener per container, however often it is shown. Detaching the container pauses the stay timer.
        adContainer.removeOnAttachStateChangeListener(ATTACH_LISTENER);
        adContainer.addOnAttachStateChangeListener(ATTACH_LISTENER);
    }

    /**
     * 展示广告
     *
     * @param activity    页面上下文
     * @param adContainer 展示广告的容器控件
     * @param mHzPlaceId  位置ID
     * @param mListener   回调监听
     */
    public void showAd(Activity activity, final ViewGroup adContainer, String mHzPlaceId, OnHZBannerListener mListener) {
        // Uses the default banner ID from AdConfig and turns off the interval check.
        showAd(activity, adContainer, AdConfig.mAdConfigBean.getBannerID(), mHzPlaceId, false, mListener);
    }

    public void showPlaceIdAd(Activity activity, ViewGroup adContainer, String bannerId, String hzKey, boolean checkShowInterval, OnHZBannerListener
            listener) {
        showAd(activity, adContainer, bannerId, hzKey, checkShowInterval, listener);
    }

}
