/*
 * Wraps a publisher draw-video listener, forwarding each callback when it is non-null and
 * reporting stats labelled drawvideo. Render success or failure marks the draw loaded time in
 * AdBizStatManager, which onDrawShown then reads along with the draw load start and finish times.
 * onDrawShown also stores the ad info and show time that click and close stats use. Clicks are
 * counted once per ad uuid and need ad info from onDrawShown or setHzAdInfo first.
 */
package com.hz.ad.sdk.warpper;

import android.util.Log;

import com.hz.ad.sdk.api.draw.OnHZDrawClickListener;
import com.hz.ad.sdk.api.draw.OnHZDrawListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.stat.api.HZReport;
import com.hz.stat.base.IEventListener;

/**
 * @ClassName OnHZDrawWrapperListener
 */
public class OnHZDrawWrapperListener implements OnHZDrawListener, OnHZDrawClickListener {
    private OnHZDrawListener mListener;
    private HZAdInfo mHzAdInfo;
    private long showTime;
    private String uuid;

    public OnHZDrawWrapperListener(OnHZDrawListener listener) {
        mListener = listener;
    }

    @Override
    public void onDrawClicked() {
        // Reports a click event through HZReport, only logs its outcome, and then forwards.
        HZReport.addEventAction(6, "11", new IEventListener() {
            @Override
            public void onSuccess(String result) {
                Log.d("feed", "event success ===>" + result);
            }

            @Override
            public void onFail(String errMsg) {
                Log.d("feed", "event fail ===>" + errMsg);
            }
        });
        if (mListener != null) {
            mListener.onDrawClicked();
        }
    }

    @Override
    public void onDrawClicked(boolean isNeedInsertClicked) {
        // Uses the same once-per-uuid rule as the banner wrapper: a click not flagged
        // isNeedInsertClicked, with a new uuid, logs the duration from show to now. With no show
        // seen, that duration falls back to zero. The call always ends in onDrawClicked().
        if (!isNeedInsertClicked) {
            if (!mHzAdInfo.getUuid().equals(uuid)) {
                uuid = mHzAdInfo.getUuid();
                if (showTime <= 0) {
                    showTime = System.currentTimeMillis();
                }
                long startTime = showTime;
                long endTime = System.currentTimeMillis();
                HZAdStat.addAdStat("drawvideo", mHzAdInfo, "HZ_AD_STAT_NODE_CLICK", endTime - startTime, startTime, endTime);
            }
        }
        onDrawClicked();
    }

    @Override
    public void onDrawClosed() {
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long startTime = showTime;
        long endTime = System.currentTimeMillis();
        HZAdStat.addAdStat("drawvideo", mHzAdInfo, "HZ_AD_STAT_NODE_CLOSE", endTime - startTime, startTime, endTime);
        if (mListener != null) {
            mListener.onDrawClosed();
        }
    }

    @Override
    public void onDrawRenderFailed(HZAdError hzAdError) {
        // The loaded time is marked on failure as well as on success, so it records when rendering
        // ended either way.
        AdBizStatManager.getInstance().setDrawLoadedTime();
        if (mListener != null) {
            mListener.onDrawRenderFailed(hzAdError);
        }
        String networkId = (mHzAdInfo != null) ? mHzAdInfo.getNetworkPlacementId() : "";
        // The platform here is the ad source id, not the network type name that the banner wrapper
        // uses.
        String platformId = (mHzAdInfo != null) ? mHzAdInfo.getAdSourceId() : "";
        String hzPlacementId = (mHzAdInfo != null) ? mHzAdInfo.getHzPlaceId() : "";
        HZAdStat.adError("drawvideo", networkId, platformId, hzPlacementId, hzAdError);
    }

    @Override
    public void onDrawRenderSuccess(float width, float height) {
        AdBizStatManager.getInstance().setDrawLoadedTime();
        if (mListener != null) {
            mListener.onDrawRenderSuccess(width, height);
        }
    }

    @Override
    public void onDrawShown(HZAdInfo hzAdInfo) {
        // This forwards before logging the show stat, the reverse of the banner wrapper's order.
        // Its timings come from AdBizStatManager's draw values rather than from fields of this
        // class.
        mHzAdInfo = hzAdInfo;
        if (mListener != null) {
            mListener.onDrawShown(hzAdInfo);
        }
        showTime = System.currentTimeMillis();
        HZAdStat.addAdStat("drawvideo", mHzAdInfo, "HZ_AD_STAT_NODE_SHOW", AdBizStatManager.getInstance().getDrawLoadedTime(),
                AdBizStatManager.getInstance().getLoadDrawTime(), AdBizStatManager.getInstance().getLoadDrawFinishTime());
    }

    public void setHzAdInfo(HZAdInfo hzAdInfo) {
        mHzAdInfo = hzAdInfo;
    }
}
