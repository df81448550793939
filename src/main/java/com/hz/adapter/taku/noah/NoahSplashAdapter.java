/*
 * Adapts a Noah SDK splash ad to the CMC custom splash contract, either as a plain load or as a
 * client-side bidding request. loadCustomNetworkAd reads keys from the server map, then on the
 * main thread initialises the SDK through NoahUtil and requests a SplashAd, whose result arrives
 * in the inner AdListener. The isC2SBidding flag, set only by startBiddingRequest, decides whether
 * outcomes go to the bidding listener or to mLoadListener. The loaded SplashAd is kept in a field
 * that isAdReady, show and destory read.
 */
package com.hz.adapter.taku.noah;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBidRequestInfoListener;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.core.api.CMCInitMediation;
import com.velvovel.crestgain.splashad.unitgroup.api.CustomSplashAdapter;
import com.noah.api.AdError;
import com.noah.api.NoahSdk;
import com.noah.api.SplashAd;
import com.noah.replace.ISplashRewardListener;

import java.util.Map;

public class NoahSplashAdapter extends CustomSplashAdapter {

    public String bidToken = "";

    private  String placementId = "";
    private SplashAd splashAd;

    private static final String Tag ="NoahSplashAdapter";
    /**
     * Once startBiddingRequest sets it, nothing here clears it, so later results on this instance
     * go to the bidding listener. It is volatile because SDK callbacks and the posted task read
     * it.
     */
    private volatile boolean isC2SBidding = false;

    private  CMCBiddingListener biddingListener;
    private Context context;

    /**
     * Dropping the reference makes isAdReady false, so show falls through to the dismiss path.
     */
    @Override
    public void destory() {
        if (splashAd != null){
            splashAd.destroy();
            splashAd = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        this.context = context;
        String appKey = CMCInitMediation.getStringFromMap(map,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        placementId = CMCInitMediation.getStringFromMap(map, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

        bidToken = CMCInitMediation.getStringFromMap(map, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

        // An empty app key or placement id ends the load with an error before any SDK call; an
        // empty bid token is accepted.
        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(placementId)) {
            onAdLoadError("",a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            return;
        }


        // SDK setup and the ad request run as one posted task, and any Throwable from either
        // becomes a load error instead of escaping the task.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NoahUtil.initSdk(context,appKey);
                    loadAd(NoahSplashAdapter.this);
                } catch (Throwable e) {
                    onAdLoadError("", e.getMessage());
                }
            }
        });

    }

    /**
     * In bidding mode only the message reaches the bidding listener, as a fail result, and the
     * code is dropped; otherwise both go to mLoadListener. A missing listener makes this a no-op.
     */
    public void onAdLoadError(String errorCode, String errorMsg) {
        if (isC2SBidding) {
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.fail(errorMsg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(errorCode, errorMsg);
            }
        }
    }


    private   void startLoadAdForSplash(){
        SplashAd.getAd(context, null, placementId, new AdListener());
    }
    /**
     * Shows into the container only when isAdReady holds; the activity is not used. An exception
     * while checking or showing is logged and handled like a not-ready ad.
     */
    @Override
    public void show(Activity activity, ViewGroup container) {
        try {
            if (isAdReady()) {
                splashAd.showSplashAd(container);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Not shown: the caller is told the splash is over instead of waiting for it.
        if (mImpressionListener != null) {
            mImpressionListener.onSplashAdDismiss();
        }
    }

    /**
     * The listener and flag are set before loading, so even the early empty-key error goes to the
     * bidding listener. Returns true at once, and the outcome comes through that listener.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> map, Map<String, Object> map1, CMCBiddingListener biddingListener) {
        this.biddingListener = biddingListener;
        isC2SBidding = true;
        loadCustomNetworkAd(context,map,map1);
        return  true ;
    }

    public class AdListener implements SplashAd.AdListener{

        /**
         * The ad is stored before any listener runs, so isAdReady and show can see it. In bidding
         * mode the SDK price is sent in RMB cents with the current time in milliseconds as a
         * string, so a price of 150.0 is bid as 150 cents.
         */
        @Override
        public void onAdLoaded(SplashAd splashAd) {
            NoahSplashAdapter.this.splashAd = splashAd;
            if (!isC2SBidding) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            } else {
                double price = splashAd.getPrice();
                biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(price, System.currentTimeMillis() + "", new NoahBiddingNotice(splashAd), CMCAdConst.CURRENCY.RMB_CENT), null);
            }
        }

        @Override
        public void onSplashLpShow(boolean b) {

        }

        @Override
        public void onAdError(AdError adError) {
            onAdLoadError(String.valueOf(adError.getErrorCode()), adError.getErrorMessage());
        }

        @Override
        public void onAdExtraStat(int i, String s, Map<String, String> map) {

        }

        @Override
        public void onAdClicked(SplashAd splashAd) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdClicked();
            }
        }

        @Override
        public void onInterceptClick(int i, Map<String, String> map) {

        }

        @Override
        public void onAdReward(ISplashRewardListener iSplashRewardListener) {

        }

        @Override
        public void onAdShown(SplashAd splashAd) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdShow();
            }
        }

        /**
         * Time-out and skip both end the splash, so each reports a dismiss.
         */
        @Override
        public void onAdTimeOver(SplashAd splashAd) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdDismiss();
            }
        }

        @Override
        public void onAdSkip(SplashAd splashAd) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdDismiss();
            }
        }
    }



    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> map, Map<String, Object> map1, CMCBidRequestInfoListener cmcBidRequestInfoListener) {
        Log.e(getNetworkName(), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
    }

    /**
     * Being static and synchronized, it locks the class object, so across all instances only one
     * thread at a time can start a splash request.
     */
    public static synchronized void loadAd(final NoahSplashAdapter splashAdapter) {
        splashAdapter.startLoadAdForSplash();
    }

    @Override
    public String getNetworkName() {
        return   a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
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
        return  splashAd != null && splashAd.isValid();
    }
}
