// Stand-in for the GDT ad SDK's interstitial type (the app only reads details from it).
package com.qq.e.ads.interstitial2;

public interface UnifiedInterstitialAD {
    String getAdNetWorkName();

    int getECPM();

    String getECPMLevel();
}
