// Stand-in for the Kuaishou ad SDK's base ad type (the app only checks ad objects against it).
package com.kwad.sdk.api;

public interface BaseKSAd {
}
