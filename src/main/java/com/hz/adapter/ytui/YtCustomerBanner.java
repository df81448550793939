/*
 * Adapts a third-party banner SDK to the framework's custom banner adapter, in plain-load or
 * client-side bidding mode. loadCustomNetworkAd reads the app and slot IDs, initializes the SDK,
 * and startAdLoad issues the request on a pool thread. startBiddingRequest sets isBidding first
 * and reuses the same path. The load callback reports success or a price to the listener chosen by
 * isBidding, forwards ad events, and fills bannerView for getBannerView; destory releases the SDK
 * ad on the UI thread.
 */
package com.hz.adapter.ytui;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alliance.ssp.ad.api.SAAllianceAd;
import com.alliance.ssp.ad.api.SAAllianceAdParams;
import com.alliance.ssp.ad.api.SAAllianceAdSdk;
import com.alliance.ssp.ad.api.banner.SABannerAd;
import com.alliance.ssp.ad.api.banner.SABannerAdInteractionListener;
import com.alliance.ssp.ad.api.banner.SABannerAdLoadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.banner.unitgroup.api.CustomBannerAdapter;
import com.velvovel.crestgain.banner.unitgroup.api.CustomBannerEventListener;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;
import com.hz.adapter.ytui.utils.ThreadUtils;
import com.hz.adapter.ytui.utils.YtCommon;

import java.util.Map;
import java.util.UUID;

//封装 有推 Banner广告
public class YtCustomerBanner extends CustomBannerAdapter {

    private final static String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});

    /**
     * Both IDs keep their empty defaults until a load arrives with both keys, so
     * getNetworkPlacementId returns an empty string before then.
     */
    private String appId = "";
    //广告位ID
    private String slotId = "";

    private SABannerAd bannerAd;

    /**
     * Assigned only at the end of onBannerAdLoad, so getBannerView returns null before that point.
     */
    private View bannerView;

    /**
     * Chooses where load results go. startBiddingRequest sets it, and nothing in this class sets
     * it back to false, so later loads on the same instance also report as bids.
     */
    private boolean isBidding = false;

    /**
     * In bidding mode a failure becomes a failed bid on mBiddingListener and the code is dropped.
     * Otherwise the code is passed as a string to mLoadListener. The call is skipped if the chosen
     * listener is null.
     */
    private void callLoadError(int code, String msg) {
        if (isBidding) {
            if (mBiddingListener != null){
                mBiddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.fail(msg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(String.valueOf(code), msg);
            }
        }
    }

    @Override
    public View getBannerView() {
        if (bannerView == null) {
            Log.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }
        return bannerView;
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        // Both keys must be present. If either is missing, the error goes straight to
        // mLoadListener with an empty code, even in bidding mode, and no request is made.
        if (map.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})) && map.containsKey(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            // The SDK is initialized with the app ID before the request starts. The casts throw
            // ClassCastException if the map holds non-String values.
            appId = (String) map.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            YtCommon.initYouTuiADN(context, appId);
            slotId = (String) map.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            startAdLoad(context);
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> map, Map<String, Object> map1, CMCBiddingListener cmcBiddingListener) {
        // The flag must be set before delegating so the shared load path reports a price instead
        // of a cache-loaded event. The method returns true at once, and the outcome arrives later
        // through mBiddingListener.
        isBidding = true;
        loadCustomNetworkAd(context, map, map1);
        return true;
    }

    private void startAdLoad(final Context context) {

        ThreadUtils.runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                final SAAllianceAdParams params = new SAAllianceAdParams();
                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + slotId + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                // 设置广告位ID
                params.setPosId(slotId);
                // Only an Activity can create the SDK ad object; any other context, or null, ends
                // in callLoadError without a request.
                if (context != null && context instanceof Activity) {
                    final SAAllianceAd saa = SAAllianceAdSdk.getSAAllianceAdManager().createSAAllianceAd((Activity) context);
                    if (saa == null) {
                        callLoadError(393218, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                        return;
                    }
                    saa.loadSABannerAd(params, null, new SABannerAdLoadListener() {
                        @Override
                        public void onResourceLoad() {
                        }

                        @Override
                        public void onBannerAdLoad(SABannerAd sabannerAd, View view) {
                            if (sabannerAd == null) {
                                callLoadError(393218, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                return;
                            }
                            bannerAd = sabannerAd;

                            // A null or unparsable eCPM leaves c2sPrice at 0, which the check
                            // below rejects as a failed bid.
                            if (isBidding) {
                                //处理竞价结果
                                double c2sPrice = 0;
                                try {
                                    c2sPrice = Double.parseDouble(bannerAd.getECPM());
                                } catch (Exception e) {
                                }
                                if (c2sPrice <= 0) {
                                    callLoadError(0, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                    return;
                                }
                                CMCAdConst.CURRENCY currency = CMCAdConst.CURRENCY.RMB;

                                String outTradeNo = UUID.randomUUID().toString();

                                if (mBiddingListener != null) {
                                    // The parsed value is divided by 100 and reported in RMB with
                                    // a random UUID as the trade number, so an eCPM string of
                                    // "250" bids 2.5.
                                    mBiddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(c2sPrice/100, outTradeNo, null, currency), null);
                                }
                            } else {
                                //手动调用成功
                                if (mLoadListener != null) {
                                    // Success is signalled as soon as the ad object exists, before
                                    // the view below is assigned.
                                    mLoadListener.onAdCacheLoaded();
                                }
                            }
                            //设置广告事件监听
                            bannerAd.setBannerAdInteractionListener(new SABannerAdInteractionListener() {
                                @Override
                                public void onAdClick() {
                                    Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                    if (mImpressionEventListener != null) {
                                        mImpressionEventListener.onBannerAdClicked();
                                    }
                                }

                                @Override
                                public void onAdClose() {

                                    Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));

                                    if (mImpressionEventListener != null) {
                                        mImpressionEventListener.onBannerAdClose();
                                    }
                                }

                                @Override
                                public void onAdError(int code, String message) {
                                    Log.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + code + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message);
                                    // An error raised after loading also goes through
                                    // callLoadError, so it reaches the load or bidding listener
                                    // rather than the impression listener.
                                    callLoadError(code, message);
                                }

                                @Override
                                public void onAdShow() {
                                    Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                                    if (mImpressionEventListener != null) {
                                        mImpressionEventListener.onBannerAdShow();
                                    }
                                }
                            });
                            // When the SDK returns no view, a wrap-content FrameLayout built on
                            // the Activity is passed to showBanner and used as the banner view.
                            // Otherwise the SDK's view is used as is.
                            if (view == null) {
                                FrameLayout container = new FrameLayout(context);
                                container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                                saa.showBanner(container);
                                bannerView = container;
                            } else {
                                bannerView = view;
                            }
                        }

                        @Override
                        public void onError(int code, String message) {
                            Log.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + code + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + message);
                            callLoadError(code, message);
                        }
                    });

                } else {
                    callLoadError(393217, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                }
            }
        });
    }

    @Override
    public void destory() {
        // Destruction is posted to the UI thread. Nulling bannerAd turns repeated calls into
        // no-ops, while bannerView keeps its last value.
        ThreadUtils.runOnUIThread(new Runnable() {
            @Override
            public void run() {
                if (bannerAd != null) {
                    bannerAd.destroy();
                    bannerAd = null;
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
        return slotId;
    }

    @Override
    public String getNetworkSDKVersion() {
        return YtCommon.getYouTuiSdkVersion();
    }
}
