/*
 * Connects a mediation framework's rewarded-video slot to the SDK's RewardedVideoAd.
 * loadCustomNetworkAd reads the app key, placement and bid token from the server extras and fails
 * at once on empty credentials. It then initialises the SDK on the main thread and requests one ad
 * through the synchronized static loadAd. The inner AdListener keeps the loaded ad in
 * rewardedVideoAd, which isAdReady and show depend on, and reports the load to the load listener
 * or, after startBiddingRequest, to the bidding listener with the ad's price. Playback callbacks
 * map one to one onto the impression listener, and destory releases the held ad.
 */
package com.hz.adapter.taku.noah;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBidRequestInfoListener;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.core.api.CMCInitMediation;
import com.velvovel.crestgain.rewardvideo.unitgroup.api.CustomRewardVideoAdapter;
import com.noah.api.AdError;
import com.noah.api.NoahSdk;
import com.noah.api.RequestInfo;
import com.noah.api.RewardedVideoAd;

import java.util.Map;

public class NoahRewardAdapter extends CustomRewardVideoAdapter {
    private static final String TAG = "NoahRewardAdapter";
    private RewardedVideoAd rewardedVideoAd;
    private Context context;
    private String placementId = "";
    public String bidToken = "";

    private void startLoadAdForReward() {
        RequestInfo requestInfo = new RequestInfo();
        // Sets the download-confirmation flag on the request; the native loader leaves RequestInfo
        // at its defaults.
        requestInfo.needDownloadConfirm = true;
        RewardedVideoAd.getAd(context, placementId, requestInfo, new AdListener());
    }

    @Override
    public void destory() {
        // Destroys the SDK ad and clears the reference, so isAdReady returns false afterwards and
        // a second call does nothing.
        if (this.rewardedVideoAd != null) {
            this.rewardedVideoAd.destroy();
            this.rewardedVideoAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        this.context = context;
        String app_key = CMCInitMediation.getStringFromMap(serverExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        placementId = CMCInitMediation.getStringFromMap(serverExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        this.bidToken = CMCInitMediation.getStringFromMap(serverExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        // Empty credentials fail before the SDK is touched, reaching the bidding listener when
        // bidding.
        if (TextUtils.isEmpty(app_key)
                || TextUtils.isEmpty(placementId)) {
            onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            return;
        }

        // Init and request run on the main thread; any Throwable, including one from initSdk,
        // becomes a load error.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NoahUtil.initSdk(context, app_key);
                    loadAd(NoahRewardAdapter.this);
                } catch (Throwable tr) {
                    onAdLoadError("", tr.getMessage());
                }
            }
        });
    }

    /**
     * Volatile because it is set on the caller's thread and read in the posted Runnable and in the
     * listener callbacks.
     */
    private volatile boolean isC2SBidding = false;
    /**
     * When bidding, only the message reaches the bidding listener, as a fail result with no ad;
     * otherwise code and message go to the load listener, and a null sink drops the error.
     */
    public void onAdLoadError(String code, String message) {
        if (isC2SBidding) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.fail(message), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, message);
            }
        }
    }

    private CMCBiddingListener biddingListener;

    @Override
    public void show(Activity activity) {
        try {
            // Covers both a missing ad and one the SDK no longer reports as valid; either case, or
            // an exception from show, goes through onAdLoadError, so in bidding mode it reaches
            // the bidding listener instead.
            if (isAdReady()) {
                this.rewardedVideoAd.show();
            } else {
                onAdLoadError(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdLoadError(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), e.getMessage());
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, CMCBiddingListener listener) {
        // Flag and listener must be in place before loading starts, since the callbacks pick their
        // path from them; true is returned regardless of the load's outcome.
        this.biddingListener = listener;
        isC2SBidding = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    /**
     * Locks on this class, separately from the native adapter's lock.
     */
    synchronized static public void loadAd(NoahRewardAdapter instance) {
        instance.startLoadAdForReward();
    }

    @Override
    public void getBidRequestInfo(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, CMCBidRequestInfoListener listener) {
        Log.e(getNetworkName(), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
    }

    @Override
    public String getNetworkName() {
        return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return NoahSdk.getSdkVersionName();
    }

    @Override
    public boolean isAdReady() {
        // False before the first successful load and after destory.
        return this.rewardedVideoAd != null && this.rewardedVideoAd.isValid();
    }

    public class AdListener implements RewardedVideoAd.AdListener {
        @Override
        public void onAdError(AdError adError) {
            onAdLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(RewardedVideoAd ad) {
            // Stored before any listener is told, so a show triggered from that notification finds
            // the ad ready.
            rewardedVideoAd = ad;
            if (!isC2SBidding) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            } else {
                double price = ad.getPrice();
                // Unlike the native path, no ad object is passed as the cache; the ad stays in
                // rewardedVideoAd until show is called.
                biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(price, ""+System.currentTimeMillis(), new NoahBiddingNotice(ad), CMCAdConst.CURRENCY.RMB_CENT), null);
            }
        }

        @Override
        public void onAdClicked(RewardedVideoAd rewardedVideoAd) {
            if(mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayClicked();
            }
        }

        @Override
        public void onAdShown(RewardedVideoAd ad) {
            if(mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayStart();
            }
        }

        @Override
        public void onVideoStart(RewardedVideoAd rewardedVideoAd) {

        }

        @Override
        public void onVideoEnd(RewardedVideoAd rewardedVideoAd) {
            if(mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdPlayEnd();
            }
        }

        @Override
        public void onAdClosed(RewardedVideoAd rewardedVideoAd) {
            if(mImpressionListener != null) {
                mImpressionListener.onRewardedVideoAdClosed();
            }
        }

        @Override
        public void onRewarded(RewardedVideoAd rewardedVideoAd) {
            if(mImpressionListener != null) {
                mImpressionListener.onReward();
            }
        }


    }


}
