/*
 * Reports a client-side bid result to a CMCBiddingListener. obtain builds an instance bound to a
 * listener. noticeBiddingPrice parses the price, wraps slot, cache id and ad in a
 * ToponATBiddingNotice, passes a success result with cache, and then drops the listener so later
 * price notices do nothing. noticeBiddingLose sends a fail result with the error message and keeps
 * the listener. Every method that touches the listener is synchronized except the setter.
 */
package com.hz.adapter.unionad.bidding;

import android.text.TextUtils;

import com.aggmoread.sdk.client.AMError;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.BaseAd;
import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBiddingListener;
import com.velvovel.crestgain.core.api.CMCBiddingResult;
import com.hz.adapter.unionad.LogHelper;

public class ToponAdBiddingForC2S {

    private CMCBiddingListener biddingListener;

    public static ToponAdBiddingForC2S obtain(CMCBiddingListener biddingListener) {
        ToponAdBiddingForC2S bidding = new ToponAdBiddingForC2S();
        bidding.setBiddingListener(biddingListener);
        return bidding;
    }

    public synchronized void noticeBiddingPrice(String price, String slotId, String cacheId, Object adData) {
        noticeBiddingPrice(price, slotId, cacheId, adData, null);
    }

    public synchronized void noticeBiddingLose(AMError error) {
        LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),
                a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        if (biddingListener != null) {
            // A null error yields a fail result whose message is null.
            biddingListener.onC2SBidResult(CMCBiddingResult.fail(error == null ? null : error.msg));
        }
    }

    public synchronized void noticeBiddingPrice(String price, String slotId, String cacheId, Object adData, BaseAd baseAd) {
        LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + biddingListener);
        if (biddingListener != null) {
            LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + price);
            // A null or empty price is replaced by a fixed default string before parsing.
            if (TextUtils.isEmpty(price)) {
                LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),
                        a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                price = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
            }
            double bidPrice;
            // An unparseable price becomes 0, so the bid is still reported as a success, at zero.
            try {
                bidPrice = Double.parseDouble(price);
            } catch (Exception e) {
                e.printStackTrace();
                bidPrice = 0d;
            }
            LogHelper.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}),
                    a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + bidPrice + a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + cacheId);
            // The unit is RMB cents, the same currency the notice reports, and baseAd may be null
            // when the four-argument overload is used.
            biddingListener.onC2SBiddingResultWithCache(CMCBiddingResult.success(bidPrice, cacheId, new ToponATBiddingNotice(slotId, cacheId, adData), CMCAdConst.CURRENCY.RMB_CENT), baseAd);
            biddingListener = null;
        }
    }

    public void setBiddingListener(CMCBiddingListener biddingListener) {
        this.biddingListener = biddingListener;
    }
}
