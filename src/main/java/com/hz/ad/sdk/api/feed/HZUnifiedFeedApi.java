/*
 * Request interface for feed ads: the base lifecycle plus a load listener, the ad count, the width
 * and height, and a maximum height limit.
 */
package com.hz.ad.sdk.api.feed;

import com.hz.ad.sdk.api.base.HZBaseApi;

public interface HZUnifiedFeedApi extends HZBaseApi {

    void setListener(OnHZFeedLoadListener listener);

    void setAdCount(int adCount);

    void setAdSize(int width, int height);

    void setMaxHeight(int maxHeight);

    boolean isLoaded();

    boolean isVaild();

    void load();

    void destroy();
}
