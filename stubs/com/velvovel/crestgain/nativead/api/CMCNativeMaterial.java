// Stand-in for the mediation SDK's CMCNativeMaterial.
package com.velvovel.crestgain.nativead.api;

import android.graphics.Bitmap;
import android.view.View;

import com.velvovel.crestgain.core.api.CMCAdAppInfo;
import com.velvovel.crestgain.core.api.CMCShakeViewListener;
import com.velvovel.crestgain.core.api.ICMCThirdPartyMaterial;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The material of the stand-in's placeholder native ad (a title "Ad" and no images, videos or app details). */
public class CMCNativeMaterial implements ICMCThirdPartyMaterial {
    public String getTitle() {
        return "Ad";
    }

    public String getDescriptionText() {
        return "";
    }

    public String getCallToActionText() {
        return "";
    }

    public String getIconImageUrl() {
        return "";
    }

    public String getMainImageUrl() {
        return "";
    }

    public int getMainImageWidth() {
        return 0;
    }

    public int getMainImageHeight() {
        return 0;
    }

    public List<String> getImageUrlList() {
        return Collections.emptyList();
    }

    public View getAdMediaView(Object... params) {
        return null;
    }

    public View getAdIconView() {
        return null;
    }

    public View getAdLogoView() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public String getAdChoiceIconUrl() {
        return "";
    }

    public String getAdFrom() {
        return "";
    }

    public String getAdType() {
        return "1";
    }

    public int getNativeType() {
        return 1;
    }

    public double getVideoDuration() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }

    public String getVideoUrl() {
        return "";
    }

    public double getAppPrice() {
        return 0;
    }

    public int getAppCommentNum() {
        return 0;
    }

    public Double getStarRating() {
        return null;
    }

    public Map<String, Object> getNetworkInfoMap() {
        return new HashMap<>();
    }

    public CMCAdAppInfo getAdAppInfo() {
        return null;
    }

    public int getNativeAdInteractionType() {
        return 0;
    }

    public String getAdvertiserName() {
        return "";
    }

    public View getNativeCustomVideo() {
        return null;
    }

    public int getNativeExpressWidth() {
        return 0;
    }

    public int getNativeExpressHeight() {
        return 0;
    }

    public View getShakeView(int width, int height, CMCShakeViewListener listener) {
        return null;
    }

    public View getSlideView(int width, int height, int repeat, CMCShakeViewListener listener) {
        return null;
    }
}
