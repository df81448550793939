// Stand-in for the GDT ad SDK's self-rendered ad data type (the app only reads details from it).
package com.qq.e.ads.nativ;

public interface NativeUnifiedADData {
    int getAdPatternType();

    String getECPMLevel();

    int getPictureWidth();

    int getPictureHeight();
}
