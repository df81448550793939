/*
 * Adapts a Windmill banner view to the CMC custom banner contract, as a plain load or as a
 * client-side bidding request. loadCustomNetworkAd reads ids and a pixel size from the two maps,
 * initialises the SDK through TobidUtil and builds a WMBannerView whose inner AdListener reports
 * back. Unlike the splash path, loading runs on the calling thread. isC2SBidding routes results to
 * the bidding listener or to mLoadListener, and the view field backs getBannerView, isAdReady and
 * destory.
 */
package com.hz.adapter.tobidadx;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.banner.unitgroup.api.CustomBannerAdapter;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBidRequestInfoListener;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.core.api.CMCInitMediation;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.banner.WMBannerAdListener;
import com.windmill.sdk.banner.WMBannerAdRequest;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.models.AdInfo;
import com.solvenex.ad.common.SDKContext;

import java.util.HashMap;
import java.util.Map;

public class TobidBannerAdapter extends CustomBannerAdapter {

    public String bidToken = "";

    private String placementId = "";
    /**
     * The size in pixels comes from the second map and is passed through SDKContext.px2dp into the
     * request options.
     */
    private int  width,height;

    /**
     * A non-String value under the user key leaves the user id unchanged: empty at first, or the
     * value from an earlier load.
     */
    private String userId = "";

    private  WMBannerView wmBannerView;

    private static final String Tag ="TobidBannerAdapter";
    private volatile boolean isC2SBidding = false;

    private  CMCBiddingListener biddingListener;
    private Context context;

    /**
     * After this, getBannerView returns null and isAdReady is false until the next load.
     */
    @Override
    public void destory() {
        if (wmBannerView != null){
            wmBannerView.destroy();
            wmBannerView = null;
        }
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> map, Map<String, Object> map1) {
        this.context = context;
        String appId = CMCInitMediation.getStringFromMap(map,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        placementId = CMCInitMediation.getStringFromMap(map,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        bidToken = CMCInitMediation.getStringFromMap(map,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        width = CMCInitMediation.getIntFromMap(map1,a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        height = CMCInitMediation.getIntFromMap(map1, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        // A missing app id or placement id fails the load before any SDK call; width and height
        // are not checked.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(placementId)) {
            onAdLoadError("",a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            return;
        }

        try {
            Object objUser = map1.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            if(objUser instanceof  String){
                userId = objUser.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any Throwable from SDK init or view creation becomes a load error, including a failed
        // Activity cast in startLoadAdForBanner.
        try {
            TobidUtil.initSdk(context,appId);
            loadAd(this);
        } catch (Throwable e) {
            onAdLoadError("", e.getMessage());
        }
    }

    /**
     * In bidding mode only the message goes out, as a fail result; otherwise code and message go
     * to mLoadListener.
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

    /**
     * Each call replaces wmBannerView with a new view on the stored context, with the listener
     * attached before loadAd starts.
     */
    private  void  startLoadAdForBanner(){
        wmBannerView = new WMBannerView((Activity) context);
        wmBannerView.setAutoAnimation(true);
        wmBannerView.setAdListener(new TobidBannerAdapter.AdListener());
        Map<String, Object> options = new HashMap<>();
        options.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), SDKContext.px2dp(context, width));
        options.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), SDKContext.px2dp(context, height));
        WMBannerAdRequest request = new WMBannerAdRequest(placementId,userId,options);
        wmBannerView.loadAd(request);
    }

    /**
     * The listener and flag are set before loading so every outcome, early key errors included,
     * reaches the bidding listener. Returns true at once.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> map, Map<String, Object> map1, CMCBiddingListener biddingListener) {
        this.biddingListener = biddingListener;
        isC2SBidding = true;
        loadCustomNetworkAd(context,map,map1);
        return true ;
    }

    public class AdListener implements WMBannerAdListener{

        /**
         * The bidding branch needs a live view: with a null view, a success falls through to
         * mLoadListener. The price starts from a fixed default, then takes the eCPM of each cached
         * ad whose placement id equals the callback id, so the last match wins. For caches p1 at
         * 80 and p1 at 120 with id p1, 120.0 is bid in RMB cents. The string must parse as a
         * double.
         */
        @Override
        public void onAdLoadSuccess(String s) {
            if (isC2SBidding && wmBannerView != null) {
                String price = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
                if (wmBannerView.checkValidAdCaches() != null && !wmBannerView.checkValidAdCaches().isEmpty()) {
                    for (AdInfo adInfo : wmBannerView.checkValidAdCaches()) {
                        if (adInfo.getPlacementId().equals(s)) {
                            price = adInfo.geteCPM();
                        }
                    }
                }

                biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(Double.parseDouble(price),System.currentTimeMillis() +"",new TobidBiddingNotice(wmBannerView), CMCAdConst.CURRENCY.RMB_CENT),null);
            } else {
                if (mLoadListener != null) {
                    mLoadListener.onAdCacheLoaded();
                }
            }
        }

        @Override
        public void onAdLoadError(WindMillError windMillError, String s) {
            TobidBannerAdapter.this.onAdLoadError(String.valueOf(windMillError.getErrorCode()),windMillError.getMessage());
        }

        @Override
        public void onAdShown(AdInfo adInfo) {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdShow();
            }
        }

        @Override
        public void onAdClosed(AdInfo adInfo) {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClose();
            }
        }

        @Override
        public void onAdClicked(AdInfo adInfo) {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdClicked();
            }
        }

        /**
         * Each automatic refresh is reported as another show.
         */
        @Override
        public void onAdAutoRefreshed(AdInfo adInfo) {
            if (mImpressionEventListener != null) {
                mImpressionEventListener.onBannerAdShow();
            }
        }

        /**
         * A failed refresh takes the load-error route, so in bidding mode it reaches the bidding
         * listener as a fail result.
         */
        @Override
        public void onAdAutoRefreshFail(WindMillError windMillError, String s) {
            TobidBannerAdapter.this.onAdLoadError(String.valueOf(windMillError.getErrorCode()),windMillError.getMessage());
        }
    }

    @Override
    public View getBannerView() {
        return wmBannerView;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> map, Map<String, Object> map1, CMCBidRequestInfoListener cmcBidRequestInfoListener) {
        Log.e(getNetworkName(), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
    }

    /**
     * This locks the class object, so only one banner adapter at a time runs startLoadAdForBanner.
     */
    public static synchronized void loadAd(final TobidBannerAdapter bannerAdapter) {
        bannerAdapter.startLoadAdForBanner();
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
        return WindMillAd.getVersion();
    }

    @Override
    public boolean isAdReady() {
        return  wmBannerView != null && wmBannerView.isReady();
    }
}
