/*
 * Gates the showing of full-screen video, interstitial and reward video ads so that, in mutex
 * mode, a second show request is refused while one is still running. Each show method checks the
 * isExecution flag, sets it, then wraps the caller's listener in a callback that forwards every
 * event. That callback clears the flag on close, error and load or show failure before forwarding.
 * The flag belongs to one AdMutex object, so the singleton returned for mutex mode makes all three
 * ad types block one another, while non-mutex objects never block.
 */
package com.hz.wzsdk.ad;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.ad.sdk.api.full.OnHZFullVideoListener;
import com.hz.ad.sdk.api.interstitial.OnHZInterstitialListener;
import com.hz.ad.sdk.api.reward.OnHZRewardVideoListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.utils.LogUtils;

/**
 * description: 广告执行互斥器
 */
public class AdMutex {


    /**
     * 是否正在执行
     */
    public boolean isExecution;

    /**
     * 是否互斥
     */
    public boolean isMutex;

    /**
     * 互斥器单例
     */
    private static AdMutex instance;


    /**
     * @param mutex 是否互斥
     */
    private AdMutex(boolean mutex) {
        // isMutex is set only here by this class, and every gating helper tests it first to decide
        // whether to do anything.
        isMutex = mutex;

    }

    /**
     * @param mutex 是否互斥
     */
    public static AdMutex getInstance(boolean mutex) {
        // 不互斥的情况,每次新建对象
        if (!mutex) {
            // Each non-mutex call gets its own object, so the singleton's flag is untouched and
            // checkMutex on these objects always returns false.
            return new AdMutex(false);
        }
        // 互斥使用单例
        if (instance == null) {
            // The singleton is created only on a mutex request, so it starts with isMutex true;
            // getInstance(false) calls never create or return it.
            instance = new AdMutex(mutex);

        }
        return instance;
    }


    /**
     * Releases the gate; it does nothing for non-mutex objects, whose flag this class never sets.
     */
    private void clearExecution() {
        if (!isMutex) {
            return;
        }
        isExecution = false;
    }

    /**
     * True only when this object gates shows and one is recorded as running; for example, isMutex
     * true and isExecution false gives false, so the show goes ahead.
     */
    private boolean checkMutex() {
        return isExecution && isMutex;
    }

    /**
     * Marks a show as running before the ad is requested, so a second call made before any
     * callback arrives is already refused.
     */
    private void tryUpdateExecution() {
        if (!isMutex) {
            return;
        }
        isExecution = true;
        LogUtils.d("showInterstitial tryUpdateExecution:" + isExecution);
    }




