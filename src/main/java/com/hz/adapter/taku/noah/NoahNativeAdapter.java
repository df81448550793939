/*
 * Connects a mediation framework's native-ad slot to the SDK's NativeAd loader.
 * loadCustomNetworkAd reads credentials, render type and sizes from the extras maps and rejects an
 * empty app key or placement. It then initialises the SDK on the main thread and requests ads
 * through the synchronized static loadAd. The inner AdListener wraps each returned NativeAd in a
 * NoahNativeAd and reports it either to the load listener or, once startBiddingRequest has set the
 * C2S flag, to the bidding listener with its price. Errors from every stage funnel through
 * onAdLoadError, which picks the sink the same way.
 */
package com.hz.adapter.taku.noah;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBidRequestInfoListener;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.core.api.CMCInitMediation;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAdapter;
import com.noah.api.AdError;
import com.noah.api.NativeAd;
import com.noah.api.NoahSdk;
import com.noah.api.RequestInfo;
import com.solvenex.risk.core.utils.RiskLogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class NoahNativeAdapter extends CustomNativeAdapter {
    private static final String TAG = "NoahNativeAdapter";
    /**
     * Set only by the single-ad onAdLoaded; the click, impression and close callbacks forward to
     * it and do nothing while it is null.
     */
    private NoahNativeAd noahNativeAd;
    private Context context;
    private String placementId = "";
    public String bidToken = "";
    private int width, height;
    /**
     * Overwritten from the server extras on each load, with 1 as the fallback in both places, and
     * passed to every wrapper built.
     */
    private int renderType = 1;
    /**
     * Holds the wrappers from the latest multi-ad callback; it is cleared before each refill and
     * by destory.
     */
    private List<NoahNativeAd> nativeAdList = new ArrayList<>();

    /**
     * Results arrive later on a new AdListener, which reads context, renderType and isC2SBidding
     * when each callback fires, not when the request is made.
     */
    private void startLoadAdForNative() {
        RequestInfo requestInfo = new RequestInfo();
        NativeAd.getAd(context, placementId, requestInfo, new AdListener());
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // Stored before validation so the listener can build wrappers from it later.
        this.context = context;
        String app_key = CMCInitMediation.getStringFromMap(serverExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        placementId = CMCInitMediation.getStringFromMap(serverExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        renderType = CMCInitMediation.getIntFromMap(serverExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), 1);
        this.bidToken = CMCInitMediation.getStringFromMap(serverExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        this.width = CMCInitMediation.getIntFromMap(localExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        this.height = CMCInitMediation.getIntFromMap(localExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        // Empty credentials fail before the SDK is touched; because the error goes through
        // onAdLoadError, a bidding request also receives a failed result.
        if (TextUtils.isEmpty(app_key)
                || TextUtils.isEmpty(placementId)) {
            onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            return;
        }
        // Init and request run on the main thread; any Throwable there, including one from
        // initSdk, becomes a load error instead of escaping the posted Runnable.
        postOnMainThread(new Runnable() {
            @Override
            public void run() {
                try {
                    NoahUtil.initSdk(context, app_key);
                    loadAd(NoahNativeAdapter.this);
                } catch (Throwable tr) {
                    onAdLoadError("", tr.getMessage());
                }
            }
        });
    }

    /**
     * Volatile because startBiddingRequest sets it on the caller's thread while the posted
     * Runnable and the listener callbacks read it.
     */
    private volatile boolean isC2SBidding = false;
    /**
     * Sends an error to one sink: when bidding, a fail result with no ad goes to the bidding
     * listener, and the code is dropped; otherwise code and message go to the load listener; a
     * null sink discards the error.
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
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, CMCBiddingListener listener) {
        // Listener and flag must be set before loadCustomNetworkAd, since every later callback
        // checks the flag to choose the bidding path; true is returned even if the load later
        // fails, because failure arrives through the listener.
        this.biddingListener = listener;
        isC2SBidding = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    /**
     * Static and synchronized, so it locks on the class and serialises request starts across all
     * native adapter instances.
     */
    synchronized static public void loadAd(NoahNativeAdapter instance) {
        instance.startLoadAdForNative();
    }

    @Override
    public void destory() {
        // Only the list wrappers are dropped; noahNativeAd keeps its reference.
        nativeAdList.clear();
    }

    @Override
    public void getBidRequestInfo(final Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, CMCBidRequestInfoListener listener) {
        // Only writes a log line; the listener argument is not used here.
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

    public class AdListener implements NativeAd.AdListener {

        @Override
        public void onAdError(AdError error) {
            RiskLogUtils.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + error.getErrorCode() + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + error.getErrorMessage());
            // The numeric error code is turned into text because onAdLoadError takes string codes.
            onAdLoadError(String.valueOf(error.getErrorCode()), error.getErrorMessage());
        }

        @Override
        public void onAdLoaded(NativeAd ad) {
            RiskLogUtils.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + ad.getPrice());
            // Replaces any earlier wrapper, so later click, impression and close events go to this
            // ad.
            noahNativeAd = new NoahNativeAd(context, ad, isC2SBidding, renderType);
            if (!isC2SBidding) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded(noahNativeAd);
                }
            } else {
                // Price is reported in RMB_CENT along with the current time in milliseconds as a
                // string; unlike the failure path, the wrapper is passed as the cached ad.
                double price = ad.getPrice();
                biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(price, ""+System.currentTimeMillis(), new NoahBiddingNotice(ad), CMCAdConst.CURRENCY.RMB_CENT), noahNativeAd);
            }
        }

        @Override
        public void onAdLoaded(List<NativeAd> ads) {
            if (ads != null && !ads.isEmpty()) {
                RiskLogUtils.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + ads.size());
                // Cleared first so a repeat callback does not mix wrappers from an earlier batch
                // into this one.
                nativeAdList.clear();
                for (NativeAd ad : ads) {
                    nativeAdList.add(new NoahNativeAd(context, ad, isC2SBidding, renderType));
                }
                // The list is copied to an array for the array form of onAdCacheLoaded; the
                // presized array is filled in place by toArray.
                NoahNativeAd[] tmpArray = new NoahNativeAd[nativeAdList.size()];
                NoahNativeAd[] noahNativeAds = nativeAdList.toArray(tmpArray);
                if (!isC2SBidding) {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(noahNativeAds);
                    }
                } else {
                    // Each ad gets its own success result, so a batch of three ads calls the
                    // bidding listener three times, each with that ad's price and wrapper.
                    for (NoahNativeAd ad : nativeAdList) {
                        double price = ad.mNativeAd.getPrice();
                        biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(price, ""+System.currentTimeMillis(), new NoahBiddingNotice(ad.mNativeAd), CMCAdConst.CURRENCY.RMB_CENT), ad);
                    }
                }
            } else {
                // A null or empty list is reported as a load error.
                onAdLoadError(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onAdClicked(NativeAd ad) {
            RiskLogUtils.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            if (noahNativeAd != null) {
                noahNativeAd.notifyAdClicked();
            }
        }

        @Override
        public void onAdShown(NativeAd ad) {
            RiskLogUtils.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            if (noahNativeAd != null) {
                noahNativeAd.notifyAdImpression();
            }
        }

        @Override
        public void onAdEvent(NativeAd ad, int event, Object msg) {
            // Generic events and download status changes are only logged.
            RiskLogUtils.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onDownloadStatusChanged(NativeAd ad, int type) {
            RiskLogUtils.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onAdClosed(NativeAd ad) {
            RiskLogUtils.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            // Closing is forwarded to the wrapper as a dislike click.
            if (noahNativeAd != null) {
                noahNativeAd.notifyAdDislikeClick();
            }
        }

    }


}
