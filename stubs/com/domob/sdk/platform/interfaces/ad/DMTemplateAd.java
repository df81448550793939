// Stand-in for the Domob ad SDK's template ad type (the app only checks ad objects against it).
package com.domob.sdk.platform.interfaces.ad;

public interface DMTemplateAd {
}
