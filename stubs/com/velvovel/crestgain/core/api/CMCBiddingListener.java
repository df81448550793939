// Stand-in for the mediation SDK's client-side bidding result callback.
package com.velvovel.crestgain.core.api;

public interface CMCBiddingListener {
    void onC2SBidResult(CMCBiddingResult result);

    void onC2SBiddingResultWithCache(CMCBiddingResult result, BaseAd baseAd);
}
