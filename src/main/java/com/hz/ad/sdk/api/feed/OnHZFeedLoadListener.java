package com.hz.ad.sdk.api.feed;

import com.hz.ad.sdk.bean.HZAdError;

import java.util.List;

/**
 * 信息流广告加载监听器
 */
public interface OnHZFeedLoadListener {

    void onFeedLoaded(List<HZFeedAd> adList);

    void onFeedLoadFailed(HZAdError error);
}
