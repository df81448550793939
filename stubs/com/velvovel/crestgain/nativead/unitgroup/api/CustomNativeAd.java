// Stand-in for the mediation SDK's CustomNativeAd.
package com.velvovel.crestgain.nativead.unitgroup.api;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.velvovel.crestgain.core.api.BaseAd;
import com.velvovel.crestgain.core.api.CMCAdAppInfo;
import com.velvovel.crestgain.nativead.api.CMCNativePrepareInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the native ads the app's custom adapters return; holds the material the adapter sets and the hooks
 * (prepare, clear, notify*) the SDK would call or listen to.
 */
public abstract class CustomNativeAd extends BaseAd {
    protected String mAdSourceType;
    private String title, descriptionText, callToActionText, iconImageUrl, mainImageUrl, adFrom;
    private List<String> imageUrlList;
    private int mainImageWidth, mainImageHeight, nativeInteractionType;
    private View adLogoView;
    private CMCAdAppInfo adAppInfo;
    private Map<String, Object> networkInfoMap = new HashMap<>();

    public void prepare(View view, CMCNativePrepareInfo nativePrepareInfo) {
    }

    public void clear(View view) {
    }

    public void destroy() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public boolean isNativeExpress() {
        return false;
    }

    public boolean isValid() {
        return true;
    }

    public View getAdMediaView(Object... params) {
        return null;
    }

    public ViewGroup getCustomAdContainer() {
        return null;
    }

    public Bitmap getAdLogo() {
        return null;
    }

    public double getAppPrice() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setDescriptionText(String descriptionText) {
        this.descriptionText = descriptionText;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public String getIconImageUrl() {
        return iconImageUrl;
    }

    public void setIconImageUrl(String iconImageUrl) {
        this.iconImageUrl = iconImageUrl;
    }

    public String getMainImageUrl() {
        return mainImageUrl;
    }

    public void setMainImageUrl(String mainImageUrl) {
        this.mainImageUrl = mainImageUrl;
    }

    public void setImageUrlList(List<String> imageUrlList) {
        this.imageUrlList = imageUrlList;
    }

    public void setMainImageWidth(int width) {
        mainImageWidth = width;
    }

    public void setMainImageHeight(int height) {
        mainImageHeight = height;
    }

    public void setNativeInteractionType(int type) {
        nativeInteractionType = type;
    }

    public String getAdFrom() {
        return adFrom;
    }

    public void setAdFrom(String adFrom) {
        this.adFrom = adFrom;
    }

    public void setAdLogoView(View adLogoView) {
        this.adLogoView = adLogoView;
    }

    public CMCAdAppInfo getAdAppInfo() {
        return adAppInfo;
    }

    public void setAdAppInfo(CMCAdAppInfo adAppInfo) {
        this.adAppInfo = adAppInfo;
    }

    public Map<String, Object> getNetworkInfoMap() {
        return networkInfoMap;
    }

    public void setNetworkInfoMap(Map<String, Object> networkInfoMap) {
        this.networkInfoMap = networkInfoMap;
    }

    public void notifyAdImpression() {
    }

    public void notifyAdClicked() {
    }

    public void notifyAdDislikeClick() {
    }

    public void notifyAdVideoStart() {
    }

    public void notifyAdVideoEnd() {
    }

    public void notifyAdVideoVideoPlayFail(String errorCode, String errorMsg) {
    }
}
