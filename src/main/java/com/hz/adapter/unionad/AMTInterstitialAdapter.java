/*
 * Adapts one ad slot of the AM SDK to the mediation framework's custom interstitial contract,
 * loading either a full-screen video ad or a fixed-size interstitial depending on a flag read from
 * the extras. Both entry points, loadCustomNetworkAd and startBiddingRequest, first call
 * readMapData to fill slotId, the cache id and the video options, then go through preLoadAd, which
 * hands loadAd to postOnMainThread. In bidding mode the loaded ad and its listener are stored
 * through AMTInitManager under a key and the price is reported to ToponAdBiddingForC2S. A later
 * loadCustomNetworkAd whose cache id matches that key reuses the stored ad instead of requesting
 * again. show attaches the framework's impression listener to the stored SDK listener before
 * displaying the ad, and destory releases both ad objects.
 */
package com.hz.adapter.unionad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.aggmoread.sdk.client.AMAdLoadSlot;
import com.aggmoread.sdk.client.AMAdLoader;
import com.aggmoread.sdk.client.AMAdSize;
import com.aggmoread.sdk.client.AMError;
import com.aggmoread.sdk.client.AMRewardAdConfig;
import com.aggmoread.sdk.client.AMSdk;
import com.aggmoread.sdk.client.AMVideoConfigs;
import com.aggmoread.sdk.client.fullscreen.AMFullScreenAd;
import com.aggmoread.sdk.client.interstitial.AMInterstitialAd;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.BaseAd;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;
import com.velvovel.crestgain.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.velvovel.crestgain.interstitial.unitgroup.api.CustomInterstitialEventListener;
import com.hz.adapter.unionad.bidding.AMTATBiddingInfo;
import com.hz.adapter.unionad.bidding.BiddingHelper;
import com.hz.adapter.unionad.bidding.ToponAdBiddingForC2S;
import com.hz.adapter.unionad.listener.AMTFullScreenListener;
import com.hz.adapter.unionad.listener.AMTInterstitialListener;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public class AMTInterstitialAdapter extends CustomInterstitialAdapter {

    private String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{});
    /**
     * Only one of these two is set per load, chosen by isFullScreen; getNetworkInfoMap checks
     * interstitialAd first.
     */
    private AMFullScreenAd fullScreenAd;
    private AMInterstitialAd interstitialAd;
    private String slotId;
    /**
     * Read from serverExtra alone; when non-empty and carrying the expected prefix,
     * loadCustomNetworkAd takes an ad cached by an earlier bid instead of loading a new one.
     */
    private String server_cacheId;

    private AMTFullScreenListener fullScreenVideoAdListenerExt;
    private AMTInterstitialListener interstitialAdExtListener;
    private ToponAdBiddingForC2S toponAdBiddingForC2S;
    /**
     * Static, so it is shared by every adapter instance; each successful show call overwrites it
     * with the DSP info of the ad being shown.
     */
    private static AdDspInfo mLastShowAdDspInfo;

    /**
     * Set in readMapData only when the extras hold an object implementing RewardListener;
     * loadFullScreenAd installs a forwarding wrapper only when this is non-null.
     */
    private AMRewardAdConfig.RewardListener adRewardListener;
    private boolean isFullScreen = false;
    private boolean hasShow = false;
    /**
     * In these flags 1 means enabled and any other value means disabled, except videoAutoPlay,
     * which is passed on unchanged as a policy value. Of these, readMapData overrides only
     * videoMuted.
     */
    private int videoMuted = 1;
    private int videoAutoPlay = 1;
    private int needProgressBar = 0;
    private int enableUserControl = 0;
    private int enableDetailPage = 1;
    private int needCoverImage = 0;

    /**
     * Becomes true when an SDK load callback delivers an ad or when a bid-cached ad is taken over;
     * isAdReady depends on it.
     */
    private boolean isLoaded = false;

    /**
     * Unique per adapter instance because of the random UUID; it is used only in log lines, to tie
     * together the events of one instance.
     */
    private final String request_id = a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + UUID.randomUUID();


    /**
     * Each int flag becomes a boolean through a == 1 test. For example, needProgressBar = 0 gives
     * false and videoMuted = 1 gives true. The detail page is always muted, whatever the flags
     * say.
     */
    private AMVideoConfigs getVideoOptions() {
        AMVideoConfigs.Builder videoOptionsBuilder = new AMVideoConfigs.Builder();
        videoOptionsBuilder.setAutoPlayMuted(videoMuted == 1);
        videoOptionsBuilder.setAutoPlayPolicy(videoAutoPlay);
        videoOptionsBuilder.setEnableDetailPage(enableDetailPage == 1);
        videoOptionsBuilder.setDetailPageMuted(true);
        videoOptionsBuilder.setEnableUserControl(enableUserControl == 1);
        videoOptionsBuilder.setNeedCoverImage(needCoverImage == 1);
        videoOptionsBuilder.setNeedProgressBar(needProgressBar == 1);
        return videoOptionsBuilder.build();
    }


    /**
     * verify runs before the context check, so a missing slot id is reported even when the context
     * is also null. extra is the localExtra passed in by preLoadAd, and only the full-screen path
     * reads it, for the reward amount and name.
     */
    private void loadAd(Context context,Map<String,Object> extra) {
        if (!verify()) {
            return;
        }
        if (context == null) {
            LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
            }
            return;
        }
        // The SDK is initialised on every load, before any loader is built, so the first load does
        // not depend on an earlier setup call.
        AMTAdapterGlobal.initSDK(context);
        if (isFullScreen) {
            loadFullScreenAd(context,extra);
        } else {
            loadInterstitialAd(context);
        }
    }

    private void loadFullScreenAd(Context context,Map<String,Object> extra) {
        // Created fresh for each load, so at most one close reaches the framework per load even if
        // the SDK reports onAdClosed more than once.
        final AtomicBoolean hasDismissed = new AtomicBoolean();
        // The listener receives the framework load listener at construction and uses it through
        // its own loadListener field. mInterstitialEventListener is only set in show, so clicks,
        // exposures and closes before that are only logged.
        fullScreenVideoAdListenerExt = new AMTFullScreenListener(mLoadListener) {
            @Override
            public void onAdClicked() {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                if(mInterstitialEventListener != null) {
                    mInterstitialEventListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                // report the close only once
                if (hasDismissed.compareAndSet(false, true)) {
                    if(mInterstitialEventListener != null) {
                        mInterstitialEventListener.onInterstitialAdClose();
                    }
                }
            }

            @Override
            public void onAdExposed() {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                if(mInterstitialEventListener != null) {
                    mInterstitialEventListener.onInterstitialAdShow();
                }
            }


            @Override
            public void onAdLoadFail(AMError adError) {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + adError);
                // In bidding mode a failed load is reported as a lost bid rather than as a load
                // error. Otherwise the integer code is turned into text by string concatenation,
                // so code 5004 becomes "5004".
                if (toponAdBiddingForC2S != null) {
                    toponAdBiddingForC2S.noticeBiddingLose(adError);
                } else {
                    if (loadListener != null) {
                        loadListener.onAdLoadError("" + adError.code, adError.msg);
                    }
                }
            }

            @Override
            public void onAdLoaded(List<AMFullScreenAd> adList) {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + mLoadListener);
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + request_id + a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + toponAdBiddingForC2S);
                isLoaded = true;
                // Only the first ad in the list is used, which matches the ad count of 1 requested
                // in the slot.
                fullScreenAd = adList.get(0);
                // In bidding mode onAdCacheLoaded is not called here. The ad is stored and its
                // price reported, and the ad is delivered later, when loadCustomNetworkAd arrives
                // with the returned key as its cache id.
                if (toponAdBiddingForC2S != null) {
                    if (fullScreenAd != null) {
                        String ecpm = BiddingHelper.getAdEcpm(fullScreenAd);
                        // Here this is the anonymous listener, not the adapter. It is stored with
                        // the ad so that the adapter instance handling the later cache load can
                        // reuse it and rebind its load listener.
                        String key = AMTInitManager.getInstance().putATBiddingInfo(slotId,fullScreenAd,ecpm,new AMTATBiddingInfo.BiddingInfoExtra(this, null));
                        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + ecpm);
                        toponAdBiddingForC2S.noticeBiddingPrice(ecpm, slotId, key, fullScreenAd);
                    }
                } else {
                    if (loadListener != null) {
                        loadListener.onAdCacheLoaded();
                    }
                }

            }


            @Override
            public void onAdVideoCached() {
                // 广告视频物料缓存成功回调
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
            }

            @Override
            public void onAdVideoCompleted() {
                // 视频播放结束回调
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                // Video end is forwarded to the framework only on the full-screen path; the
                // interstitial listener only logs it.
                if(mInterstitialEventListener != null) {
                    mInterstitialEventListener.onInterstitialAdVideoEnd();
                }
            }

            @Override
            public void onAdError(AMError adError) {

            }

            @Override
            public void onADLeftApplication() {

            }

        };

        // The user id and custom data come from the base class getters and are set even when no
        // reward listener was supplied.
        AMRewardAdConfig amRewardAdConfig = new AMRewardAdConfig();

        amRewardAdConfig.setUserID(getUserId());
        amRewardAdConfig.setCustomData(getUserCustomData());
        // The wrapper looks the field up again on each reward and passes the SDK's extras map
        // through unchanged.
        if (adRewardListener != null) {
            amRewardAdConfig.setRewardAdListener(new AMRewardAdConfig.RewardListener() {
                @Override
                public void onReward(Map<String, Object> extras) {
                    LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                    if (adRewardListener != null) {
                        adRewardListener.onReward(extras);
                    }
                }
            });
        }
        // Amount and name are applied only when their types match exactly. An Integer 10 is set as
        // the amount, but a Long 10L or a String "10" is ignored and the config keeps its own
        // default.
        final Object obj_amount = extra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
        final Object obj_name = extra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
        if (obj_amount instanceof Integer) {
            amRewardAdConfig.setRewardAmount((Integer)obj_amount);
        }
        if (obj_name instanceof String) {
            amRewardAdConfig.setRewardName(obj_name.toString());
        }
        LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + getUserId()  +  a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + getUserCustomData()  +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + amRewardAdConfig.getRewardAmount() +  a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + amRewardAdConfig.getRewardName());
        // Requests a single ad for the slot, with the reward config and the video options built
        // from the current flags.
        AMAdLoadSlot amAdLoadSlot =
                new AMAdLoadSlot.Builder().setSlotId(slotId).setAdCount(1).setRewardConfig(amRewardAdConfig).
                        setVideoConfig(getVideoOptions()).setRewardConfig(amRewardAdConfig).build();
        AMAdLoader amAdLoader = AMSdk.makeAdLoader(amAdLoadSlot);
        // The load starts only when the SDK returns a loader for this slot.
        if(amAdLoader != null) {
            amAdLoader.loadFullScreenAd(context, fullScreenVideoAdListenerExt);
        }
    }

    private void loadInterstitialAd(Context context) {
        // Same close guard as the full-screen path, but events go through mEventListener, which
        // show sets with setEventListener.
        final AtomicBoolean hasDismissed = new AtomicBoolean();
        interstitialAdExtListener = new AMTInterstitialListener(mLoadListener) {
            @Override
            public void onAdClicked() {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                if(mEventListener != null) {
                    mEventListener.onInterstitialAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                // report the close only once
                if (hasDismissed.compareAndSet(false, true)) {
                    if(mEventListener != null) {
                        mEventListener.onInterstitialAdClose();
                    }
                }
            }

            @Override
            public void onAdExposed() {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                if(mEventListener != null) {
                    mEventListener.onInterstitialAdShow();
                }
            }

            @Override
            public void onAdLoadFail(AMError adError) {
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + adError);
                // Same split as the full-screen path: a lost bid in bidding mode, a load error
                // with the code as text otherwise.
                if (toponAdBiddingForC2S != null) {
                    toponAdBiddingForC2S.noticeBiddingLose(adError);
                } else {
                    if (loadListener != null) {
                        loadListener.onAdLoadError("" + adError.code, adError.msg);
                    }
                }
            }

            @Override
            public void onAdLoaded(List<AMInterstitialAd> adList) {
                // Mirrors the full-screen onAdLoaded: it marks the adapter loaded, keeps the first
                // ad, and either stores it with its price under a key or reports the cache load
                // directly.
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + request_id + a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + toponAdBiddingForC2S);
                isLoaded = true;
                interstitialAd = adList.get(0);
                if (toponAdBiddingForC2S != null) {
                    if (interstitialAd != null) {
                        String ecpm = BiddingHelper.getAdEcpm(interstitialAd);
                        String key = AMTInitManager.getInstance().putATBiddingInfo(slotId,interstitialAd,ecpm,new AMTATBiddingInfo.BiddingInfoExtra(this, null));
                        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + ecpm);
                        toponAdBiddingForC2S.noticeBiddingPrice(ecpm, slotId, key, interstitialAd);
                    }
                } else {
                    if (loadListener != null) {
                        loadListener.onAdCacheLoaded();
                    }
                }

            }

            @Override
            public void onAdVideoCached() {
                // 广告视频物料缓存成功回调
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
            }

            @Override
            public void onAdVideoCompleted() {
                // 视频播放结束回调
                LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
            }

            @Override
            public void onAdError(AMError adError) {

            }

            @Override
            public void onADLeftApplication() {

            }
        };
        // Interstitials are requested at a fixed 720x720 size and carry no reward config.
        AMAdLoadSlot amAdLoadSlot = new AMAdLoadSlot.Builder().setSlotId(slotId).setAdCount(1).
                setAMAdSize(new AMAdSize(720, 720)).setVideoConfig(getVideoOptions()).build();
        AMAdLoader amAdLoader = AMSdk.makeAdLoader(amAdLoadSlot);
        if(amAdLoader != null) {
            amAdLoader.loadInterstitialAd(context, interstitialAdExtListener);
        }
    }

    /**
     * Each value is looked up through AMTAdapterGlobal in the server and local extras. The cache
     * id is looked up with a null local map, so it can only come from the server. Full-screen mode
     * needs the value to equal 1; with no value the default 0 selects an interstitial. videoMuted
     * falls back to its current value, 1 on a new instance. This must run before verify, because
     * slotId is set here.
     */
    private void readMapData(Map<String, Object> serverExtra,Map<String, Object> localExtra) {
        LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + serverExtra);
        server_cacheId = AMTAdapterGlobal.getValueByKey(serverExtra,null, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
        isFullScreen = AMTAdapterGlobal.getIntByKey(serverExtra, localExtra, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}), 0) == 1;
        videoMuted = AMTAdapterGlobal.getIntByKey(serverExtra, localExtra, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}), videoMuted);
        Object obj_reward_listener = AMTAdapterGlobal.getObjectByKey(serverExtra, localExtra, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
        LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}),  a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + server_cacheId +  a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) +
                isFullScreen +  a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + videoMuted +  a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + obj_reward_listener);
        if (obj_reward_listener instanceof AMRewardAdConfig.RewardListener) {
            adRewardListener = (AMRewardAdConfig.RewardListener)obj_reward_listener;
        }
        slotId = AMTAdapterGlobal.getValueByKey(serverExtra,localExtra, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
        LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + slotId + a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + request_id);
    }


    /**
     * A null or empty slot id stops the load and reports an error to the framework load listener,
     * if one is set.
     */
    private boolean verify() {
        if (TextUtils.isEmpty(slotId)) {
            LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
            }
            return false;
        }
        return true;
    }

    @Override
    public void destory() {
        LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + request_id);
        if (fullScreenAd != null) {
            fullScreenAd.destroy();
            fullScreenAd = null;
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (toponAdBiddingForC2S != null) {
            toponAdBiddingForC2S = null;
        }

    }

    @Override
    public Map<String, Object> getNetworkInfoMap() {
        LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + request_id +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + interstitialAd +  a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + fullScreenAd);
        Map<String, Object> map = null;
        if (interstitialAd != null) {
            map = AMTAdapterGlobal.getExtrasMap(interstitialAd);
        } else if (fullScreenAd != null) {
            map = AMTAdapterGlobal.getExtrasMap(fullScreenAd);
        }
        if (map != null) {
            return map;
        }
        return super.getNetworkInfoMap();
    }

    /**
     * 接口验证广告是否有缓存
     * 是否有广告缓存
     */
    @Override
    public boolean isAdReady() {
        LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + isLoaded +  a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + hasShow + a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + request_id);
        return isLoaded && !hasShow;
    }

    /**
     * Uses an ad cached by a won C2S bid when the server cache id refers to one,
     * otherwise loads a new ad.
     */
    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra) {
        LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + Thread.currentThread().getName() + a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + this);
        LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + request_id);
        readMapData(serverExtra,localExtra);
        // Only a non-empty cache id with the expected prefix counts as a bid-cache reference; any
        // other value goes to a normal load.
        if (!TextUtils.isEmpty(server_cacheId) && server_cacheId.startsWith(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}))) {
            // The entry is looked up by both slot id and cache id, so a key stored under another
            // slot is not found.
            AMTATBiddingInfo atBiddingInfo = AMTInitManager.getInstance().getATBiddingInfo(slotId, server_cacheId);
            LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + atBiddingInfo);
            if (atBiddingInfo != null) {
                AMTInitManager.getInstance().getATBiddingInfo(slotId, server_cacheId);
                Object obj_data = atBiddingInfo.getAdData();
                AMTATBiddingInfo.BiddingInfoExtra infoExtra = atBiddingInfo.getInfoExtra();
                // finish loaded
                if ((obj_data instanceof AMFullScreenAd) || (obj_data instanceof AMInterstitialAd)) {
                    if (isFullScreen) {
                        fullScreenAd = (AMFullScreenAd)obj_data;
                    } else {
                        interstitialAd = (AMInterstitialAd)obj_data;
                    }
                    isLoaded = true;
                    // The stored listener is rebound to this adapter's load listener and kept in
                    // the field that show passes to the SDK. show displays an ad only when that
                    // field is non-null.
                    if (mLoadListener != null) {
                        if (infoExtra != null) {
                            Object obj_listener = infoExtra.getListenerObject();
                            if (obj_listener instanceof AMTInterstitialListener) {
                                interstitialAdExtListener = (AMTInterstitialListener)obj_listener;
                                interstitialAdExtListener.setLoadListener(mLoadListener);
                            } else if (obj_listener instanceof AMTFullScreenListener) {
                                fullScreenVideoAdListenerExt = (AMTFullScreenListener)obj_listener;
                                fullScreenVideoAdListenerExt.setLoadListener(mLoadListener);
                            }
                        }
                        mLoadListener.onAdCacheLoaded();
                    }
                } else {
                    // Reached when the stored data is neither SDK ad type; the load fails with an
                    // error and no new load is attempted.
                    LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                    }
                }
            } else {
                // No entry for this slot and cache id, so the load fails rather than falling back
                // to a fresh request.
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                }
            }
        } else {
            // Any other cache id, including null, leads to a normal load through preLoadAd.
            LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
            // non-c2s
            preLoadAd(context,serverExtra,localExtra);
        }
    }

    @Override
    public void show(Activity activity) {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + activity);
        LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}),a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + request_id + a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + interstitialAd +  a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + fullScreenAd);
        if (isFullScreen) {
            if (fullScreenAd != null && fullScreenVideoAdListenerExt != null) {
                mLastShowAdDspInfo = AMTAdapterGlobal.getAdDspInfo(fullScreenAd);
                fullScreenVideoAdListenerExt.setInterstitialEventListener(mImpressListener);
                fullScreenAd.show(activity, fullScreenVideoAdListenerExt);
            }

        } else {
            if (interstitialAd != null && interstitialAdExtListener != null) {
                mLastShowAdDspInfo = AMTAdapterGlobal.getAdDspInfo(interstitialAd);
                interstitialAdExtListener.setEventListener(mImpressListener);
                interstitialAd.show(activity,interstitialAdExtListener);
            }
        }

    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, CMCBiddingListener biddingListener) {
        LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + Thread.currentThread().getName() + a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + this);
        readMapData(serverExtra,localExtra);
        toponAdBiddingForC2S = ToponAdBiddingForC2S.obtain(new CMCBiddingListener() {
            @Override
            public void onC2SBidResult(CMCBiddingResult c2sBidResult) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}) + c2sBidResult);
                biddingListener.onC2SBidResult(c2sBidResult);
            }

            @Override
            public void onC2SBiddingResultWithCache(CMCBiddingResult c2sBiddingResult, BaseAd baseAd) {
                LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},new byte[]{}));
                biddingListener.onC2SBiddingResultWithCache(c2sBiddingResult, baseAd);
            }
        });
        server_cacheId = null;
        preLoadAd(context,serverExtra,localExtra);
        return true;
    }



    /**
     * serverExtra is not used here; loadAd gets only the local extras, because the server values
     * were already read into fields by readMapData.
     */
    private void preLoadAd(final Context context, Map<String, Object> serverExtra, final Map<String, Object> localExtra) {
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadAd(context,localExtra);
            }
        });
    }

    /* 获取渠道SDK信息 */
    @Override
    public String getNetworkName() {
        return AMTAdapterGlobal.getNetworkName();
    }

    @Override
    public String getNetworkPlacementId() {
        // Null until readMapData has run, because slotId is only set there.
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return AMTAdapterGlobal.getNetworkSDKVersion();
    }



}
