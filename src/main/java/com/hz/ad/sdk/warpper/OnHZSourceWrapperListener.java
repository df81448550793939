/*
 * Wraps an ad source status listener. Each callback logs the ad source id and is forwarded to the
 * wrapped listener if one is set. Failures are also reported through HZAdStat.adError under the ad
 * space type given at construction. Every bidding failure is reported, but a load failure only
 * when the ad info marks it as bidding. Every callback reads hzAdInfo, so callers must pass a
 * non-null value.
 */
package com.hz.ad.sdk.warpper;

import android.util.Log;

import com.hz.ad.sdk.api.base.OnHZSourceStatusListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.HZAdStat;

public class OnHZSourceWrapperListener implements OnHZSourceStatusListener {

    private static final String TAG = "广告源回调";

    /**
     * Ad space label passed as the first argument of every error report.
     */
    private String adSpaceType;

    /**
     * Wrapped listener; when it is null, callbacks are only logged and reported.
     */
    private OnHZSourceStatusListener listener;

    public OnHZSourceWrapperListener(String adSpaceType, OnHZSourceStatusListener listener) {
        this.adSpaceType = adSpaceType;
        this.listener = listener;

    }


    @Override
    public void onAdSourceAttempt(HZAdInfo hzAdInfo) {
        Log.d(TAG, "onAdSourceAttempt ===>" + hzAdInfo.getAdSourceId());
        if (listener != null) {
            listener.onAdSourceAttempt(hzAdInfo);
        }
    }

    @Override
    public void onAdSourceBiddingAttempt(HZAdInfo hzAdInfo) {
        Log.d(TAG, "onAdSourceBiddingAttempt ===>" + hzAdInfo.getAdSourceId());
        if (listener != null) {
            listener.onAdSourceBiddingAttempt(hzAdInfo);
        }

    }

    @Override
    public void onAdSourceBiddingFail(HZAdInfo hzAdInfo, HZAdError hzAdError) {
        // The ad is forwarded before the error is reported, and the ad source id is passed as the
        // source argument of the report.
        Log.d(TAG, "onAdSourceBiddingFail ===>" + hzAdInfo.getAdSourceId() + ", " + hzAdError.printStackTrace());
        if (listener != null) {
            listener.onAdSourceBiddingFail(hzAdInfo, hzAdError);
        }
        HZAdStat.adError(adSpaceType, hzAdInfo.getNetworkPlacementId(), hzAdInfo.getAdSourceId(), hzAdInfo.getHzPlaceId(), hzAdError);

    }

    @Override
    public void onAdSourceBiddingFilled(HZAdInfo hzAdInfo) {
        Log.d(TAG, "onAdSourceBiddingFilled ===>" + hzAdInfo.getAdSourceId());
        if (listener != null) {
            listener.onAdSourceBiddingFilled(hzAdInfo);
        }
    }

    @Override
    public void onAdSourceLoadFail(HZAdInfo hzAdInfo, HZAdError hzAdError) {
        Log.d(TAG, "onAdSourceLoadFail ===>" + hzAdInfo.getAdSourceId() + ", " + hzAdError.printStackTrace());
        if (listener != null) {
            listener.onAdSourceLoadFail(hzAdInfo, hzAdError);
        }
        // A load failure that is not bidding is logged and forwarded but not reported as an error.
        if (hzAdInfo.isBidding()) {
            HZAdStat.adError(adSpaceType, hzAdInfo.getNetworkPlacementId(), hzAdInfo.getAdSourceId(), hzAdInfo.getHzPlaceId(), hzAdError);
        }

    }

    @Override
    public void onAdSourceLoadFilled(HZAdInfo hzAdInfo) {
        Log.d(TAG, "onAdSourceLoadFilled ===>" + hzAdInfo.getAdSourceId());
        if (listener != null) {
            listener.onAdSourceLoadFilled(hzAdInfo);
        }
    }
}
