// Stand-in for the Domob ad SDK's native ad type (the app only checks ad objects against it).
package com.domob.sdk.platform.interfaces.nativead;

public interface DMNativeAd {
}
