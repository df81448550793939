package com.hz.ad.sdk.api.feed;

import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;

/**
 * 信息流广告展示监听器
 */
public interface OnHZFeedListener {

    void onFeedShown(HZAdInfo adInfo);

    void onFeedClicked();

    void onFeedRenderSuccess(float width, float height);

    void onFeedRenderFailed(HZAdError error);

    void onFeedClosed();
}
