/*
 * Connects a mediation framework's custom native ad slot to the WindMill native ad SDK.
 * loadCustomNetworkAd reads the app and placement ids from serverInfo and the size and user id
 * from localInfo. It then posts to the main thread, where TobidUtil starts the SDK and loadAd
 * builds a WMNativeAd request. AdListener wraps the returned ads in TobidNativeAd objects. A plain
 * load reports them through mLoadListener, but once startBiddingRequest has set isC2SBidding, the
 * same load reports prices to the stored biddingListener instead.
 */
package com.hz.adapter.tobidadx;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBidRequestInfoListener;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.velvovel.crestgain.core.api.CMCCustomLoadListener;
import com.velvovel.crestgain.core.api.CMCInitMediation;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAdapter;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TobidNativeAdapter extends CustomNativeAdapter {
    private static final String Tag = "TobidNativeAdapter";
    /**
     * Both are read from localInfo on each load, but only width goes into the request options;
     * height is stored and never read.
     */
    private int width;
    private int height;
    private Context context;
    /**
     * Replaced on every load and read back by AdListener at callback time, so a callback always
     * sees the newest request object.
     */
    private WMNativeAd nativeExpressAd;
    /**
     * Reused across loads: each successful load clears and refills it, and destory clears it.
     */
    private List<TobidNativeAd> nativeAdList = new ArrayList<>();
    public String bidToken = "";
    /**
     * Written by startBiddingRequest and read later in the main-thread runnable and the load
     * callbacks, so volatile makes the write visible there. Nothing resets it to false, so after
     * one bid every later load on this instance takes the bidding path.
     */
    private volatile boolean isC2SBidding = false;
    private String placementId = "";
    private String userId = "";
    private CMCBiddingListener biddingListener;
    @Override
    public String getNetworkName() {
        // The same name is used as the log tag in getBidRequestInfo.
        return a.BfwkOQĀBfwkOQबĀ(new byte[]{96, 46, 57, 118, 41, 117, 16, 125}, new byte[]{19, 88, 92, 6, 71, 24});
    }

    @Override
    public void destory() {
        // Only drops references, with no SDK release call; the list object stays usable for a
        // later load.
        nativeAdList.clear();
        if (nativeExpressAd != null) {
            nativeExpressAd = null;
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

    /**
     * Non-static so that callbacks read the adapter's current nativeExpressAd, context and
     * isC2SBidding.
     */
    public class AdListener implements WMNativeAd.NativeAdLoadListener {
        @Override
        public void onFeedAdLoad(String placementId) {
            // Ads are taken from the adapter's current request object, not from the callback; the
            // placementId argument is only used to match cached prices. A null or empty list
            // reports nothing to either listener.
            List<WMNativeAdData> nativeADDataList = nativeExpressAd.getNativeADDataList();
            if (nativeADDataList != null && !nativeADDataList.isEmpty()) {
                nativeAdList.clear();
                for (WMNativeAdData adData : nativeADDataList) {
                    // Each wrapper receives the bidding flag as it stood when the load finished.
                    nativeAdList.add(new TobidNativeAd(context, adData, isC2SBidding));
                }
                // The array is built before the branch but is only used by the plain-load path.
                TobidNativeAd[] nativeAdArray = new TobidNativeAd[nativeAdList.size()];
                nativeAdArray = nativeAdList.toArray(nativeAdArray);
                if (isC2SBidding && nativeExpressAd != null) {
                    // 回传出价
                    for (TobidNativeAd failedBidNativeAd : nativeAdList) {
                        // Fallback price text, used when no cached AdInfo matches the placement.
                        String ecpm = a.BfwkOQĀBfwkOQबĀ(new byte[]{125, -94, -71}, new byte[]{12, -33, -33, 71, 95, 119, -1, 110});
                        // If several cache entries share the placement, the last match's eCPM
                        // wins.
                        if (nativeExpressAd.checkValidAdCaches() != null && !nativeExpressAd.checkValidAdCaches().isEmpty()) {
                            for (AdInfo info : nativeExpressAd.checkValidAdCaches()) {
                                if (info.getPlacementId().equals(placementId)) {
                                    ecpm = info.geteCPM();
                                }
                            }
                        }
                        // The price text goes through Double.parseDouble, so non-numeric text
                        // throws out of this callback. The current time in milliseconds serves as
                        // the result id, and the currency is RMB_CENT.
                        biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(Double.parseDouble(ecpm), System.currentTimeMillis() + "", new TobidBiddingNotice(null), CMCAdConst.CURRENCY.RMB_CENT), failedBidNativeAd);
                    }
                } else {
                    // A plain load hands all ads over at once, for example two loaded ads as a
                    // two-element array.
                    if (mLoadListener != null) {
                        mLoadListener.onAdCacheLoaded(nativeAdArray);
                    }
                }
            }
        }

        @Override
        public void onError(WindMillError windMillError, String placementId) {
            // The numeric SDK code becomes a string; onAdLoadError decides which listener receives
            // it.
            onAdLoadError(String.valueOf(windMillError.getErrorCode()), windMillError.getMessage());
        }
    }

    /**
     * The listener and flag are set before loading, so every callback of this load reports through
     * biddingListener. It returns true at once because the outcome arrives asynchronously.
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

        // Kept for startLoadAdForNative and for building the TobidNativeAd wrappers.
        this.context = context;
        final String appId = CMCInitMediation.getStringFromMap(serverInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{20, 80, 2, 54, 85, 75, 43, 110, 2, 106, 54, 82, 73, 121, 28}, new byte[]{71, 60, 119, 19, 54, 38}));
        placementId = CMCInitMediation.getStringFromMap(serverInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{26, 80, 7, 56, 74, 75, 45, 110, 5, 105, 49, 88, 67}, new byte[]{79, 60, 114, 17, 32, 49}));
        bidToken = CMCInitMediation.getStringFromMap(serverInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{96, 67, 121, 83, 123, 84, 122, 84, 116, 117, 120, 75, 109, 3, 115}, new byte[]{19, 33, 28, 56, 31, 57}));
        width = CMCInitMediation.getIntFromMap(localInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{89, -70, -39, -84, -70}, new byte[]{48, -52, -71, -56, -87, -100}));
        height = CMCInitMediation.getIntFromMap(localInfo, a.BfwkOQĀBfwkOQबĀ(new byte[]{92, -91, -31}, new byte[]{49, -56, -100, -68, -32}));

        // Both ids are required; if either is empty the error is reported at once and no SDK work
        // is posted.
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(placementId)) {
            //load Ad
            try {
                // userId changes only when the value is a String; otherwise it keeps the previous
                // load's value or stays empty.
                Object obj = localInfo.get(a.BfwkOQĀBfwkOQबĀ(new byte[]{11, -85, 121, 113, 60, 97}, new byte[]{100, -59, 13, 10, 74, 48, -84, -26}));
                if (obj instanceof String) {
                    userId = obj.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

          
            // SDK start and load run on the main thread. Any Throwable there is reported with an
            // empty error code.
            postOnMainThread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        TobidUtil.initSdk(context, appId);
                        loadAd(TobidNativeAdapter.this);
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
     * In bidding mode the error code is dropped and a fail result with no cached ad goes to
     * biddingListener. Otherwise code and message go to mLoadListener. A null listener drops the
     * error silently.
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
	 * static synchronized locks on the class, so two instances of this adapter never run
	 * startLoadAdForNative at the same time.
	 */
	public static synchronized void loadAd(TobidNativeAdapter adapter) {
        adapter.startLoadAdForNative();
	}

    private void startLoadAdForNative() {
        // The first option key carries the stored width and the second is fixed at 0.
        Map<String, Object> option = new HashMap<>();
        option.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{12, -72, 60, 117, -20, 27, -78, 93, 3, -2, 55, 77}, new byte[]{99, -109, 94, 28, -123, 104}), width);
        option.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{12, -79, 32, 115, -20}, new byte[]{99, -54, 78, 30, -43, 43}), 0);
        WMNativeAdRequest mNativeAdRequest = new WMNativeAdRequest(placementId,userId,1,option);
        nativeExpressAd = new WMNativeAd(context, mNativeAdRequest);
        nativeExpressAd.loadAd(new AdListener());
    }
}
