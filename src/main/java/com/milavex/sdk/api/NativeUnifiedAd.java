package com.milavex.sdk.api;

/** The SDK's native unified ad type; an ad of it takes part in bidding. */
public abstract class NativeUnifiedAd implements IBidding {
}
