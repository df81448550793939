/*
 * Adapts one ad network's rewarded and full-screen video ads to the mediation framework's custom
 * rewarded-video adapter. Both loadCustomNetworkAd and startBiddingRequest first read the slot id,
 * mute flag, full-screen flag and cache id from the extras maps, then check the slot id. A plain
 * load initializes the SDK and builds the request on the main thread. In bidding mode the load
 * callbacks report a price and store the ad in AMTInitManager instead of reporting success. A
 * later load can reuse such a stored ad by cache id, and show passes the impression listener to
 * the stored network listener before playing.
 */
package com.hz.adapter.unionad;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.aggmoread.sdk.client.AMAdLoadSlot;
import com.aggmoread.sdk.client.AMAdLoader;
import com.aggmoread.sdk.client.AMError;
import com.aggmoread.sdk.client.AMRewardAdConfig;
import com.aggmoread.sdk.client.AMSdk;
import com.aggmoread.sdk.client.AMVideoConfigs;
import com.aggmoread.sdk.client.fullscreen.AMFullScreenAd;
import com.aggmoread.sdk.client.reward.AMRewardAd;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.BaseAd;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.hz.adapter.unionad.bidding.AMTATBiddingInfo;
import com.hz.adapter.unionad.bidding.BiddingHelper;
import com.hz.adapter.unionad.bidding.ToponAdBiddingForC2S;
import com.hz.adapter.unionad.listener.AMTFullScreenListener;
import com.hz.adapter.unionad.listener.AMTRewardVideoListener;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * isFullScreen picks one of two ad types, and the matching pairs (fullScreenAd with
 * fullScreenVideoAdListenerExt, rewardAd with rewardAdListener) are what isAdReady, show and
 * getNetworkInfoMap check.
 */
public class AMTRewardVideoAdapter extends CustomRewardVideoAdapter {

