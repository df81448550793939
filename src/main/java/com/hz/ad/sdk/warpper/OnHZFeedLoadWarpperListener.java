package com.hz.ad.sdk.warpper;

import com.hz.ad.sdk.api.feed.HZFeedAd;
import com.hz.ad.sdk.api.feed.OnHZFeedLoadListener;
import com.hz.ad.sdk.bean.HZAdError;

import java.util.List;

/**
 * Pass-through only, like OnHZDrawLoadWrapperListener: the feed stats are taken per ad by
 * OnHZFeedWarpperListener.
 */
public class OnHZFeedLoadWarpperListener implements OnHZFeedLoadListener {
    private OnHZFeedLoadListener mListener;

    public OnHZFeedLoadWarpperListener(OnHZFeedLoadListener listener) {
        mListener = listener;
    }

    @Override
    public void onFeedLoaded(List<HZFeedAd> adList) {
        if (mListener != null) {
            mListener.onFeedLoaded(adList);
        }
    }

    @Override
    public void onFeedLoadFailed(HZAdError error) {
        if (mListener != null) {
            mListener.onFeedLoadFailed(error);
        }
    }
}
