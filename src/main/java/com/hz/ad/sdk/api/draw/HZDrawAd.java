/*
 * A single draw ad that is rendered into an Activity, optionally with a size value, and then
 * exposes its view through getFeedView. Display events go to an OnHZDrawListener, and per-source
 * status goes to a wrapper listener.
 */
package com.hz.ad.sdk.api.draw;

import android.app.Activity;
import android.view.View;

import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.warpper.OnHZSourceWrapperListener;

/**
 * draw 广告接口
 */
public interface HZDrawAd {

    void render(Activity activity);

    void render(Activity activity,int adSize);

    View getFeedView();

    void setListener(OnHZDrawListener listener);

    void setAdSourceListener(OnHZSourceWrapperListener listener);

    void destroy();

    HZAdInfo getAdInfo();

    public void setLocationId(String locationId);

}
