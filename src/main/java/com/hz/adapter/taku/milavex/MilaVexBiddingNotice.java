/*
 * Bridges the mediation's bidding callbacks to a MilaVex ad that implements IBidding. The
 * mediation calls notifyBidWin, notifyBidLoss or notifyBidDisplay. Each one logs the event. The
 * win and loss paths then build a parameter map from the caller's entries plus price fields and
 * pass it to the wrapped ad's sendWinNotification or sendLossNotification. The only shared state
 * is the ad given to the constructor, and when it is null, notices are only logged.
 */
package com.hz.adapter.taku.milavex;

import android.util.Log;

import com.milavex.sdk.api.IBidding;
import com.milavex.sdk.api.InterstitialAd;
import com.milavex.sdk.api.NativeUnifiedAd;
import com.milavex.sdk.api.RewardAd;
import com.milavex.sdk.api.SplashAd;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBiddingNotice;
import com.velvovel.crestgain.core.api.CMCInitMediation;

import java.util.HashMap;
import java.util.Map;

/**
 * @description: MilaVex bidding notice
 */
public class MilaVexBiddingNotice implements CMCBiddingNotice {

    private static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
            new byte[]{});


    /**
     * Public and reassignable; may be null, in which case win and loss notices are built but never
     * sent.
     */
    public IBidding gtBaseAd;

    public MilaVexBiddingNotice(IBidding baseAd) {
        this.gtBaseAd = baseAd;
    }

    /**
     * Picks a log label by the ad's runtime type, checking RewardAd, InterstitialAd, SplashAd and
     * NativeUnifiedAd in that order; any other ad gives its toString(), and a null ad gives "".
     */
    private String getAdType() {
        if (gtBaseAd instanceof RewardAd) {
            return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
        } else if (gtBaseAd instanceof InterstitialAd) {
            return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
        } else if (gtBaseAd instanceof SplashAd) {
            return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
        } else if (gtBaseAd instanceof NativeUnifiedAd) {
            return a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
        }
        return gtBaseAd != null ? gtBaseAd.toString() : "";
    }

    @Override
    public void notifyBidLoss(String adnId, double winPrice, Map<String, Object> lossParams) {
        Log.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}) + getAdType() + a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}) + adnId + a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}) + winPrice + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + lossParams);
        // Initial capacity only; the map grows if the caller's entries plus the three added below
        // exceed it.
        Map<String, Object> params = new HashMap<>(4);
        // Map the mediation's loss code to the reason passed on to MilaVex
        String lossReason;
        // adnId is dereferenced here, so a null adnId throws NullPointerException before any
        // notice is sent; the first matching branch wins, and an id matching none leaves the
        // reason empty.
        if (adnId.equals(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            lossReason = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                    new byte[]{});
        } else if (adnId.equals(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            lossReason = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                    new byte[]{});
        } else if (adnId.equals(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            lossReason = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                    new byte[]{});
        } else if (adnId.equals(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            lossReason = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
        } else if (adnId.equals(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            lossReason = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                    new byte[]{});
        } else {
            lossReason = "";
        }
        // Falls back to -1 as the default when no rank can be read from lossParams.
        int rank = CMCInitMediation.getIntFromMap(lossParams, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), -1);


        // Caller entries go in first so the three puts below overwrite any caller values under the
        // same keys.
        if (lossParams != null && !lossParams.isEmpty()) {
            params.putAll(lossParams);
        }
        params.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), winPrice);
        params.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), lossReason);
        params.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), rank);

        if (gtBaseAd != null) {
            gtBaseAd.sendLossNotification(params);
        }
    }


    @Override
    public void notifyBidWin(double winPrice, double secondPrice, Map<String, Object> winParams) {
        Log.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + getAdType() + a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}) + winPrice + a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}) + secondPrice + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + winParams);
        Map<String, Object> params = new HashMap<>();

        if (winParams != null && !winParams.isEmpty()) {
            params.putAll(winParams);
        }
        params.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), winPrice);
        // Math.round returns the nearest long, which is cast to int; for example 123.5 becomes 124
        // and 123.4 becomes 123, while winPrice above stays a double.
        params.put(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), (int) Math.round(secondPrice));

        if (gtBaseAd != null) {
            gtBaseAd.sendWinNotification(params);
        }
    }

    @Override
    public CMCAdConst.CURRENCY getNoticePriceCurrency() {
        // Tells the mediation which currency unit the prices passed to these notices use.
        return CMCAdConst.CURRENCY.RMB_CENT;
    }

    @Override
    public void notifyBidDisplay(boolean isWin, double winPrice) {
        // Display events are only logged; nothing is forwarded to the ad.
        Log.d(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{})
                + getAdType() + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + isWin + a.BfwkOQĀBfwkOQबĀ(new byte[]{},
                new byte[]{}) + winPrice);
    }
}
