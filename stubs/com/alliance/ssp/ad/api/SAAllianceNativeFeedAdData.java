// Stand-in for the alliance SSP ad SDK's native (self-rendered) feed ad.
package com.alliance.ssp.ad.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/** A title "Ad", no images, video or app; registering views reports it exposed. */
public class SAAllianceNativeFeedAdData {
    public String getECPM() {
        return StandInAds.ECPM;
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDesc() {
        return "";
    }

    public String getIconUrl() {
        return "";
    }

    public List<String> getImgUrl() {
        return Collections.emptyList();
    }

    public Bitmap getLogoBitmap(Context context) {
        return null;
    }

    public NMPlayerView getNmApAdVideo(Context context) {
        return null;
    }

    public String getApkName() {
        return "";
    }

    public String getAppPublisher() {
        return "";
    }

    public String getVersionName() {
        return "";
    }

    public String getPrivacyUrl() {
        return "";
    }

    public String getPermissionUrl() {
        return "";
    }

    public void registerPACAViews(Activity activity, ViewGroup container, List<View> clickViews,
                                  final NMNativeADEventListener listener) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                listener.onAdExposed();
            }
        });
    }

    public void destroy() {
    }
}
