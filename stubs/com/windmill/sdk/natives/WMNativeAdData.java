// Stand-in for the ToBid (WindMill) ad SDK's native ad data.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.windmill.sdk.StandInAds;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Collections;
import java.util.List;

/**
 * An express ad whose view is an "Ad" placeholder; render reports render success, binding views reports it
 * exposed. Its material is a title "Ad" and no more.
 */
public class WMNativeAdData {
    private final AdInfo adInfo;
    private final View view;
    private NativeAdInteractionListener interactionListener;

    public interface NativeAdInteractionListener {
        void onADExposed(AdInfo adInfo);

        void onADClicked(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);

        void onADError(AdInfo adInfo, WindMillError error);
    }

    public interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }

    public interface NativeADMediaListener {
        void onVideoLoad();

        void onVideoStart();

        void onVideoPause();

        void onVideoResume();

        void onVideoCompleted();

        void onVideoError(WindMillError error);
    }

    public interface AppInfo {
        String getAppName();

        String getAppPackageName();

        String getAppVersion();

        long getAppPackageSize();

        String getDeveloperName();

        String getPermissionInfoUrl();

        String getPrivacyUrl();

        String getFunctionDescUrl();
    }

    WMNativeAdData(Context context, AdInfo adInfo) {
        this.adInfo = adInfo;
        this.view = StandInAds.placeholder(context, null);
    }

    public boolean isExpressAd() {
        return true;
    }

    public View getExpressAdView() {
        return view;
    }

    public void render() {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onADRenderSuccess(adInfo, view, -1, -2);
                }
            }
        }, false);
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDislikeInteractionCallback(Activity activity, DislikeInteractionCallback callback) {
    }

    public void setMediaListener(NativeADMediaListener listener) {
    }

    public void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews,
                                       View closeView) {
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onADExposed(adInfo);
                }
            }
        }, false);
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

    public String getCTAText() {
        return "";
    }

    public List<WMImage> getImageList() {
        return Collections.emptyList();
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public View getAdChoice() {
        return null;
    }

    public AppInfo getAppInfo() {
        return null;
    }

    public int getInteractionType() {
        return 0;
    }

    public int getAdPatternType() {
        return 1;
    }

    public void destroy() {
        interactionListener = null;
    }
}
