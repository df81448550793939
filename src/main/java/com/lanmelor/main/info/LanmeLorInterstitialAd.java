package com.lanmelor.main.info;

/** The network's interstitial ad; the detail parsers read its response by reflection. */
public class LanmeLorInterstitialAd {
}
