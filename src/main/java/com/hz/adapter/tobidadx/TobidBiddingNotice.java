package com.hz.adapter.tobidadx;

import android.util.Log;

import com.velvovel.crestgain.core.api.CMCAdConst;
import com.velvovel.crestgain.core.api.CMCBiddingNotice;
import com.windmill.sdk.banner.WMBannerView;

import java.util.Map;

/**
 * Bidding result notice for ToBid ads (C2S). The ToBid SDK here takes no win/loss report, so the
 * result is only logged; the banner adapter hands in its view, splash and native hand in null.
 */
public class TobidBiddingNotice implements CMCBiddingNotice {
    private static final String TAG = "TobidBiddingNotice";
    private final WMBannerView bannerView;

    public TobidBiddingNotice(WMBannerView bannerView) {
        this.bannerView = bannerView;
    }

    private String adKind() {
        return bannerView != null ? "banner" : "ad";
    }

    @Override
    public void notifyBidWin(double winPrice, double secondPrice, Map<String, Object> extra) {
        Log.i(TAG, adKind() + " bid win: " + winPrice + ", second: " + secondPrice);
    }

    @Override
    public void notifyBidLoss(String winnerNetworkName, double winnerPrice, Map<String, Object> extra) {
        Log.i(TAG, adKind() + " bid loss: " + winnerNetworkName + ", price: " + winnerPrice);
    }

    @Override
    public void notifyBidDisplay(boolean isWin, double price) {
    }

    @Override
    public CMCAdConst.CURRENCY getNoticePriceCurrency() {
        return CMCAdConst.CURRENCY.RMB_CENT;
    }
}
