// Stand-in for the Sigmob ad SDK's interstitial ad class (the app only checks ad objects against it).
package com.sigmob.windad.newInterstitial;

public class WindNewInterstitialAd {
}
