// Stand-in for the mediation SDK's custom adapter base (the part shared by the Custom*Adapter classes).
package com.velvovel.crestgain.core.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/** Network names, load/bidding entry points, the load listener and main-thread posting. */
public abstract class CMCBaseAdAdapter {
    protected CMCCustomLoadListener mLoadListener;
    /** Set by the SDK before it asks an adapter to bid. */
    protected CMCBiddingListener mBiddingListener;
    private final Map<String, Object> networkInfoMap = new HashMap<>();

    public abstract String getNetworkName();

    public abstract String getNetworkPlacementId();

    public abstract String getNetworkSDKVersion();

    public abstract void loadCustomNetworkAd(Context context, Map<String, Object> serverExtra,
                                             Map<String, Object> localExtra);

    public abstract void destory();

    public boolean isAdReady() {
        return false;
    }

    public boolean startBiddingRequest(Context context, Map<String, Object> serverExtra,
                                       Map<String, Object> localExtra, CMCBiddingListener biddingListener) {
        return false;
    }

    public void getBidRequestInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra,
                                  CMCBidRequestInfoListener listener) {
    }

    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        return false;
    }

    public Map<String, Object> getNetworkInfoMap() {
        return networkInfoMap;
    }

    public String getUserId() {
        return "";
    }

    public String getUserCustomData() {
        return "";
    }

    public void postOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