    private final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
            new byte[]{});
    /**
     * Filled by readExtrasData before every load or bid; an empty value makes verify stop the
     * request.
     */
    private String slotId;
    private int videoMuted = 1; //视频是否静音 0->非静音；1->静音
    /**
     * Set only by show and never cleared here, so once an ad has played, isAdReady returns false
     * for the rest of this adapter's life.
     */
    private boolean hasShown = false;
    /**
     * Non-null only after startBiddingRequest; while set, load callbacks report a bid price or a
     * loss instead of a load success or a load error.
     */
    private ToponAdBiddingForC2S toponAdBiddingForC2S;
    /**
     * True only when the configured full-screen flag equals 1; it decides which loader, which ad
     * field and which listener every later step uses.
     */
    private boolean isFullScreen;
    /**
     * Read only from serverExtra; when it carries the expected prefix, loadCustomNetworkAd reuses
     * a stored ad instead of requesting a new one.
     */
    private String server_cacheId;

    /**
     * Only one of these two ads is loaded per request, chosen by isFullScreen; show needs both the
     * ad and its listener to be non-null.
     */
    private AMRewardAd rewardAd;
    private AMFullScreenAd fullScreenAd;
    /**
     * Kept as a field because show passes this same object to the ad again and hands it the
     * impression listener.
     */
    private AMTRewardVideoListener rewardAdListener;
    private AMTFullScreenListener fullScreenVideoAdListenerExt;
    /**
     * Static, so it holds the DSP info of the ad most recently shown by any instance of this
     * adapter, not just this one.
     */
    private static AdDspInfo mLastShowAdDspInfo;

    @Override
    public String getNetworkPlacementId() {
        //返回当前激活的第三方广告位id
        return slotId;
    }

    @Override
    public String getNetworkName() {
        //返回当前激活的第三方sdk 名称
        return AMTAdapterGlobal.getNetworkName();
    }

    @Override
    public String getNetworkSDKVersion() {
        return AMTAdapterGlobal.getNetworkSDKVersion();
    }

    /**
     * Builds the reward config from the user id, custom data and optional reward amount and name
     * in localExtra, then sends the request to the full-screen or the rewarded loader.
     */
    private void loadAd(Context context, Map<String, Object> localExtra) {
        AMRewardAdConfig config = new AMRewardAdConfig();
        config.setUserID(getUserId());
        config.setCustomData(getUserCustomData());
        Object rewardAmountObj = localExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}));
        Object rewardNameObj = localExtra.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}));
        // Only an Integer is accepted as the amount; a Long 5 or a String "5" is ignored and the
        // config keeps its own value.
        if (rewardAmountObj instanceof Integer) {
            config.setRewardAmount((Integer) rewardAmountObj);
        }
        if (rewardNameObj instanceof String) {
            config.setRewardName(rewardNameObj.toString());
        }
        LogHelper.e(TAG,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + getUserId()
                        + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + getUserCustomData()
                        + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                        + config.getRewardAmount()
                        + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                        + config.getRewardName());

        // The full-screen ad reports its reward through the config listener rather than its ad
        // listener, so the reward is forwarded to mImpressionListener from here.
        if (isFullScreen) {
            config.setRewardAdListener(new AMRewardAdConfig.RewardListener() {
                @Override
                public void onReward(Map<String, Object> map) {
                    LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                            new byte[]{}),
                            a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                                    new byte[]{}));
                    if (mImpressionListener != null) {
                        mImpressionListener.onReward();
                    }
                }
            });
            loadFullScreenAd(context, slotId, config);
        } else {
            loadRewardAd(context, slotId, config);
        }

    }

    /**
     * Creates the full-screen listener, builds a one-ad slot with the reward and video configs,
     * and starts the load; results come back only through the listener.
     */
    private void loadFullScreenAd(Context context, String slotId, AMRewardAdConfig config) {
        // Created once per load and captured by the listener, so each loaded ad gets its own close
        // guard.
        AtomicBoolean hasDismissed = new AtomicBoolean();
        fullScreenVideoAdListenerExt = new AMTFullScreenListener(mLoadListener) {

            @Override
            public void onAdLoaded(List<AMFullScreenAd> list) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                                new byte[]{}));
                // Only the first ad is kept, matching setAdCount(1) below.
                fullScreenAd = list.get(0);
                // In bidding mode the ad is stored with its price and this listener, and the price
                // is reported; mLoadListener is not told of success here.
                if (toponAdBiddingForC2S != null) {
                    if (fullScreenAd != null) {
                        String biddingPrice = BiddingHelper.getAdEcpm(fullScreenAd);
                        // The listener is saved with the ad so that a later loadCustomNetworkAd
                        // that reuses this ad can take back the same listener for show.
                        String requestId = AMTInitManager.getInstance().putATBiddingInfo(slotId, fullScreenAd,
                                biddingPrice, new AMTATBiddingInfo.BiddingInfoExtra(this, null));
                        toponAdBiddingForC2S.noticeBiddingPrice(
                                biddingPrice,
                                slotId,
                                requestId,
                                fullScreenAd);
                    }
                } else {
                    // Without bidding, a loaded ad is reported straight away as cached.
                    if (loadListener != null) {
                        loadListener.onAdCacheLoaded();
                    }
                }

            }

            @Override
            public void onAdLoadFail(AMError adError) {
                // Failures follow the same split: in bidding mode they become a bid loss,
                // otherwise a load error with the numeric code turned into a string.
                if (toponAdBiddingForC2S != null) {
                    toponAdBiddingForC2S.noticeBiddingLose(adError);
                } else {
                    if (loadListener != null) {
                        loadListener.onAdLoadError("" + adError.code, adError.msg);
                    }
                }
            }

            @Override
            public void onADLeftApplication() {

            }

            @Override
            public void onAdClicked() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                // mRewardEventListener receives the impression listener that show sets; before
                // show it may still be null, so every forward checks it.
                if (mRewardEventListener != null) {
                    mRewardEventListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onAdExposed() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mRewardEventListener != null) {
                    mRewardEventListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onAdClosed() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                // 关闭回调只通知一次
                if (hasDismissed.compareAndSet(false, true)) {
                    if (mRewardEventListener != null) {
                        mRewardEventListener.onRewardedVideoAdClosed();
                    }
                }
            }

            @Override
            public void onAdError(AMError adError) {

            }

            @Override
            public void onAdVideoCached() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }

            @Override
            public void onAdVideoCompleted() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mRewardEventListener != null) {
                    mRewardEventListener.onRewardedVideoAdPlayEnd();
                }
            }
        };
        AMVideoConfigs options = getVideoOptions();
        // One ad per request; the reward config is the same object built in loadAd.
        AMAdLoadSlot slot = new AMAdLoadSlot.Builder()
                .setSlotId(slotId)
                .setAdCount(1)
                .setRewardConfig(config)
                .setVideoConfig(options)
                .setRewardConfig(config)
                .build();
        AMAdLoader loader = AMSdk.makeAdLoader(slot);

        // When makeAdLoader returns null no request starts and no listener callback follows, so
        // the caller gets neither success nor error.
        if (loader != null) {
            loader.loadFullScreenAd(context, fullScreenVideoAdListenerExt);
        }
    }

    /**
     * Same flow as loadFullScreenAd but for the rewarded ad type; reward, play and close events go
     * to mEventListener, which show sets through setEventListener.
     */
    private void loadRewardAd(Context context, String slotId, AMRewardAdConfig config) {
        rewardAdListener = new AMTRewardVideoListener(mLoadListener) {
            @Override
            public void onReward(Map map) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                // The reward details from the SDK are merged into the map from getNetworkInfoMap
                // before the reward is forwarded.
                if (null != map) {
                    Map<String, Object> infoMap = AMTRewardVideoAdapter.this.getNetworkInfoMap();
                    if (infoMap != null) {
                        infoMap.putAll(map);
                    }
                }
                if (mEventListener != null) {
                    mEventListener.onReward();
                }
            }

            @Override
            public void onAdLoaded(List<AMRewardAd> list) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                                + this);
                // Again only the first ad of the one-ad request is kept.
                rewardAd = list.get(0);
                // Bidding mode stores the ad and this listener in AMTInitManager and reports the
                // price, exactly as in the full-screen path.
                if (toponAdBiddingForC2S != null) {
                    if (rewardAd != null) {
                        String biddingPrice = BiddingHelper.getAdEcpm(rewardAd);
                        String requestId = AMTInitManager.getInstance()
                                .putATBiddingInfo(slotId, rewardAd, biddingPrice,
                                        new AMTATBiddingInfo.BiddingInfoExtra(this, null));
                        toponAdBiddingForC2S.noticeBiddingPrice(
                                biddingPrice,
                                slotId,
                                requestId,
                                rewardAd);
                    }

                } else {
                    if (loadListener != null) {
                        loadListener.onAdCacheLoaded();
                    }
                }


            }

            @Override
            public void onAdLoadFail(AMError adError) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                                + adError);
                // A bidding load failure is turned into a bid loss; otherwise the error code and
                // message go to the load listener.
                if (toponAdBiddingForC2S != null) {
                    toponAdBiddingForC2S.noticeBiddingLose(adError);
                } else {
                    if (loadListener != null) {
                        loadListener.onAdLoadError("" + adError.code, adError.msg);
                    }
                }

            }

            @Override
            public void onVideoComplete() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mEventListener != null) {
                    mEventListener.onRewardedVideoAdPlayEnd();
                }
            }

            @Override
            public void onAdError(AMError adError) {

            }

            @Override
            public void onAdClicked() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mEventListener != null) {
                    mEventListener.onRewardedVideoAdPlayClicked();
                }
            }

            @Override
            public void onAdExposed() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                                + mEventListener
                                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                                + this);
                if (mEventListener != null) {
                    mEventListener.onRewardedVideoAdPlayStart();
                }
            }

            @Override
            public void onAdClosed() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                // Unlike the full-screen path there is no once-only guard, so each close callback
                // from the SDK is forwarded.
                if (mEventListener != null) {
                    mEventListener.onRewardedVideoAdClosed();
                }
            }

            @Override
            public void onAdVideoCached() {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

            }
        };
        AMVideoConfigs options = getVideoOptions();

        // One-ad request with an explicit null server-side bid token and the same video and reward
        // configs as the full-screen path.
        AMAdLoadSlot slot = new AMAdLoadSlot.Builder()
                .setSlotId(slotId)
                .setVideoConfig(options)
                .setRewardConfig(config)
                .setAdCount(1)
                .setSSBidToken(null)
                .build();
        AMAdLoader loader = AMSdk.makeAdLoader(slot);
        if (loader != null) {
            loader.loadRewardAd(context, rewardAdListener);
        }
    }

    /**
     * Maps the integer flag to a boolean: videoMuted 1 gives muted autoplay, 0 or any other value
     * gives sound on.
     */
    private AMVideoConfigs getVideoOptions() {
        AMVideoConfigs.Builder builder = new AMVideoConfigs.Builder();
        builder.setAutoPlayMuted(this.videoMuted == 1);
        return builder.build();
    }

    /**
     * Initializes the SDK on the calling thread, then builds and sends the request on the main
     * thread.
     */
    private void preloadAD(final Context context, final Map<String, Object> serverExtra,
                           final Map<String, Object> localExtra) {
        //初始化
        AMTAdapterGlobal.initSDK(context);
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadAd(context, localExtra);
            }

        });

    }

    @Override
    public boolean isAdReady() {
        LogHelper.i(TAG,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}));
        // An ad counts as ready only if the ad of the active type has loaded and show has not yet
        // run.
        if (isFullScreen) {
            return fullScreenAd != null && !hasShown;
        }
        return rewardAd != null && !hasShown;
    }

    @Override
    public void clearImpressionListener() {
        // The log after the super call shows the impression listener state left by the base class.
        super.clearImpressionListener();
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}) + Thread.currentThread().getName()
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                + mImpressionListener);
    }

    /**
     * Only the full-screen ad is destroyed through the SDK; the rewarded ad reference is just
     * dropped.
     */
    @Override
    public void destory() {
        if (fullScreenAd != null) {
            fullScreenAd.destroy();
            fullScreenAd = null;
        }
        rewardAd = null;
    }

    /**
     * Normal load entry: reads the extras, checks the slot id, and either reuses an ad stored
     * during bidding or starts a new request.
     */
    @Override
    public void loadCustomNetworkAd(final Context context, final Map<String, Object> serverExtra,
                                    final Map<String, Object> localExtra) {
        LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}) + this);
        // Must run before verify, because verify checks the slotId that this call fills.
        readExtrasData(context, serverExtra, localExtra);
        if (!verify()) {
            return;
        }
        // A cache id with the expected prefix means the ad was already loaded during bidding, so
        // no new network request is made.
        if (!TextUtils.isEmpty(server_cacheId) && server_cacheId.startsWith(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}))) {
            AMTATBiddingInfo atBiddingInfo = AMTInitManager.getInstance()
                    .getATBiddingInfo(slotId, server_cacheId);
            // A null record means nothing is stored for this slot and cache id, which is reported
            // as a load error.
            if (atBiddingInfo != null) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                                new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                                + atBiddingInfo);
                AMTInitManager.getInstance()
                        .getATBiddingInfo(slotId, server_cacheId);
                Object adInfo = atBiddingInfo.getAdData();
                AMTATBiddingInfo.BiddingInfoExtra biddingInfoExtra = atBiddingInfo
                        .getInfoExtra();
                // The stored object must be one of the two ad types; anything else is reported as
                // a load error.
                if (adInfo instanceof AMFullScreenAd || adInfo instanceof AMRewardAd) {
                    if (isFullScreen) {
                        fullScreenAd = (AMFullScreenAd) adInfo;
                    } else {
                        rewardAd = (AMRewardAd) adInfo;
                    }
                    if (mLoadListener != null) {
                        // The stored listener was built during the bidding load, so its load
                        // listener is switched to this adapter's current one, and it becomes the
                        // field that show needs.
                        if (biddingInfoExtra != null) {
                            Object listenerObj = biddingInfoExtra.getListenerObject();
                            if (listenerObj instanceof AMTRewardVideoListener) {
                                rewardAdListener = (AMTRewardVideoListener) listenerObj;
                                rewardAdListener.setLoadListener(mLoadListener);
                            } else if (listenerObj instanceof AMTFullScreenListener) {
                                fullScreenVideoAdListenerExt = (AMTFullScreenListener) listenerObj;
                                fullScreenVideoAdListenerExt.setLoadListener(mLoadListener);
                            }
                        }
                        // A reused ad is reported as cached at once, since it has already finished
                        // loading.
                        mLoadListener.onAdCacheLoaded();
                    }
                } else {
                    LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                                    new byte[]{}),
                            a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                                    new byte[]{}));
                    if (mLoadListener != null) {
                        mLoadListener.onAdLoadError("",
                                a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                                        new byte[]{}));
                    }
                }
            } else {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                                new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (mLoadListener != null) {
                    mLoadListener.onAdLoadError("",
                            a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                }
            }
        } else {
            preloadAD(context, serverExtra, localExtra);
        }

    }

    /**
     * Bidding entry: wraps the caller's bidding listener, then starts the same load as a plain
     * request, with results reported as bid price or loss.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra, CMCBiddingListener biddingListener) {
        LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}) + Thread.currentThread().getName()
                + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + this);
        readExtrasData(context, serverExtra, localExtra);
        // Returns true even when the slot id is missing; that failure goes to mLoadListener
        // through verify, not through the return value.
        if (!verify()) {
            return true;
        }
        // Setting this field before preloadAD is what switches the load callbacks into bidding
        // mode.
        toponAdBiddingForC2S = ToponAdBiddingForC2S.obtain(new CMCBiddingListener() {
            @Override
            public void onC2SBidResult(CMCBiddingResult cmcBiddingResult) {
                LogHelper.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                                new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                                + cmcBiddingResult);
                // Both bid results are only logged and passed unchanged to the caller's listener.
                biddingListener.onC2SBidResult(cmcBiddingResult);
            }

            @Override
            public void onC2SBiddingResultWithCache(CMCBiddingResult cmcBiddingResult,
                                                    BaseAd baseAd) {
                LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                                new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                biddingListener.onC2SBiddingResultWithCache(cmcBiddingResult, baseAd);
            }
        });

        preloadAD(context, serverExtra, localExtra);
        return true;
    }


    /**
     * The slot id is the only required value; when it is empty the load listener gets an error
     * with an empty code and false is returned.
     */
    private boolean verify() {
        if (TextUtils.isEmpty(slotId)) {
            LogHelper.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                    new byte[]{}));
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("",
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        return true;
    }

    /**
     * When isFullScreen is set and a full-screen ad exists, its extras replace those of any
     * rewarded ad; with no ad loaded the base class map is returned.
     */
    @Override
    public Map<String, Object> getNetworkInfoMap() {
        Map<String, Object> map = null;
        if (rewardAd != null) {
            map = AMTAdapterGlobal.getExtrasMap(rewardAd);
        }
        if (isFullScreen) {
            if (fullScreenAd != null) {
                map = AMTAdapterGlobal.getExtrasMap(fullScreenAd);
            }
        }
        if (map != null) {
            return map;
        }
        return super.getNetworkInfoMap();
    }

    /**
     * Each value is looked up in serverExtra and localExtra through AMTAdapterGlobal; it runs on
     * each load and bid, so every request uses fresh settings.
     */
    private void readExtrasData(final Context context, final Map<String, Object> serverExtra,
                                final Map<String, Object> localExtra) {

        //从服务端和本地配置中读取参数
        slotId = AMTAdapterGlobal.getValueByKey(
                serverExtra,
                localExtra,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}));

        // The current videoMuted is the default, so a missing key keeps the previous value (1 on a
        // new adapter).
        videoMuted = AMTAdapterGlobal.getIntByKey(
                serverExtra,
                localExtra,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}), videoMuted);
        int fullScreenInt = AMTAdapterGlobal.getIntByKey(
                serverExtra,
                localExtra,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}), 0);
        // Only the value 1 selects full screen; 0, 2 or a missing key all select the rewarded ad.
        isFullScreen = (fullScreenInt == 1);
        // Passing null for localExtra limits the cache id to the server configuration.
        server_cacheId = AMTAdapterGlobal.getValueByKey(serverExtra, null,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}));
        LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}) + server_cacheId);

    }

    /**
     * Plays the ad of the active type after giving its listener the impression listener; if the ad
     * or its listener is missing nothing happens and hasShown stays false.
     */
    @Override
    public void show(Activity activity) {
        LogHelper.i(TAG,
                a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                        new byte[]{}) + activity
                        + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                        + mImpressionListener
                        + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                        + Thread.currentThread().getName()
                        + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                        + this);
        if (isFullScreen) {
            if (fullScreenAd != null && fullScreenVideoAdListenerExt != null) {
                // Recorded before playback, into the static field shared by all instances.
                mLastShowAdDspInfo = AMTAdapterGlobal.getAdDspInfo(fullScreenAd);
                // The listener has to get the impression listener before show, or the first
                // exposure and click events would have no receiver.
                fullScreenVideoAdListenerExt.setRewardEventListener(mImpressionListener);
                fullScreenAd.show(activity, fullScreenVideoAdListenerExt);
                // Set right after the show call, so isAdReady returns false from here on.
                hasShown = true;
                LogHelper.i(TAG,
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                                new byte[]{}));
            }
        } else {
            if (rewardAd != null && rewardAdListener != null) {
                mLastShowAdDspInfo = AMTAdapterGlobal.getAdDspInfo(rewardAd);
                // Same order for the rewarded ad: record DSP info, attach the impression listener,
                // play, then mark as shown.
                rewardAdListener.setEventListener(mImpressionListener);
                rewardAd.show(activity, rewardAdListener);
                hasShown = true;
                LogHelper.i(TAG,
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                                new byte[]{}));
            }
        }
    }
}
