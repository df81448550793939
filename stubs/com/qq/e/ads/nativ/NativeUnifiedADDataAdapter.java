// Stand-in for the GDT ad SDK's self-rendered ad data adapter type (the app takes the wrapped ad data from it).
package com.qq.e.ads.nativ;

public interface NativeUnifiedADDataAdapter {
    NativeUnifiedADData getAdData();
}
