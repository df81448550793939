/*
 * Receives a bid outcome from the bidding framework and forwards it to the ad object. A loss calls
 * notifyBidFail and a win calls notifyBidSuccess, each with the price rounded to an int, and
 * prices are reported in RMB cents. After a win or a loss the ad reference is cleared, so a later
 * outcome call on the same notice no longer reaches the ad.
 */
package com.hz.adapter.unionad.bidding;

import android.text.TextUtils;

import com.aggmoread.sdk.client.AMAdInterface;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBiddingNotice;
import com.hz.adapter.unionad.AMTInitManager;
import com.hz.adapter.unionad.LogHelper;

import java.util.Map;

public class ToponATBiddingNotice implements CMCBiddingNotice {
    public static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    private String slotId;
    private String cacheId;
    private Object adData;

    public ToponATBiddingNotice(){}

    public ToponATBiddingNotice(String slotId, String cacheId, Object adData) {
        this.slotId = slotId;
        this.cacheId = cacheId;
        this.adData = adData;
    }

    @Override
    public CMCAdConst.CURRENCY getNoticePriceCurrency() {
        return CMCAdConst.CURRENCY.RMB_CENT;
    }

    @Override
    public void notifyBidLoss(String s, double v, Map<String, Object> map) {
        LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + s + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + v);
        if (!TextUtils.isEmpty(slotId)) {
            // The cached bid info keyed by slot and cache id is removed only on a loss; an empty
            // slot id skips this step.
            AMTInitManager.getInstance().removeATBiddingInfo(slotId, cacheId);
        }
        if (adData != null) {
            try {
                // Math.round gives the nearest long and the cast narrows it to int, so 12.5
                // becomes 13.
                int intValue = (int) Math.round(v);
                if (adData instanceof AMAdInterface) {
                    ((AMAdInterface) adData).notifyBidFail(intValue, 1, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared even when the ad is not an AMAdInterface, so no second outcome is sent to it.
        adData = null;
    }

    @Override
    public void notifyBidWin(double v, double v1, Map<String, Object> map) {
        LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + v);
        if (adData != null) {
            try {
                int intValue = (int) Math.round(v);
                if (adData instanceof AMAdInterface) {
                    ((AMAdInterface) adData).notifyBidSuccess(intValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        adData = null;
    }

    @Override
    public void notifyBidDisplay(boolean b, double v) {
        // Display notices are only logged and change no state.
        LogHelper.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + b + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + v);
    }
}
