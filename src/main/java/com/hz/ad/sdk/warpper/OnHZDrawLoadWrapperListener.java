/*
 * Passes draw-ad load results straight through to the wrapped listener and does nothing when that
 * listener is null; it records no stats.
 */
package com.hz.ad.sdk.warpper;

import com.hz.ad.sdk.api.draw.HZDrawAd;
import com.hz.ad.sdk.api.draw.OnHZDrawLoadListener;
import com.hz.ad.sdk.bean.HZAdError;

import java.util.List;

public class OnHZDrawLoadWrapperListener implements OnHZDrawLoadListener {
    private OnHZDrawLoadListener mListener;

    public OnHZDrawLoadWrapperListener(OnHZDrawLoadListener listener) {
        mListener = listener;
    }

    @Override
    public void onDrawLoadFailed(HZAdError hzAdError) {
        if (mListener != null) {
            mListener.onDrawLoadFailed(hzAdError);
        }
    }

    @Override
    public void onDrawLoaded(List<HZDrawAd> hzDrawAds) {
        // The list is handed over as received, without filtering.
        if (mListener != null) {
            mListener.onDrawLoaded(hzDrawAds);
        }
    }
}
