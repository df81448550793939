package com.bytedance.sdk.commonsdk.biz.proguard.feed;

import com.solvenex.ad.common.api.feed.HZFeedAd;
import com.solvenex.common.bean.YWAdError;
import com.solvenex.common.bean.YWAdInfo;

import java.util.List;

/** The result of a feed ad load. */
public interface FeedLoadCallback {
    void onFeedLoaded(List<HZFeedAd> ads);

    void onLoadFailed(YWAdInfo adInfo, YWAdError error);
}