    /**
     * Shows a full-screen video through FullVideo, wrapping the listener so the gate is released
     * when the ad closes, errors, or fails to load or show.
     */
    public void showFullVideo(Activity activity, String adId, String placement, final OnHZFullVideoListener listener) {


        boolean checkMutexResult = checkMutex();

        // When a call is refused and has a listener, the gate is cleared before the failure is
        // reported. For example, call 1 sets the flag, call 2 is refused and clears it, and call 3
        // proceeds even if the first ad is still on screen. With a null listener the method just
        // returns and the flag stays set.
        if (checkMutexResult) {
            //不可执行  加载失败
            if (listener != null) {
                LogUtils.e("有广告正在展示中");
                ToastUtils.toast("广告正在准备中，请稍后再试");
                clearExecution();
                // A refusal arrives as onFullVideoLoadFailed with code "0000", so callers handle
                // it like any failed load.
                listener.onFullVideoLoadFailed(new HZAdError("0000", "有广告正在展示中", "", ""));
            }
            return;
        }
        // 更新为执行中
        tryUpdateExecution();

        // Every event is passed on when a listener is given. The terminal events clear the gate
        // first, so a listener that starts another ad from inside that callback is not refused.
        OnHZFullVideoListener callback = new OnHZFullVideoListener() {
            @Override
            public void onFullVideoClicked() {
                if (listener != null) {
                    listener.onFullVideoClicked();

                }
            }

            @Override
            public void onFullVideoClosed(long adId) {
                clearExecution();
                if (listener != null) {
                    listener.onFullVideoClosed(adId);

                }
            }

            // Playback ending does not clear the gate; only the later close or an error does, so
            // the ad counts as running until it is dismissed.
            @Override
            public void onFullVideoEnd() {
                if (listener != null) {
                    listener.onFullVideoEnd();

                }
            }

            @Override
            public void onFullVideoError() {
                clearExecution();
                if (listener != null) {
                    listener.onFullVideoError();

                }
            }

            @Override
            public void onFullVideoLoadFailed(HZAdError error) {
                clearExecution();
                if (listener != null) {
                    listener.onFullVideoLoadFailed(error);

                }
            }

            @Override
            public void onFullVideoLoaded() {
                if (listener != null) {
                    listener.onFullVideoLoaded();

                }
            }

            @Override
            public void onFullVideoRewardVerify(long adId) {
                if (listener != null) {
                    listener.onFullVideoRewardVerify(adId);

                }
            }

            @Override
            public void onFullVideoShowFailed(HZAdError error) {
                clearExecution();
                if (listener != null) {
                    listener.onFullVideoShowFailed(error);

                }
            }

            @Override
            public void onFullVideoShown(HZAdInfo info) {
                if (listener != null) {
                    listener.onFullVideoShown(info);

                }
            }

            @Override
            public void onFullVideoSkip() {
                if (listener != null) {
                    listener.onFullVideoSkip();

                }
            }

            @Override
            public void onFullVideoStart() {
                if (listener != null) {
                    listener.onFullVideoStart();

                }
            }
        };
        // A null or empty adId picks the placement-only overload, which is also what the
        // three-argument showFullVideo reaches by passing an empty string.
        if (TextUtils.isEmpty(adId)) {
            FullVideo.getInstance().showAd(activity, placement, callback);
        } else {
            FullVideo.getInstance().showAd(activity, adId, placement, callback);

        }

    }


    /**
     * Same gating as showFullVideo for interstitials, with willDisplayInstallBtn passed through to
     * Interstitial and the main events also logged.
     */
    public void showInterstitial(Activity activity, String adId, String placement, boolean willDisplayInstallBtn, final OnHZInterstitialListener listener) {

        LogUtils.e("showInterstitial 准备展示插屏广告" + " isExecution:" + isExecution + ",isMutex:" + isMutex);
        boolean checkMutexResult = checkMutex();

        if (checkMutexResult) {
            // Here the flag is cleared before the listener check, so even a refusal with a null
            // listener releases the gate, and no toast is shown.
            clearExecution();
            //不可执行  加载失败
            if (listener != null) {
                LogUtils.e("showInterstitial 有插屏广告正在展示中");
                listener.onInterstitialLoadFailed(new HZAdError("0000", "有插屏广告正在展示中", "", ""));
            }
            return;
        }

        // 更新为执行中
        tryUpdateExecution();

        OnHZInterstitialListener callback = new OnHZInterstitialListener() {
            @Override
            public void onInterstitialClicked() {
                if (listener != null) {
                    listener.onInterstitialClicked();

                }
            }

            @Override
            public void onInterstitialClosed() {
                clearExecution();
                if (listener != null) {
                    listener.onInterstitialClosed();

                }
            }

            // Like onSkip and onInterstitialShown, this leaves the gate set.
            @Override
            public void onInterstitialEnd() {
                if (listener != null) {
                    listener.onInterstitialEnd();

                }
            }

            @Override
            public void onInterstitialLoadFailed(HZAdError error) {
                clearExecution();
                if (listener != null) {
                    listener.onInterstitialLoadFailed(error);
                    LogUtils.e("showInterstitial onInterstitialLoadFailed");

                }
            }

            @Override
            public void onInterstitialLoaded() {
                if (listener != null) {
                    listener.onInterstitialLoaded();
                    LogUtils.e("showInterstitial onInterstitialLoaded");

                }
            }

            @Override
            public void onInterstitialShowFailed(HZAdError error) {
                clearExecution();
                if (listener != null) {
                    listener.onInterstitialShowFailed(error);
                    LogUtils.e("showInterstitial onInterstitialShowFailed");

                }
            }

            @Override
            public void onInterstitialShown(HZAdInfo info) {
                if (listener != null) {
                    listener.onInterstitialShown(info);
                    LogUtils.e("showInterstitial onInterstitialShown");

                }
            }

            @Override
            public void onSkip() {
                if (listener != null) {
                    listener.onSkip();

                }
            }

        };
        if (TextUtils.isEmpty(adId)) {
            Interstitial.getInstance().showAd(activity, placement, willDisplayInstallBtn, callback);
        } else {
            Interstitial.getInstance().showAd(activity, adId, placement, willDisplayInstallBtn, callback);

        }

    }

