// Stand-in for the Meishu ad SDK's interstitial loader class (the app only checks objects against it).
package com.meishu.sdk.core.ad.interstitial;

public class InterstitialAdLoader {
}
