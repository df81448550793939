/*
 * Wraps a publisher banner listener: each callback is forwarded to it when it is non-null and also
 * drives stat reporting through HZAdStat. onBannerShown stores the ad info and show time that
 * later click and close stats read, and onBannerLoaded records load timing measured from
 * AdBizStatManager's banner load start. Failures report error stats built from the stored ad info.
 * Clicks are counted once per ad uuid and need ad info from onBannerShown or setHzAdInfo before a
 * click arrives.
 */
package com.hz.ad.sdk.warpper;

import android.util.Log;

import com.hz.ad.sdk.api.banner.OnHZBannerClickListener;
import com.hz.ad.sdk.api.banner.OnHZBannerListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.stat.api.HZReport;
import com.hz.stat.base.IEventListener;

/**
 * @ClassName OnHZBannerWarpperListener
 */
public class OnHZBannerWarpperListener implements OnHZBannerListener, OnHZBannerClickListener {
    private OnHZBannerListener mListener;
    private HZAdInfo mHzAdInfo;
    private long showTime;
    private long loadedTime;
    private long loadSuccessTime;
    private String uuid;

    public OnHZBannerWarpperListener(OnHZBannerListener listener) {
        mListener = listener;
    }

    /**
     * A click stat is logged only when isNeedInsertClicked is false, and only once per ad uuid:
     * two clicks on the same uuid give one stat. The duration runs from the show time to now, and
     * with no show recorded showTime becomes now, so the duration is about 0. Either way the call
     * ends in onBannerClicked for the event report and forwarding.
     */
    @Override
    public void onBannerClick(boolean isNeedInsertClicked) {
        if (!isNeedInsertClicked) {
            if (!mHzAdInfo.getUuid().equals(uuid)) {
                uuid = mHzAdInfo.getUuid();
                if (showTime <= 0) {
                    showTime = System.currentTimeMillis();
                }
                long startTime = showTime;
                long endTime = System.currentTimeMillis();
                HZAdStat.addAdStat("banner", mHzAdInfo, "HZ_AD_STAT_NODE_CLICK", endTime - startTime, startTime, endTime);
            }
        }
        onBannerClicked();
    }

    @Override
    public void onBannerClicked() {
        // Reports a click event through HZReport; its success and failure callbacks only log the
        // outcome.
        HZReport.addEventAction(6, "5", new IEventListener() {
            @Override
            public void onSuccess(String result) {
                Log.d("huwei", "event success ===>" + result);
            }

            @Override
            public void onFail(String errMsg) {
                Log.d("huwei", "event fail ===>" + errMsg);
            }
        });
        if (mListener != null) {
            mListener.onBannerClicked();
        }
    }

    @Override
    public void onBannerClosed() {
        // Close duration is measured from the last show; with no prior show it falls back to now,
        // which makes the duration zero.
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long startTime = showTime;
        long endTime = System.currentTimeMillis();
        HZAdStat.addAdStat("banner", mHzAdInfo, "HZ_AD_STAT_NODE_CLOSE", endTime - startTime, startTime, endTime);
        if (mListener != null) {
            mListener.onBannerClosed();
        }
    }

    @Override
    public void onBannerLoadFailed(HZAdError hzAdError) {
        // Forwards first, then reports the error. Missing ad info leaves the network placement id,
        // platform name and placement as empty strings, and a null network type leaves only the
        // platform name empty.
        if (mListener != null) {
            mListener.onBannerLoadFailed(hzAdError);
        }
        String networkId = (mHzAdInfo != null) ? mHzAdInfo.getNetworkPlacementId() : "";
        String platformId = "";
        if (mHzAdInfo != null) {
            if (mHzAdInfo.getNetworkType() != null) {
                platformId = mHzAdInfo.getNetworkType().getName();
            }
        }
        String hzPlacementId = (mHzAdInfo != null) ? mHzAdInfo.getHzPlaceId() : "";
        HZAdStat.adError("banner", networkId, platformId, hzPlacementId, hzAdError);
    }

    @Override
    public void onBannerLoaded() {
        if (mListener != null) {
            mListener.onBannerLoaded();
        }
        // loadedTime is the span from AdBizStatManager's banner load start to now: a start of 1000
        // and a now of 1450 give 450. Both fields stay 0 until a load is reported and keep their
        // last values afterwards.
        loadSuccessTime = System.currentTimeMillis();
        loadedTime = loadSuccessTime - AdBizStatManager.getInstance().getLoadBannerTime();
    }

    @Override
    public void onBannerShowFailed(HZAdError hzAdError) {
        // Reports the same error stat as a load failure, also labelled banner.
        if (mListener != null) {
            mListener.onBannerShowFailed(hzAdError);
        }
        String networkId = (mHzAdInfo != null) ? mHzAdInfo.getNetworkPlacementId() : "";
        String platformId = "";
        if (mHzAdInfo != null) {
            if (mHzAdInfo.getNetworkType() != null) {
                platformId = mHzAdInfo.getNetworkType().getName();
            }
        }
        String hzPlacementId = (mHzAdInfo != null) ? mHzAdInfo.getHzPlaceId() : "";
        HZAdStat.adError("banner", networkId, platformId, hzPlacementId, hzAdError);
    }

    @Override
    public void onBannerShown(HZAdInfo hzAdInfo) {
        // Ad info is stored before the stat call, so this show stat and later click or close stats
        // refer to this ad. The show stat reuses the timings captured by onBannerLoaded.
        mHzAdInfo = hzAdInfo;
        showTime = System.currentTimeMillis();
        HZAdStat.addAdStat("banner", mHzAdInfo, "HZ_AD_STAT_NODE_SHOW", loadedTime, AdBizStatManager.getInstance().getLoadBannerTime(),
                loadSuccessTime);
        if (mListener != null) {
            mListener.onBannerShown(hzAdInfo);
        }
    }

    /**
     * Lets the owner supply ad info before any show, so a click or failure still has an ad to
     * report.
     */
    public void setHzAdInfo(HZAdInfo hzAdInfo) {
        mHzAdInfo = hzAdInfo;
    }
}
