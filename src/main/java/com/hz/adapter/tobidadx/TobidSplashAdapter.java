/*
 * Connects a mediation framework's custom splash ad slot to the WindMill splash SDK. Loading
 * mirrors the native adapter: ids come from serverInfo and the user id from localInfo, then the
 * SDK is started on the main thread and loadAd calls loadAdOnly, which fetches without displaying.
 * show later places the splash into the caller's container. AdListener maps SDK load, present,
 * click and close events to mLoadListener, biddingListener or mImpressionListener. isC2SBidding,
 * set by startBiddingRequest, decides whether a successful load reports a price or a cache-loaded
 * event.
 */
package com.hz.adapter.tobidadx;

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
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;
import com.velvovel.crestgain.core.api.CMCInitMediation;
import com.velvovel.crestgain.splashad.unitgroup.api.CustomSplashAdapter;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.splash.IWMSplashEyeAd;
import com.windmill.sdk.splash.WMSplashAd;
import com.windmill.sdk.splash.WMSplashAdListener;
import com.windmill.sdk.splash.WMSplashAdRequest;

import java.util.Map;

public class TobidSplashAdapter extends CustomSplashAdapter {
    private static final String Tag = "TobidSplashAdapter";
    private Context context;
    public String bidToken = "";
    /**
     * Set by startBiddingRequest and read later in callbacks, hence volatile. It is never reset,
     * so an instance that has bid once keeps reporting every load as a bid.
     */
    private volatile boolean isC2SBidding = false;
    private String placementId = "";
    private String userId = "";
    /**
     * Assigned as soon as a load starts, so isAdReady is already true while the load is still in
     * flight.
     */
    private WMSplashAd wmSplash;
    private CMCBiddingListener biddingListener;
    @Override
    public String getNetworkName() {
        return a.BfwkOQĀBfwkOQबĀ(new byte[]{96, 46, 57, 118, 41, 117, 16, 125}, new byte[]{19, 88, 92, 6, 71, 24});
    }

    @Override
    public void destory() {
        // Nulling the field after destroy makes isAdReady false, so a later show goes straight to
        // the dismiss fallback.
        if (wmSplash != null) {
            wmSplash.destroy();
            wmSplash = null;
        }

    }

    @Override
    public String getNetworkSDKVersion() {
        return WindMillAd.getVersion();
    }

    @Override
    public String getNetworkPlacementId() {
        return placementId;
    }

    @Override
    public boolean isAdReady() {
        return wmSplash != null;
    }

    @Override
    public void show(Activity activity, ViewGroup containerView) {
        // A successful showAd returns without dismissing; the dismiss then comes from
        // onSplashClosed. An exception from showAd is printed and falls through to the fallback
        // below.
        try {
            if (isAdReady()) {
                wmSplash.showAd(containerView);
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
     * Non-static so callbacks can reach wmSplash, the bidding state and the framework listeners.
     */
    public class AdListener implements WMSplashAdListener {

        @Override
        public void onSplashAdSuccessLoad(String placementId) {
            if (isC2SBidding && wmSplash != null) {
                // Fallback price text, used when no cached AdInfo matches the placement.
                String ecpm = a.BfwkOQĀBfwkOQबĀ(new byte[]{15, -103, -110}, new byte[]{-91, -1, 58, 35, -126, 99, 77, 93});
                // If several cache entries match the placement, the last one's eCPM is used.
                if (wmSplash.checkValidAdCaches() != null && !wmSplash.checkValidAdCaches().isEmpty()) {
                    for (AdInfo info : wmSplash.checkValidAdCaches()) {
                        if (info.getPlacementId().equals(placementId)) {
                            ecpm = info.geteCPM();
                        }
                    }
                }
                // Unlike the native adapter, the result carries no ad object; the loaded splash
                // stays in wmSplash for show. A non-numeric price makes Double.parseDouble throw
                // here.
                biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(Double.parseDouble(ecpm), System.currentTimeMillis() + "", new TobidBiddingNotice(null), CMCAdConst.CURRENCY.RMB_CENT), null);
            } else {
                if (mLoadListener != null) {
                    // A plain load signals success with no ad objects.
                    mLoadListener.onAdCacheLoaded();
                }
            }
        }

        @Override
        public void onSplashAdFailToLoad(WindMillError windMillError, String placementId) {
            // The numeric SDK code is stringified; onAdLoadError routes it by mode.
            onAdLoadError(String.valueOf(windMillError.getErrorCode()), windMillError.getMessage());
        }

        @Override
        public void onSplashAdSuccessPresent(AdInfo info) {
            // Presentation is reported as the splash impression.
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdShow();
            }
        }

        @Override
        public void onSplashAdClicked(AdInfo info) {
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdClicked();
            }
        }

        @Override
        public void onSplashClosed(AdInfo info, IWMSplashEyeAd iwmSplashEyeAd) {
            // The splash-eye object passed in is ignored; closing only reports a dismiss.
            if (mImpressionListener != null) {
                mImpressionListener.onSplashAdDismiss();
            }
        }

    }

