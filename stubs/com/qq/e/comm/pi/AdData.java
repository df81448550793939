// Stand-in for the GDT (Tencent) ad SDK's ad data: the details the app reads from a loaded ad.
package com.qq.e.comm.pi;

public interface AdData {
    String getTitle();

    String getDesc();

    int getAdPatternType();

    int getECPM();

    String getECPMLevel();
}
