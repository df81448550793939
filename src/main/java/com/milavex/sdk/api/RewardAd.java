package com.milavex.sdk.api;

/** The SDK's reward video ad type; an ad of it takes part in bidding. */
public abstract class RewardAd implements IBidding {
}
