/*
 * Reports the outcome of a client-side bid back to the Noah SDK for one NoahAd. The mediation
 * layer calls notifyBidWin or notifyBidLoss, and each passes the price, truncated to an int, to
 * the ad's matching notification method. A loss is first mapped from the winning network's name to
 * a numeric reason. Either call then drops the ad reference, so only the first notification
 * reaches the SDK. Prices are declared as RMB cents.
 */
package com.hz.adapter.taku.noah;

import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBiddingNotice;
import com.noah.api.NoahAd;

import java.util.Map;

public class NoahBiddingNotice implements CMCBiddingNotice {
    private static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    /**
     * Set to null after the first win or loss notice; a later notice throws inside the try on the
     * null reference and is silently dropped.
     */
    private NoahAd adObject;

    public NoahBiddingNotice(NoahAd ad) {
        adObject = ad;
    }

    @Override
    public void notifyBidWin(double winPrice, double secondPrice, Map<String, Object> extras) {
        Log.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + winPrice +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + secondPrice);
        try {
            // The cast truncates toward zero, so a win price of 123.9 cents is sent as 123.
            int oriPrice = (int) winPrice;
            adObject.sendWinNotification(oriPrice);
        } catch (Exception e) {
        }
        adObject = null;
    }

    @Override
    public void notifyBidLoss(String winnerNetworkName, double winnerPrice, Map<String, Object> extras) {
        Log.i(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + winnerNetworkName +
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + winnerPrice);
        // Map the reported loss code to the reason code expected by Noah
        int lossReason;
        // winnerNetworkName must be non-null: equals is called on it outside the try, so null
        // throws to the caller.
        if (winnerNetworkName.equals(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            lossReason = 3;
        } else if (winnerNetworkName.equals(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))
                || winnerNetworkName.equals(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            lossReason = 1;
        } else if (winnerNetworkName.equals(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}))) {
            lossReason = 2;
        } else {
            // Any winner name that matches none of the names above is reported with reason 5.
            lossReason = 5;
        }
        try {
            int oriPrice = (int) winnerPrice;
            adObject.sendLossNotification(oriPrice, lossReason);
        } catch (Exception e) {
        }
        adObject = null;
    }

    @Override
    public void notifyBidDisplay(boolean isWin, double price) {

    }

    @Override
    public CMCAdConst.CURRENCY getNoticePriceCurrency() {
        // Tells the mediation layer to give win and loss prices in RMB cents, the unit the int
        // casts above send on.
        return CMCAdConst.CURRENCY.RMB_CENT;
    }
}
