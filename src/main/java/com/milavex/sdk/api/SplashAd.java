package com.milavex.sdk.api;

/** The SDK's splash ad type; an ad of it takes part in bidding. */
public abstract class SplashAd implements IBidding {
}
