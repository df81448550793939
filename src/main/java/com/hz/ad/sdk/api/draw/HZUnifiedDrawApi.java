/*
 * Request interface for draw ads: the base lifecycle plus a load listener that receives HZDrawAd
 * lists, a per-source status listener, and the ad count and size for the request.
 */
package com.hz.ad.sdk.api.draw;

import com.hz.ad.sdk.api.base.HZBaseApi;
import com.hz.ad.sdk.api.base.OnHZSourceStatusListener;

public interface HZUnifiedDrawApi extends HZBaseApi {

    void setListener(OnHZDrawLoadListener listener);

    void setAdSourceListener(OnHZSourceStatusListener listener);

    void setAdCount(int adCount);

    void setAdSize(int width, int height);

    boolean isLoaded();

    boolean isVaild();

    void load();

    void destroy();
}
