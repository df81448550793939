// Stand-in for the Kuaishou ad SDK's reward video ad type (the app only checks ad objects against it).
package com.kwad.sdk.api;

public interface KsRewardVideoAd extends BaseKSAd {
}
