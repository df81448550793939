/*
 * Adapts one interstitial ad network to a mediation framework. loadCustomNetworkAd reads two
 * server-supplied keys, initializes the network with the first, stores the second as slotId, then
 * hands off to startLoad, which creates and requests the ad on a pool thread. Outcomes go to
 * either the bidding listener or the plain load listener, chosen by the isBidding flag that
 * startBiddingRequest sets before reusing the same load path. Once an ad arrives, interaction and
 * video listeners forward show, click, close and video events to mImpressListener, while show and
 * destory run their work through the UI-thread helpers.
 */
package com.hz.adapter.ytui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAd;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdInteractionListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdLoadListener;
import com.alliance.ssp.ad.api.interstitial.SAInterstitialAdVideoListener;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;
import com.velvovel.crestgain.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.hz.adapter.ytui.utils.ThreadUtils;
import com.hz.adapter.ytui.utils.YtCommon;

import java.util.Map;
import java.util.UUID;

public class YtCustomerInterstitial extends CustomInterstitialAdapter {

    private static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    private String appId = "";
    private String slotId = "";

    /**
     * Replaced on every startLoad; show calls showInterstitial on this object rather than on
     * interstitialAd, so both fields come from the same load.
     */
    private SAAllianceAd saAllianceAd;
    /**
     * Set only when the load callback delivers a non-null ad; isAdReady tests it and destory
     * releases and clears it.
     */
    private SAInterstitialAd interstitialAd;

    /**
     * Never reset in this class, so once startBiddingRequest runs, every later failure and success
     * on this instance is routed to mBiddingListener.
     */
    private boolean isBidding = false;

    /**
     * In bidding mode the numeric code is dropped and only the message reaches
     * CMCBiddingResult.fail; if the selected listener is null the failure is discarded without any
     * other report.
     */
    private void callLoadError(int code, String msg) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.fail(msg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(code), msg);
            }
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras) {
        // Both keys must be present; the casts below throw ClassCastException if a value is not a
        // String, and a key mapped to null passes this check.
        if (serverExtras.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                && serverExtras.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            appId = (String) serverExtras.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            // The network is initialized with appId before slotId is read and before any request
            // is built.
            YtCommon.initYouTuiADN(context, appId);
            slotId = (String) serverExtras.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            startLoad(context);
        } else {
            // Missing keys report 0x60001, the same code used for an unusable context in
            // startLoad.
            callLoadError(0x60001, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtras, Map<String, Object> localExtras, CMCBiddingListener biddingListener) {
        // The flag must be set before delegating so that every callback routes to
        // mBiddingListener; true is returned at once and the bid result arrives later through the
        // listener.
        isBidding = true;
        loadCustomNetworkAd(context, serverExtras, localExtras);
        return true;
    }

    private void startLoad(Context context) {
        // All checks and SDK calls below run on a pool thread, so a failure here is reported
        // asynchronously, after loadCustomNetworkAd has returned.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {

                SAAllianceAdParams adParams = new SAAllianceAdParams();
                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + slotId + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                adParams.setPosId(slotId);

                // Ad creation requires an Activity, so an application or service context fails
                // with 0x60001; the instanceof test alone would already reject null.
                if (context == null || !(context instanceof Activity)) {
                    callLoadError(0x60001, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    return;
                }

                saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
                if (saAllianceAd == null) {
                    // A null ad object from the SDK manager is reported as 0x60002.
                    callLoadError(0x60002, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    return;
                }

                saAllianceAd.loadSAInterstitialAd(adParams, new SAInterstitialAdLoadListener() {
                    @Override
                    public void onError(int i, String s) {
                        Log.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + i + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + s);
                        callLoadError(i, s);
                    }

                    @Override
                    public void onInterstitialAdLoad(SAInterstitialAd saInterstitialAd) {
                        if(saInterstitialAd == null) {
                            // A null ad in the success callback is treated like a failed creation
                            // and leaves interstitialAd unchanged.
                            callLoadError(0x60002, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                            return;
                        }

                        interstitialAd = saInterstitialAd;
                        if (isBidding) {
                            // getECPM yields a string; if parsing throws, price stays 0 and the
                            // check below reports failure with code 0 instead of a bid.
                            double price = 0d;
                            try {
                                price = Double.parseDouble(interstitialAd.getECPM());
                            } catch (Exception e) {}
                            if (price <= 0d) {
                                callLoadError(0, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                return;
                            }
                            CMCAdConst.CURRENCY currency = CMCAdConst.CURRENCY.RMB;
                            String token = UUID.randomUUID().toString();
                            if (mBiddingListener != null) {
                                // The bid is the parsed value divided by 100 in RMB, so an eCPM of
                                // "250" is reported as 2.5; a fresh random UUID serves as the
                                // token for each bid.
                                mBiddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(price / 100d, token, null, currency), null);
                            }
                        } else {
                            if (mLoadListener != null) {
                                mLoadListener.onAdCacheLoaded();
                            }
                        }

                        // These listeners are attached after success has been reported, in both
                        // modes, and they apply to the ad object held in interstitialAd.
                        interstitialAd.setInterstitialAdInteractionListener(new SAInterstitialAdInteractionListener() {
                            @Override
                            public void onAdClick() {
                                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdClicked();
                                }
                            }

                            @Override
                            public void onAdDismiss() {
                                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdClose();
                                }
                            }

                            @Override
                            public void onAdError(int i, String s) {
                                Log.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + i + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + s);
                                // A display-time error goes through callLoadError, so it reaches
                                // the load or bidding listener according to isBidding, not
                                // mImpressListener.
                                callLoadError(i, s);
                            }

                            @Override
                            public void onAdShow() {
                                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdShow();
                                }
                            }

                            @Override
                            public void onSkippedVideo() {
                                // Skipping reports the same close event as onAdDismiss.
                                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdClose();
                                }
                            }
                        });

                        interstitialAd.setInterstitialAdVideoListener(new SAInterstitialAdVideoListener() {
                            @Override
                            public void onVideoComplete() {
                                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdVideoEnd();
                                }
                            }

                            @Override
                            public void onVideoError(int i, String s) {
                                Log.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + i + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + s);
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdVideoError(String.valueOf(i), s);
                                }
                            }

                            @Override
                            public void onVideoLoad() {
                                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onVideoPause() {
                                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                            }

                            @Override
                            public void onVideoStartPlay() {
                                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                if (mImpressListener != null) {
                                    mImpressListener.onInterstitialAdVideoStart();
                                }
                            }
                        });

                    }

                    // Resource loading is ignored; readiness is signalled only through
                    // onInterstitialAdLoad.
                    @Override
                    public void onResourceLoad() {

                    }
                });


            }
        });
    }

    @Override
    public void destory() {
        // Runs on the UI thread; only interstitialAd is destroyed and cleared, while saAllianceAd
        // stays set.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }
            }
        });
    }

    @Override
    public String getNetworkName() {
        return YtCommon.getYouTuiName();
    }

    @Override
    public String getNetworkPlacementId() {
        // Empty until loadCustomNetworkAd finds both keys.
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YtCommon.getYouTuiSdkVersion();
    }

    @Override
    public boolean isAdReady() {
        // True from a successful load until destory; showing the ad does not clear it.
        return interstitialAd != null;
    }

    @Override
    public void show(Activity activity) {
        // With a null activity or no saAllianceAd this does nothing and raises no callback.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if(saAllianceAd != null && activity != null) {
                    saAllianceAd.showInterstitial(activity);
                }
            }
        });
    }
}