    /**
     * Same gating for reward videos through SpecialRewardVideo; the refusal path matches
     * showFullVideo, with the toast and clearing done only when a listener is given.
     */
    public void showRewardVideo(Activity activity, String adId, String placement, final OnHZRewardVideoListener listener) {

        boolean checkMutexResult = checkMutex();

        if (checkMutexResult) {
            //不可执行  加载失败
            if (listener != null) {
                ToastUtils.toast("广告正在准备中，请稍后再试");
                LogUtils.e("有广告正在展示中");
                clearExecution();
                listener.onRewardVideoLoadFailed(new HZAdError("0000", "有广告正在展示中", "", ""));
            }
            return;
        }

        // 更新为执行中
        tryUpdateExecution();

        OnHZRewardVideoListener callback = new OnHZRewardVideoListener() {
            // Granting the reward leaves the gate set; the video still counts as running until it
            // closes or fails.
            @Override
            public void onReward(long adId) {
                if (listener != null) {
                    listener.onReward(adId);

                }
            }

            @Override
            public void onRewardVideoClicked() {
                if (listener != null) {
                    listener.onRewardVideoClicked();

                }
            }

            @Override
            public void onRewardVideoClosed(long adId) {
                clearExecution();
                if (listener != null) {
                    listener.onRewardVideoClosed(adId);

                }
            }

            @Override
            public void onRewardVideoLoadFailed(HZAdError error) {
                clearExecution();
                if (listener != null) {
                    listener.onRewardVideoLoadFailed(error);

                }
            }

            @Override
            public void onRewardVideoLoaded() {
                if (listener != null) {
                    listener.onRewardVideoLoaded();

                }
            }

            @Override
            public void onRewardVideoPlayComplete() {
                if (listener != null) {
                    listener.onRewardVideoPlayComplete();

                }
            }

            // A play error releases the gate, as close, load failure and show failure do; play
            // complete does not.
            @Override
            public void onRewardVideoPlayError() {
                clearExecution();
                if (listener != null) {
                    listener.onRewardVideoPlayError();

                }
            }

            @Override
            public void onRewardVideoShowFailed(HZAdError error) {
                clearExecution();
                if (listener != null) {
                    listener.onRewardVideoShowFailed(error);

                }
            }

            @Override
            public void onRewardVideoShown(HZAdInfo info) {
                if (listener != null) {
                    listener.onRewardVideoShown(info);

                }
            }
        };

        if (TextUtils.isEmpty(adId)) {
            SpecialRewardVideo.showAd(activity, placement, callback);
        } else {
            SpecialRewardVideo.showAd(activity, adId, placement, callback);
        }

    }


    /**
     * The empty adId makes showFullVideo use FullVideo's placement-only showAd.
     */
    public void showFullVideo(Activity activity, String placement, final OnHZFullVideoListener listener) {
        showFullVideo(activity, "", placement, listener);
    }

    /**
     * The empty adId makes showRewardVideo use SpecialRewardVideo's placement-only showAd.
     */
    public void showRewardVideo(Activity activity, String placement, final OnHZRewardVideoListener listener) {
        showRewardVideo(activity, "", placement, listener);

    }


}
