// Stand-in for the mediation SDK's ICMCThirdPartyMaterial: the texts, images and views of a native ad.
package com.velvovel.crestgain.core.api;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;
import java.util.Map;

public interface ICMCThirdPartyMaterial {
    String getTitle();

    String getDescriptionText();

    String getCallToActionText();

    String getIconImageUrl();

    String getMainImageUrl();

    int getMainImageWidth();

    int getMainImageHeight();

    List<String> getImageUrlList();

    View getAdMediaView(Object... params);

    View getAdIconView();

    View getAdLogoView();

    Bitmap getAdLogo();

    String getAdChoiceIconUrl();

    String getAdFrom();

    String getAdType();

    int getNativeType();

    double getVideoDuration();

    int getVideoWidth();

    int getVideoHeight();

    String getVideoUrl();

    double getAppPrice();

    int getAppCommentNum();

    Double getStarRating();

    Map<String, Object> getNetworkInfoMap();

    CMCAdAppInfo getAdAppInfo();

    int getNativeAdInteractionType();

    String getAdvertiserName();

    View getNativeCustomVideo();

    int getNativeExpressWidth();

    int getNativeExpressHeight();

    View getShakeView(int width, int height, CMCShakeViewListener listener);

    View getSlideView(int width, int height, int repeat, CMCShakeViewListener listener);
}
