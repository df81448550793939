/*
 * Events from one rendered draw ad: render success reports the rendered width and height as
 * floats, and render failure carries an HZAdError instead.
 */
package com.hz.ad.sdk.api.draw;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * 广告展示监听器
 */
public interface OnHZDrawListener {


    void onDrawShown(HZAdInfo info);

    /**
     * 广告被点击时调用
     */
    void onDrawClicked();

    void onDrawRenderSuccess(float width, float height);

    void onDrawRenderFailed(HZAdError error);

    void onDrawClosed();
}
