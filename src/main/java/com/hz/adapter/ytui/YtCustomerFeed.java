/*
 * Loads one feed ad through the SAAllianceAd SDK for a mediation framework, either as a plain
 * cached load or as a client-side bid. loadCustomNetworkAd copies the app, slot and size settings
 * from the extras into fields and initialises the SDK through YtCommon. startAdLoad then picks an
 * express or a native request by slotType. Both load callbacks wrap the result in nativeAd and
 * hand it to mLoadListener, or to mBiddingListener with a price when isBidding is set.
 * callLoadError routes failures the same way, so isBidding has to be set before loading starts.
 */
package com.hz.adapter.ytui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.SAAllianceNativeFeedAdData;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAd;
import com.alliance.ssp.ad.api.expressfeed.SAExpressFeedAdLoadListener;
import com.alliance.ssp.ad.api.nativead.SANativeFeedAdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAd;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAdapter;
import com.hz.adapter.ytui.utils.ThreadUtils;
import com.hz.adapter.ytui.utils.YtCommon;
import com.solvenex.ad.common.SDKContext;

import java.util.List;
import java.util.Map;
import java.util.UUID;

public class YtCustomerFeed extends CustomNativeAdapter {
    private static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    private String appId = "";
    private String slotId = "";
    private String slotType = "";
    /**
     * Width and height stay strings until the express branch parses them, and an empty width makes
     * that branch fail.
     */
    private String width = "";
    private String height = "";
    private SAAllianceAd saAllianceAd = null;
    /**
     * Only startBiddingRequest sets this, and nothing here clears it, so every later result of
     * this instance goes to the bidding listener.
     */
    private boolean isBidding = false;
    /**
     * Holds the wrapper that listeners receive and that destory releases; each successful load
     * callback overwrites it.
     */
    private CustomNativeAd nativeAd;

