// Stand-in for the Noah ad SDK's native ad.
package com.noah.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.noah.api.delegate.IVideoLifeCallback;
import com.noah.common.Image;

import java.util.Collections;
import java.util.List;

/**
 * Loads at once; its assets are a title "Ad" and nothing else; its express view is an "Ad" placeholder;
 * registering views reports it shown.
 */
public class NativeAd extends NoahAd {
    private final AdListener listener;
    private INativeInteractionListener interactionListener;

    private NativeAd(Context context, AdListener listener) {
        super(context);
        this.listener = listener;
    }

    public interface AdListener {
        void onAdLoaded(NativeAd ad);

        void onAdLoaded(List<NativeAd> ads);

        void onAdError(AdError adError);

        void onAdShown(NativeAd ad);

        void onAdClicked(NativeAd ad);

        void onAdClosed(NativeAd ad);

        void onAdEvent(NativeAd ad, int eventId, Object extra);

        void onDownloadStatusChanged(NativeAd ad, int status);
    }

    public static class NativeAssets {
        public String getTitle() {
            return "Ad";
        }

        public String getDescription() {
            return "";
        }

        public String getCallToAction() {
            return "";
        }

        public Image getIcon() {
            return null;
        }

        public List<Image> getCovers() {
            return Collections.emptyList();
        }

        public Bitmap getAdLogo() {
            return null;
        }

        public boolean isAppAd() {
            return false;
        }
    }

    public static void getAd(Context context, String slotId, RequestInfo requestInfo, final AdListener listener) {
        final NativeAd ad = new NativeAd(context, listener);
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoaded(ad);
            }
        });
    }

    public NativeAssets getAdAssets() {
        return new NativeAssets();
    }

    public String getAdnName() {
        return "stand-in";
    }

    public void setNativeInteractionListener(INativeInteractionListener listener) {
        interactionListener = listener;
    }

    public void setVideoLifeCallBack(IVideoLifeCallback callback) {
    }

    /** The stand-in's ads are not app ads, so there are no download details to report. */
    public void fetchDownloadApkInfo(IFetchDownloadApkInfoCallback callback) {
    }

    public View getView(Activity activity) {
        return placeholder(activity);
    }

    public void registerViewForInteraction(NativeAdView view, List<View> clickViews, List<View> creativeViews) {
        post(new Runnable() {
            @Override
            public void run() {
                if (interactionListener != null) {
                    interactionListener.onAdShown(NativeAd.this);
                } else {
                    listener.onAdShown(NativeAd.this);
                }
            }
        });
    }
}
