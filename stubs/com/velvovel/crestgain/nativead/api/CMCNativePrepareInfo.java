// Stand-in for the mediation SDK's CMCNativePrepareInfo: the views of a rendered native ad.
package com.velvovel.crestgain.nativead.api;

import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

public class CMCNativePrepareInfo {
    private View titleView, descView, iconView, mainImageView, ctaView, adFromView, adLogoView, closeView;
    private List<View> clickViewList, appInfoClickViewList, permissionClickViewList, privacyClickViewList;
    private FrameLayout.LayoutParams choiceViewLayoutParams;

    public void setTitleView(View v) {
        titleView = v;
    }

    public void setDescView(View v) {
        descView = v;
    }

    public void setIconView(View v) {
        iconView = v;
    }

    public void setMainImageView(View v) {
        mainImageView = v;
    }

    public View getMainImageView() {
        return mainImageView;
    }

    public void setCtaView(View v) {
        ctaView = v;
    }

    public void setAdFromView(View v) {
        adFromView = v;
    }

    public void setAdLogoView(View v) {
        adLogoView = v;
    }

    public void setCloseView(View v) {
        closeView = v;
    }

    public View getCloseView() {
        return closeView;
    }

    public void setClickViewList(List<View> views) {
        clickViewList = views;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setAppInfoClickViewList(List<View> views) {
        appInfoClickViewList = views;
    }

    public void setPermissionClickViewList(List<View> views) {
        permissionClickViewList = views;
    }

    public void setPrivacyClickViewList(List<View> views) {
        privacyClickViewList = views;
    }

    public void setChoiceViewLayoutParams(FrameLayout.LayoutParams params) {
        choiceViewLayoutParams = params;
    }

    public FrameLayout.LayoutParams getChoiceViewLayoutParams() {
        return choiceViewLayoutParams;
    }
}
