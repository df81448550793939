// Stand-in for the mediation SDK's load callback handed to custom adapters.
package com.velvovel.crestgain.core.api;

public interface CMCCustomLoadListener {
    void onAdCacheLoaded(BaseAd... baseAds);

    void onAdLoadError(String errorCode, String errorMsg);
}
