package com.milavex.sdk.api;

/** The SDK's interstitial ad type; an ad of it takes part in bidding. */
public abstract class InterstitialAd implements IBidding {
}
