// Stand-in for the Kuaishou ad SDK's full-screen video ad type (the app only checks ad objects against it).
package com.kwad.sdk.api;

public interface KsFullScreenVideoAd extends BaseKSAd {
}
