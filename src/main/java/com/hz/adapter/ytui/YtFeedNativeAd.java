/*
 * Adapts one native feed ad from the ad SDK to the CustomNativeAd contract of the mediation layer.
 * The content getters read title, description, images, logo, price and app details from the
 * wrapped ad data, and return empty or zero values when that data is null. getAdMediaView attaches
 * videoViewListener so player callbacks become notifyAdVideo calls. prepare registers a container
 * and the click views with the SDK, which turns exposure and click events into notifyAdImpression
 * and notifyAdClicked. destroy releases the ad data and clears the field, after which the getters
 * fall back to their defaults and prepare logs an error and returns.
 */
package com.hz.adapter.ytui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.alliance.ssp.ad.api.NMNativeADEventListener;
import com.alliance.ssp.ad.api.NMPlayerView;
import com.alliance.ssp.ad.api.SAAllianceNativeFeedAdData;
import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;
import com.velvovel.crestgain.core.api.CMCAdAppInfo;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareInfo;
import com.velvovel.crestgain.nativead.unitgroup.api.CustomNativeAd;

import java.util.ArrayList;

public class YtFeedNativeAd extends CustomNativeAd {
    /**
     * Log tag used only by the error log in prepare; the other log calls build their own tag
     * inline.
     */
    private static final String TAG = a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{});
    /**
     * Used for the logo bitmap, the player view and the container layout, and cast to Activity in
     * prepare, so it must be an Activity when prepare runs.
     */
    private Context context;

    /**
     * Set once by the constructor and cleared by destroy; every accessor checks it for null before
     * use.
     */
    private SAAllianceNativeFeedAdData allianceNativeFeedAdData;

    public YtFeedNativeAd(Context context, SAAllianceNativeFeedAdData allianceNativeFeedAdData) {
        this.context = context;
        this.allianceNativeFeedAdData = allianceNativeFeedAdData;
    }

    /**
     * Attached to the SDK player view in getAdMediaView. Only completion, error and start are
     * forwarded to the mediation layer; the other callbacks only log.
     */
    public NMPlayerView.NMAPAdNativeVideoViewListener videoViewListener = new NMPlayerView.NMAPAdNativeVideoViewListener() {
        @Override
        public void onVideoCompleted() {
            Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            notifyAdVideoEnd();
        }

        @Override
        public void onVideoError(int errorCode) {
            Log.e(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}) + errorCode);
            // The numeric error code is passed on as a string, so code 3 is reported as "3".
            notifyAdVideoVideoPlayFail(String.valueOf(errorCode), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onVideoStart() {
            Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            notifyAdVideoStart();
        }

        @Override
        public void onVideoLoading() {
            Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onVideoPause() {
            Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onVideoReady() {
            Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onVideoResume() {
            Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }

        @Override
        public void onVideoStop() {
            Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
        }
    };

    @Override
    public boolean isNativeExpress() {
        // False marks the ad as self-rendered: the host builds its layout from the getters and
        // then hands it to prepare.
        return false;
    }

    @Override
    public void destroy() {
        // Runs the parent teardown first, then releases the SDK data; nulling the field means a
        // second destroy does nothing and later getters return defaults.
        super.destroy();

        if (allianceNativeFeedAdData != null) {
            allianceNativeFeedAdData.destroy();
            allianceNativeFeedAdData = null;
        }
    }

    @Override
    public Bitmap getAdLogo() {
        if (allianceNativeFeedAdData != null) {
            return allianceNativeFeedAdData.getLogoBitmap(context);
        }

        return null;
    }

    @Override
    public View getAdMediaView(Object... objects) {
        if (allianceNativeFeedAdData != null) {
            // This can be null, and the listener is attached only when a view is returned; the
            // caller receives the view or null as given.
            NMPlayerView view = allianceNativeFeedAdData.getNmApAdVideo(context);
            if (view != null) {
                view.setNMApAdNativeVideoviewListener(videoViewListener);
            }
            return view;
        }
        return null;
    }

    @Override
    public double getAppPrice() {
        if (allianceNativeFeedAdData != null) {
            String eCPMStr = allianceNativeFeedAdData.getECPM();
            double eCPM = 0;
            // An empty string returns 0 at once without attempting a parse.
            if (eCPMStr.isEmpty()) {
                return eCPM;
            }
            try {
                // Parsed as an integer, so "150" yields 150.0; any string that fails to parse
                // throws, the exception is caught and printed, and the price stays 0.
                eCPM = Integer.valueOf(eCPMStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return eCPM;
        }
        return 0;
    }

    @Override
    public String getDescriptionText() {
        if (allianceNativeFeedAdData != null) {
            return allianceNativeFeedAdData.getDesc();
        }
        return "";
    }

    @Override
    public String getIconImageUrl() {
        if (allianceNativeFeedAdData != null) {
            return allianceNativeFeedAdData.getIconUrl();
        }
        return "";
    }

    @Override
    public String getMainImageUrl() {
        if (allianceNativeFeedAdData != null) {
            // Only the first URL of the image list is used; a null or empty list yields "".
            if (allianceNativeFeedAdData.getImgUrl() != null && !allianceNativeFeedAdData.getImgUrl().isEmpty()) {
                return allianceNativeFeedAdData.getImgUrl().get(0);
            }
        }
        return "";
    }

    @Override
    public String getTitle() {
        if (allianceNativeFeedAdData != null) {
            return allianceNativeFeedAdData.getTitle();
        }
        return "";
    }

    @Override
    public void prepare(View view, CMCNativePrepareInfo nativePrepareInfo) {
        super.prepare(view, nativePrepareInfo);
        nativePrepareInfo.getMainImageView();
        // The cast requires the prepare info to hold an ArrayList; another List type would throw
        // ClassCastException here.
        ArrayList<View> clickViewList = (ArrayList<View>) nativePrepareInfo.getClickViewList();
        // After destroy nothing is registered and the host view is left unchanged.
        if (allianceNativeFeedAdData == null) {
            Log.e(TAG, a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
            return;
        }

        // Fresh container that fills its parent; the SDK renders into it, and it is then appended
        // to the host view, which must be a ViewGroup for that final cast.
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        // The click views are handed to the SDK, which reports exposure and clicks through this
        // listener; the context cast throws if it is not an Activity.
        allianceNativeFeedAdData.registerPACAViews((Activity) context, frameLayout, clickViewList, new NMNativeADEventListener() {
            @Override
            public void onAdExposed() {
                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                notifyAdImpression();
            }

            @Override
            public void onAdClicked() {
                Log.i(a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}), a.BfwkOQĀBfwkOQबĀ(new byte[]{}, new byte[]{}));
                notifyAdClicked();
            }
        });

        ((ViewGroup) view).addView(frameLayout);
    }

    @Override
    public CMCAdAppInfo getAdAppInfo() {
        // A new object is created on each call, and its getters read the field at call time, so
        // after destroy they return "".
        return new CMCAdAppInfo() {
            @Override
            public String getAppName() {
                if (allianceNativeFeedAdData != null) {
                    // The app name comes from the same SDK field as the package name below.
                    return allianceNativeFeedAdData.getApkName();
                }
                return "";
            }

            @Override
            public String getAppPackageName() {
                if (allianceNativeFeedAdData != null) {
                    return allianceNativeFeedAdData.getApkName();
                }
                return "";
            }

            @Override
            public String getPublisher() {
                if (allianceNativeFeedAdData != null) {
                    return allianceNativeFeedAdData.getAppPublisher();
                }
                return "";
            }

            @Override
            public long getAppSize() {
                // The SDK data is not consulted for size or download count; they are fixed at 0
                // and "".
                return 0;
            }

            @Override
            public String getDownloadCount() {
                return "";
            }

            @Override
            public String getAppVersion() {
                if (allianceNativeFeedAdData != null) {
                    // Version name is passed through unchanged, including a null returned by the
                    // SDK.
                    return allianceNativeFeedAdData.getVersionName();
                }
                return "";

            }

            @Override
            public String getAppPrivacyUrl() {
                if (allianceNativeFeedAdData != null) {
                    return allianceNativeFeedAdData.getPrivacyUrl();
                }
                return "";
            }

            @Override
            public String getAppPermissonUrl() {
                if (allianceNativeFeedAdData != null) {
                    return allianceNativeFeedAdData.getPermissionUrl();
                }
                return "";
            }
        };
    }
}
