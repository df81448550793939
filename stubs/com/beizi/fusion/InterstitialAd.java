// Stand-in for the BeiZi ad SDK's interstitial class (the app only checks ad objects against it).
package com.beizi.fusion;

public class InterstitialAd {
}
