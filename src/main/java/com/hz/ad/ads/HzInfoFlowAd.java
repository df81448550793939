/*
 * Adapts the feed ad API by forwarding each call to an HnFeedAd created in the constructor,
 * wrapping the load listener first. Besides forwarding, load records the current time with
 * AdBizStatManager. Each method skips the delegate when it is null, and queries then return false
 * or null.
 */
package com.hz.ad.ads;

import android.content.Context;

import com.hz.ad.sdk.api.feed.HZUnifiedFeedApi;
import com.hz.ad.sdk.api.feed.OnHZFeedLoadListener;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.hn.HnFeedAd;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.warpper.OnHZFeedLoadWarpperListener;

public class HzInfoFlowAd implements HZUnifiedFeedApi {
    /**
     * Public and mutable, hence the null check in every method.
     */
    public HZUnifiedFeedApi mHZUnifiedFeedApi;
    public String mPlaceId;

    public HzInfoFlowAd(Context context, String palceId, String strategy) {
        mPlaceId = palceId;
        mHZUnifiedFeedApi = new HnFeedAd(context, palceId, strategy);
    }

    @Override
    public void setListener(OnHZFeedLoadListener loadListener) {
        if (mHZUnifiedFeedApi != null) {
            // Only the load listener is wrapped; unlike the draw ad, no source-status wrapper is
            // installed here.
            mHZUnifiedFeedApi.setListener(new OnHZFeedLoadWarpperListener(loadListener));
        }
    }

    @Override
    public void setAdCount(int count) {
        if (mHZUnifiedFeedApi != null) {
            mHZUnifiedFeedApi.setAdCount(count);
        }
    }

    @Override
    public void setAdSize(int width, int height) {
        if (mHZUnifiedFeedApi != null) {
            mHZUnifiedFeedApi.setAdSize(width, height);
        }
    }

    @Override
    public void setMaxHeight(int height) {
        if (mHZUnifiedFeedApi != null) {
            mHZUnifiedFeedApi.setMaxHeight(height);
        }
    }

    @Override
    public void load() {
        if (mHZUnifiedFeedApi != null) {
            mHZUnifiedFeedApi.load();
            // The timestamp is taken after the delegate's load returns, and only when a delegate
            // exists, so a call that did nothing records no time.
            AdBizStatManager.getInstance().setLoadInfoFlowTime(System.currentTimeMillis());
        }
    }

    @Override
    public void destroy() {
        if (mHZUnifiedFeedApi != null) {
            mHZUnifiedFeedApi.destroy();
        }
    }

    @Override
    public boolean isVaild() {
        if (mHZUnifiedFeedApi != null) {
            return mHZUnifiedFeedApi.isVaild();
        }
        return false;
    }

    @Override
    public boolean isLoaded() {
        if (mHZUnifiedFeedApi != null) {
            return mHZUnifiedFeedApi.isLoaded();
        }
        return false;
    }

    @Override
    public HZAdInfo getCacheTopAdInfo() {
        if (mHZUnifiedFeedApi != null) {
            return mHZUnifiedFeedApi.getCacheTopAdInfo();
        }
        return null;
    }
}