    /**
     * Sends a failure to one listener only. In bidding mode it is a fail result with no cached ad
     * and no code; otherwise the load listener gets the code as text, so 393218 becomes "393218".
     * If the chosen listener is null, the error is dropped.
     */
    private void callLoadError(int errorCode, String errorMsg) {
        if (isBidding) {
            if (mBiddingListener != null) {
                mBiddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.fail(errorMsg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(errorCode + "", errorMsg);
            }
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras) {
        // Both required keys must be present, or the load fails at once with an empty code and no
        // SDK call.
        if (serviceExtras.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) && serviceExtras.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            // The app id is read and the SDK initialised before any optional setting is parsed.
            appId = (String) serviceExtras.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            //初始化有推广告
            YtCommon.initYouTuiADN(context, appId);
            if (serviceExtras.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
                slotType = serviceExtras.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).toString();
            }
            if (serviceExtras.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
                width = serviceExtras.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).toString();
            }
            // A width in localExtras overrides the server width after passing through
            // SDKContext.px2dpToInt. If the value is not numeric, Integer.parseInt throws out of
            // this method before any load starts.
            if (localExtras.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) != null) {
                width = SDKContext.px2dpToInt(context, Integer.parseInt(localExtras.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).toString())) + "";
            }
            if (serviceExtras.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
                height = serviceExtras.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})).toString();
            }
            // slotId is read last, just before the asynchronous load that logs it and sets it on
            // the request.
            slotId = (String) serviceExtras.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            startAdLoad(context);
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serviceExtras, Map<String, Object> localExtras, CMCBiddingListener biddingListener) {
        // The flag must be set before delegating, because the callbacks and callLoadError check it
        // to choose the bidding listener. True is returned whatever the later load outcome.
        isBidding = true;
        loadCustomNetworkAd(context, serviceExtras, localExtras);
        return true;
    }

    private void loadExpressAd(final Context context, SAAllianceAdParams params) {
        saAllianceAd.loadSAExpressFeedAd(params, null, new SAExpressFeedAdLoadListener() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + errorCode + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + errorMsg);
                callLoadError(errorCode, errorMsg);
            }

            @Override
            public void onExpressFeedAdLoad(List<SAExpressFeedAd> saExpressFeedAdList) {
                // A null or empty list counts as a failure with code 393218.
                if (saExpressFeedAdList == null || saExpressFeedAdList.isEmpty()) {
                    callLoadError(393218, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    return;
                }
                // Each returned ad is wrapped with its own render listener. nativeAd is reassigned
                // per ad, so what a render callback reports is the wrapper assigned last.
                for (final SAExpressFeedAd feedAd : saExpressFeedAdList) {
                    nativeAd = new YtFeedExpressAd(context, feedAd, new YtFeedExpressAd.ExpressAdRenderListener() {
                        @Override
                        public void onRenderSuccess() {
                            Log.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                            // An express ad is reported only after it renders. In bidding mode its
                            // price string is parsed, and an unparsable or non-positive price
                            // becomes a bid failure with code 0.
                            if (isBidding) {
                                double ecpm = 0;
                                try {
                                    ecpm = Double.parseDouble(feedAd.getECPM());
                                } catch (Exception e) {
                                }
                                if (ecpm <= 0) {
                                    callLoadError(0, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                } else {
                                    CMCAdConst.CURRENCY currency = CMCAdConst.CURRENCY.RMB;
                                    String bidToken = UUID.randomUUID().toString();
                                    if (mBiddingListener != null) {
                                        // The bid price is the eCPM divided by 100, in RMB, with a
                                        // fresh random token. For example, an eCPM string "250" is
                                        // bid as 2.5.
                                        mBiddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(ecpm / 100, bidToken, null, currency), nativeAd);
                                    }
                                }
                            } else {
                                if (mLoadListener != null) {
                                    mLoadListener.onAdCacheLoaded(nativeAd);
                                }
                            }
                        }

                        @Override
                        public void onRenderFail(int errorCode, String msg) {
                            // A render failure takes the same error route as a load failure.
                            callLoadError(errorCode, msg);
                        }
                    });
                }
            }

            @Override
            public void onResourceLoad() {
            }
        });
    }

    private void loadNativeAd(final Context context, SAAllianceAdParams params) {
        saAllianceAd.loadSANativeFeedAd(params, new SANativeFeedAdLoadListener() {
            @Override
            public void onResourceLoad() {
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                Log.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + errorCode + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + errorMsg);
                callLoadError(errorCode, errorMsg);
            }

            @Override
            public void onNativeFeedAdLoad(final SAAllianceNativeFeedAdData nativeFeedAdData) {
                Log.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                if (nativeFeedAdData == null) {
                    callLoadError(393218, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    return;
                }
                // Unlike the express path, a native ad is reported as soon as it loads, with no
                // render step.
                nativeAd = new YtFeedNativeAd(context, nativeFeedAdData);
                if (isBidding) {
                    double ecpm = 0;
                    try {
                        ecpm = Double.parseDouble(nativeFeedAdData.getECPM());
                    } catch (Exception e) {
                    }
                    // The same price check as the express path: a missing, unparsable, zero or
                    // negative eCPM is a bid failure rather than a zero-price bid.
                    if (ecpm <= 0) {
                        callLoadError(0, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    } else {
                        CMCAdConst.CURRENCY currency = CMCAdConst.CURRENCY.RMB;
                        String bidToken = UUID.randomUUID().toString();
                        if (mBiddingListener != null) {
                            // The price is again divided by 100 and sent in RMB, with the wrapper
                            // as the cached ad.
                            mBiddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(ecpm / 100, bidToken, null, currency), nativeAd);
                        }
                    }
                } else {
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(nativeAd);
                    }
                }
            }
        });
    }

    private void startAdLoad(final Context context) {
        // Request setup runs in a task given to ThreadUtils.runOnThreadPool, so failures from here
        // reach listeners from that task, not from the caller of loadCustomNetworkAd.
        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                SAAllianceAdParams params = new SAAllianceAdParams();
                Log.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + slotId + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + slotType + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + width + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                params.setPosId(slotId);
                // The SDK ad object is built from an Activity; a null or non-Activity context
                // fails with code 393217 before any request is made.
                if (context == null || !(context instanceof Activity)) {
                    callLoadError(393217, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    return;
                }
                // Kept in a field because loadExpressAd and loadNativeAd use it directly instead
                // of taking it as a parameter.
                saAllianceAd = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
                if (saAllianceAd == null) {
                    callLoadError(393218, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    return;
                }
                // slotType selects the format. One value leads to an express load that needs a
                // width, a second leads to a native load, and anything else fails with 393217.
                if (slotType.equals(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
                    if (!width.isEmpty()) {
                        if (height.isEmpty()) {
                            // A missing height is filled with a default, so only the width is
                            // required.
                            height = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
                        }
                        // If a size fails to parse, the error is logged and the express load still
                        // proceeds. A bad width leaves neither size set; a bad height leaves only
                        // the width set.
                        try {
                            params.setImageAcceptedWidth(Integer.valueOf(width));
                            params.setImageAcceptedHeight(Integer.valueOf(height));
                        } catch (Exception e) {
                            Log.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                            e.printStackTrace();
                        }
                        loadExpressAd(context, params);
                    } else {
                        callLoadError(393217, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                    }
                } else if (slotType.equals(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
                    loadNativeAd(context, params);
                } else {
                    callLoadError(393217, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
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
        // Empty until loadCustomNetworkAd has found the required keys.
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YtCommon.getYouTuiSdkVersion();
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean consent, boolean isEurope) {
        // Consent is not passed to the SDK, and false is returned.
        return false;
    }

    @Override
    public void destory() {
        // The release is posted through ThreadUtils.runOnUIThread. The field is nulled after
        // destroy, so a repeated call does nothing.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (nativeAd != null) {
                    nativeAd.destroy();
                    nativeAd = null;
                }
            }
        });
    }
}
