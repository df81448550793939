// Stand-in for the GDT ad SDK's splash type (the app only reads details from it).
package com.qq.e.ads.splash;

public interface SplashAD {
    String getAdNetWorkName();

    String getECPMLevel();
}
