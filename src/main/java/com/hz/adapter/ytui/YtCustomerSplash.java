/*
 * Adapts a third-party splash ad SDK to the mediation framework's custom splash adapter.
 * loadCustomNetworkAd checks two keys in serviceExtras, stores the app and slot IDs, initialises
 * the network through YtCommon and calls startLoad. startLoad builds the SDK ad object from an
 * Activity and requests a splash. startBiddingRequest sets isBidding and reuses the same path, so
 * a load result goes either to the bidding listener as a price or to the load listener as a cache
 * event, and callLoadError routes failures the same way. show later draws into a container through
 * the stored saAllianceAd, while isAdReady and destory work on the loaded splashAd.
 */
package com.hz.adapter.ytui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.splash.SASplashAd;
import com.alliance.ssp.ad.api.splash.SASplashAdInteractionListener;
import com.alliance.ssp.ad.api.splash.SASplashAdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;
import com.velvovel.crestgain.splashad.unitgroup.api.CustomSplashAdapter;
import com.hz.adapter.ytui.utils.ThreadUtils;
import com.hz.adapter.ytui.utils.YtCommon;

import java.util.Map;
import java.util.UUID;

public class YtCustomerSplash extends CustomSplashAdapter {
    private static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    /**
     * Created in startLoad; show needs it non-null to render and otherwise reports a dismiss.
     */
    private SAAllianceAd saAllianceAd;
    /**
     * Set only when the SDK hands back a non-null splash; isAdReady reads it and destory releases
     * and clears it.
     */
    private SASplashAd splashAd;
    private String appId = "";
    private String slotId = "";
    /**
     * Chooses where results go in onSplashAdLoad and callLoadError: the bidding listener when
     * true, the load listener when false. Only startBiddingRequest sets it.
     */
    private boolean isBidding = false;

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {

        // Both keys must be present; a missing one is reported straight to the load listener with
        // an empty code, without consulting isBidding, and no SDK call is made.
        if (!serviceExtras.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                || !serviceExtras.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // Initialisation with the app ID happens before startLoad asks the SDK manager for an ad
        // object.
        appId = (String) serviceExtras.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        YtCommon.initYouTuiADN(context, appId);

        slotId = (String) serviceExtras.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

        startLoad(context);

    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, CMCBiddingListener biddingListener) {
        Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        isBidding = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);

        return true;
    }


    /**
     * The request runs inside a Runnable given to ThreadUtils.runOnThreadPool. The SDK ad object
     * is made only from an Activity: any other or a null context ends with error code 393217, and
     * a null ad object ends with 393218.
     */
    private void startLoad(Context context) {
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                SAAllianceAdParams params = new SAAllianceAdParams();
                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + slotId + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                params.setPosId(slotId);
                if (context != null && context instanceof Activity) {
                    saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
                    if (saAllianceAd == null) {
                        callLoadError(393218, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                    } else {
                        // The second argument is null and the third 3000; every outcome lands in
                        // one of the listener methods below, and error, time-out and null-splash
                        // cases all go through callLoadError.
                        saAllianceAd.loadSASplashAd(params, null, 3000, new SASplashAdLoadListener() {
                            @Override
                            public void onResourceLoad() {

                            }

                            @Override
                            public void onError(int code, String message) {
                                Log.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + code + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message);
                                callLoadError(code, message);
                            }

                            @Override
                            public void onTimeOut() {
                                callLoadError(393218, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                            }

                            @Override
                            public void onSplashAdLoad(SASplashAd saSplashAd) {
                                if (saSplashAd == null) {
                                    callLoadError(393218, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                                } else {
                                    splashAd = saSplashAd;

                                    // An unparseable or non-positive eCPM fails the bid with code
                                    // 0. Otherwise the parsed value is divided by 100 before it is
                                    // reported in RMB under a fresh random UUID as bid token, so a
                                    // getECPM of "1500" bids 15.0.
                                    if (isBidding) {
                                        //bidding
                                        double ecpm = 0;
                                        try {
                                            ecpm = Double.parseDouble(splashAd.getECPM());
                                        } catch (Exception e) {
                                            ecpm = 0;
                                        }

                                        if (ecpm <= 0) {
                                            callLoadError(0, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                            return;
                                        }
                                        CMCAdConst.CURRENCY currency = CMCAdConst.CURRENCY.RMB;
                                        String bidToken = UUID.randomUUID().toString();

                                        if (mBiddingListener != null) {
                                            mBiddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(ecpm / 100, bidToken, null, currency), null);
                                        }
                                    } else {
                                        if (mLoadListener != null) {
                                            mLoadListener.onAdCacheLoaded();
                                        }
                                    }

                                    // The interaction listener is attached after the load or bid
                                    // result is reported. Time-over and skip both map to the same
                                    // dismiss event, while show and click are forwarded when an
                                    // impression listener is set.
                                    splashAd.setSplashAdInteractionListener(new SASplashAdInteractionListener() {
                                        @Override
                                        public void onAdShow() {
                                            Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                            if (mImpressionListener != null) {
                                                mImpressionListener.onSplashAdShow();
                                            }
                                        }

                                        @Override
                                        public void onAdTimeOver() {
                                            Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                            if (mImpressionListener != null) {
                                                mImpressionListener.onSplashAdDismiss();
                                            }
                                        }

                                        @Override
                                        public void onAdSkip() {
                                            Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                            if (mImpressionListener != null) {
                                                mImpressionListener.onSplashAdDismiss();
                                            }
                                        }

                                        @Override
                                        public void onAdClick() {
                                            Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                            if (mImpressionListener != null) {
                                                mImpressionListener.onSplashAdClicked();
                                            }
                                        }
                                    });
                                }
                            }
                        });
                    }

                } else {
                    callLoadError(393217, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                }

            }
        });
    }

    @Override
    public void destory() {
        // Releases the splash inside the Runnable passed to ThreadUtils.runOnUIThread and nulls
        // the field, so isAdReady turns false afterwards; saAllianceAd is left as it is.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (splashAd != null) {
                    splashAd.destroy();
                    splashAd = null;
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
        // Empty until loadCustomNetworkAd reads it from serviceExtras.
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YtCommon.getYouTuiSdkVersion();
    }

    @Override
    public boolean isAdReady() {
        // True once onSplashAdLoad has stored a non-null splash, in bidding mode as well, until
        // destory clears it.
        return splashAd != null;
    }


    /**
     * Single failure route for the load: in bidding mode only the message reaches the bidding
     * listener as a failed result and the code is dropped; otherwise the code is turned into a
     * string for the load listener. Nothing is sent when the chosen listener is null.
     */
    private void callLoadError(int code, String message) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.fail(message), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(code), message);
            }
        }

    }


    @Override
    public void show(Activity activity, ViewGroup container) {
        // Renders through saAllianceAd rather than splashAd, so it needs only the ad object from
        // startLoad; the container is emptied first so no earlier views remain beside the splash.
        ThreadUtils.runOnUIThreadByThreadPool(new Runnable() {
            @Override
            public void run() {
                if (saAllianceAd != null && container != null) {
                    container.removeAllViews();
                    saAllianceAd.showSplash(container);
                } else if (mImpressionListener != null) {
                    // Not shown: the caller is told the splash is over instead of waiting for it.
                    mImpressionListener.onSplashAdDismiss();
                }
            }
        });

    }
}
