/*
 * Loads and shows Noah interstitial ads for the mediation layer, either as a normal load or as a
 * client-side (C2S) bid. Both paths go through loadCustomNetworkAd, which reads the app and
 * placement ids, then on the main thread starts the SDK and requests an ad through the class-wide
 * synchronized loadAd. The inner AdListener stores the loaded ad and sends the result to the
 * bidding listener or the load listener, depending on isC2SBidding. Show, click, close and video
 * events are forwarded to the impression listener. onAdLoadError is the single exit for failures,
 * and show also reports through it.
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
import com.velvovel.crestgain.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.noah.api.AdError;
import com.noah.api.InterstitialAd;
import com.noah.api.NoahSdk;
import com.noah.api.RequestInfo;

import java.util.Map;

public class NoahInterstitialAdapter extends CustomInterstitialAdapter {
    private static final String TAG = "NoahInterstitialAdapter";
    public String bidToken = "";
    private Context context;
    private String placementId;
    private InterstitialAd interstitialAd;
    private CMCBiddingListener biddingListener;
    /**
     * Set only by startBiddingRequest and never reset, so it decides for the rest of this
     * adapter's life whether results go to biddingListener or mLoadListener; volatile because it
     * is read from SDK callbacks on other threads.
     */
    private volatile boolean isC2SBidding = false;

    public NoahInterstitialAdapter() {
        placementId = "";
    }

    @Override
    public void getBidRequestInfo(final Context context, final Map<String, Object> serverExtras, Map<String, Object> localExtras, final CMCBidRequestInfoListener bidRequestInfoListener) {
        Log.e(getNetworkName(), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, CMCBiddingListener biddingListener) {
        // The listener and flag must be set before loading, because the load callbacks read both
        // to route the result.
        this.biddingListener = biddingListener;
        isC2SBidding = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        // Returns at once; the bid result comes later through biddingListener.
        return true;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        this.context = context;
        final String appId = CMCInitMediation.getStringFromMap(serverExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        placementId = CMCInitMediation.getStringFromMap(serverExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        bidToken = CMCInitMediation.getStringFromMap(serverExtras, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        // Both ids are required; if either is missing or empty, loading stops and the error goes
        // out through onAdLoadError.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(placementId)) {
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // The SDK is started before each load; any Throwable from starting or
                        // requesting is reported as a load error with an empty code.
                        NoahUtil.initSdk(context, appId);
                        NoahInterstitialAdapter.loadAd(NoahInterstitialAdapter.this);
                    } catch (Throwable e) {
                        onAdLoadError("", e.getMessage());
                    }
                }
            };
            postOnMainThread(task);
        } else {
            onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }
    }

    private void startLoadAdForInterstitial() {
        RequestInfo requestInfo = new RequestInfo();
        // Asks the SDK to confirm with the user before a download starts.
        requestInfo.needDownloadConfirm = true;
        // A new inner AdListener per request, so its callbacks update this adapter's
        // interstitialAd and listeners.
        InterstitialAd.getAd(context, placementId, requestInfo, new AdListener());
    }

    @Override
    public void destory() {
        // Destroys the loaded ad and clears it, after which isAdReady returns false.
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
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

    /**
     * Routes a failure to the bidding listener in C2S mode (without a code) or to the load
     * listener otherwise; a missing listener means the error is dropped.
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

    @Override
    public boolean isAdReady() {
        // Ready only after onAdLoaded has stored an ad and the SDK still reports it valid.
        return interstitialAd != null && interstitialAd.isValid();
    }

    @Override
    public void show(Activity context) {
        try {
            // If the ad is not ready, or show throws, the failure goes through onAdLoadError
            // rather than an impression callback.
            if (isAdReady()) {
                interstitialAd.show();
            } else {
                onAdLoadError(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
        } catch (Exception e) {
            e.printStackTrace();
            onAdLoadError(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),
                    e.getMessage());
        }
    }

    /**
     * The lock is the class object, so load starts from every adapter instance run one at a time.
     */
    public static synchronized void loadAd(NoahInterstitialAdapter adapter) {
        adapter.startLoadAdForInterstitial();
    }

    public class AdListener implements InterstitialAd.AdListener {
        @Override
        public void onAdLoaded(InterstitialAd ad) {
            // Stored before any listener is told, so isAdReady is already true when the mediation
            // layer reacts.
            interstitialAd = ad;
            if (!isC2SBidding) {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            } else {
                // The bid price comes from the SDK in RMB cents; the current time in milliseconds
                // is used as the result's token string, and the ad is wrapped in a
                // NoahBiddingNotice for the later win or loss report.
                double price = ad.getPrice();
                // biddingListener is not null-checked here; it is set by startBiddingRequest, the
                // only place that turns C2S mode on.
                biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(price, System.currentTimeMillis() + "", new NoahBiddingNotice(ad), CMCAdConst.CURRENCY.RMB_CENT), null);
            }
        }

        @Override
        public void onAdShown(InterstitialAd ad) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdShow();
            }
        }

        @Override
        public void onAdError(AdError error) {
            // SDK errors are reported with the numeric error code turned into a string.
            onAdLoadError(String.valueOf(error.getErrorCode()), error.getErrorMessage());
        }

        @Override
        public void onAdClicked(InterstitialAd ad) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClicked();
            }
        }

        @Override
        public void onAdClosed(InterstitialAd ad) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdClose();
            }
        }

        @Override
        public void onVideoStart(InterstitialAd ad) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoStart();
            }
        }

        @Override
        public void onVideoEnd(InterstitialAd ad) {
            if (mImpressListener != null) {
                mImpressListener.onInterstitialAdVideoEnd();
            }
        }
    }
}
