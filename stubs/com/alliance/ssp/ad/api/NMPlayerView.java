// Stand-in for the alliance SSP ad SDK's native video view (the stand-in's ads have no video).
package com.alliance.ssp.ad.api;

import android.content.Context;
import android.widget.FrameLayout;

public class NMPlayerView extends FrameLayout {
    public interface NMAPAdNativeVideoViewListener {
        void onVideoLoading();

        void onVideoReady();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoStop();

        void onVideoCompleted();

        void onVideoError(int errorCode);
    }

    public NMPlayerView(Context context) {
        super(context);
    }

    public void setNMApAdNativeVideoviewListener(NMAPAdNativeVideoViewListener listener) {
    }
}
