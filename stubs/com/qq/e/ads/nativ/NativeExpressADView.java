// Stand-in for the GDT ad SDK's express ad view type (the app only reads its bound ad data).
package com.qq.e.ads.nativ;

import com.qq.e.comm.pi.AdData;

public interface NativeExpressADView {
    AdData getBoundData();
}