    /**
     * The listener and flag are set before loading so this load's callbacks take the bidding path.
     * The result arrives later, not through the return value.
     */
    @Override
    public boolean startBiddingRequest(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, CMCBiddingListener biddingListener) {
        this.biddingListener = biddingListener;
        isC2SBidding = true;
        loadCustomNetworkAd(context, serverInfo, localInfo);
        return true;
    }

    @Override
    public void getBidRequestInfo(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo, CMCBidRequestInfoListener requestListener) {
        // Only logs; requestListener is never called.
        Log.e(getNetworkName(), a.BfwkOQĀBfwkOQबĀ(new byte[]{58, 26, 35, 50, -35, 52, -34, -61, 4, 19, 101, 15, 90, -93, 39, -71, -15, -88, -20, -108, -97, -36, -48, -109, -106, -21, -61, -114, -60, -88, 93, 6, -94, -44, 126, -96, 52, 65, -18, -127, 14, 101, 84, 15, 61, -15, 22, 41, -97, -50, -123, -40, 78, -45, -104, 5, 80, -54, 28, 28, 42, 62, -64, 25, -73, -25, 50, 66, -37, -99, -57, 123, -8, 25, -87, -31, -34, -38}, new byte[]{-122, -24}));
    }

    @Override
    public void loadCustomNetworkAd(Context context, Map<String, Object> serverInfo, Map<String, Object> localInfo) {

        // Later cast to Activity in startLoadAdForSplash. A non-Activity context throws
        // ClassCastException there, which the runnable catches and reports as a load error.
        this.context = context;
        final String appId = CMCInitMediation.getStringFromMap(serverInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{20, 80, 2, 54, 85, 75, 43, 110, 2, 106, 54, 82, 73, 121, 28}, new byte[]{71, 60, 119, 19, 54, 38}));
        placementId = CMCInitMediation.getStringFromMap(serverInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{26, 80, 7, 56, 74, 75, 45, 110, 5, 105, 49, 88, 67}, new byte[]{79, 60, 114, 17, 32, 49}));
        bidToken = CMCInitMediation.getStringFromMap(serverInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{96, 67, 121, 83, 123, 84, 122, 84, 116, 117, 120, 75, 109, 3, 115}, new byte[]{19, 33, 28, 56, 31, 57}));

        // Both ids are required; if either is empty the error is reported at once and nothing is
        // posted to the main thread.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(placementId)) {
            //load Ad
            try {
                // userId changes only for a String value; otherwise it keeps the previous value or
                // stays empty.
                Object obj = localInfo.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{11, -85, 121, 113, 60, 97}, new byte[]{100, -59, 13, 10, 74, 48, -84, -26}));
                if (obj instanceof String) {
                    userId = obj.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

          
            // SDK start and load run on the main thread; any Throwable becomes a load error with
            // an empty code.
            postOnMainThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        TobidUtil.initSdk(context, appId);
                        loadAd(TobidSplashAdapter.this);
                    } catch (Throwable e) {
                        onAdLoadError("", e.getMessage());
                    }
                }
            });
        } else {
            onAdLoadError("", a.BfwkOQĀBfwkOQबĀ(new byte[]{122, 76, -113, -102, -47, -31, -64, 116, -68, -63, -27, -59, -61, -49, 66, -77, -109, -116, -26, -60, -105, -30, -120, -6, -126, -65, -33, -123, -99, -44, 85, -53, -31, -23, -111, -58, -101, 66, 94, -95, -10, -23, 47, -50, -80, -80, 70, -60, -32, 4, -69, 62, -63, -109, 29, 80, 64, -41, 72, 117, -44, -95, -39, 23, -6}, new byte[]{39, -45}));

        }
    }

    /**
     * In bidding mode the code is dropped and a fail result with no cached ad goes to
     * biddingListener. Otherwise mLoadListener receives code and message. A null listener drops
     * the error.
     */
    public void onAdLoadError(String code, String msg) {
        if (isC2SBidding) { // 实时竞价
            if (biddingListener != null) {
                biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.fail(msg), null);
            }
        } else {
            if (mLoadListener != null) {
                mLoadListener.onAdLoadError(code, msg);
            }
        }
    }

	/**
	 * The class-level lock keeps two splash adapter instances from running startLoadAdForSplash at
	 * the same time.
	 */
	public static synchronized void loadAd(TobidSplashAdapter adapter) {
        adapter.startLoadAdForSplash();
	}

    private void startLoadAdForSplash() {
        // A new request and SDK object are built on every load, replacing any earlier wmSplash
        // without destroying it.
        WMSplashAdRequest wmSplashAdRequest = new WMSplashAdRequest(placementId,userId, null);
        wmSplash = new WMSplashAd((Activity) context, wmSplashAdRequest, new AdListener());
        wmSplash.loadAdOnly();
    }
}
