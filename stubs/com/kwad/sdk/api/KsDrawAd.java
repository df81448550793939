// Stand-in for the Kuaishou ad SDK's draw (full-screen video feed) ad type.
package com.kwad.sdk.api;

public interface KsDrawAd extends BaseKSAd {
    void setVideoSoundEnable(boolean enable);
}
