// Stand-in for the mediation SDK's per-ad-source status listener.
package com.velvovel.crestgain.core.api;

public interface CMCAdSourceStatusListener {
    void onAdSourceAttempt(CMCAdInfo adInfo);

    void onAdSourceLoadFilled(CMCAdInfo adInfo);

    void onAdSourceLoadFail(CMCAdInfo adInfo, AdError adError);

    void onAdSourceBiddingAttempt(CMCAdInfo adInfo);

    void onAdSourceBiddingFilled(CMCAdInfo adInfo);

    void onAdSourceBiddingFail(CMCAdInfo adInfo, AdError adError);
}
