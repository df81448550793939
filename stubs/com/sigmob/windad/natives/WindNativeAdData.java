// Stand-in for the Sigmob ad SDK's native ad data type (the app only checks ad objects against it).
package com.sigmob.windad.natives;

public interface WindNativeAdData {
}
