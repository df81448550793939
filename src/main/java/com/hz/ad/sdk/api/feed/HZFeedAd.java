/*
 * A single feed ad with the same render, view, listener and destroy methods as a draw ad, but with
 * no per-source status listener.
 */
package com.hz.ad.sdk.api.feed;

import android.app.Activity;
import android.view.View;

import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * feed 广告接口
 */
public interface HZFeedAd {

    void render(Activity activity);

    void render(Activity activity,int adSize);

    View getFeedView();

    void setListener(OnHZFeedListener listener);

    void destroy();

    HZAdInfo getAdInfo();

    public void setLocationId(String locationId);

}
