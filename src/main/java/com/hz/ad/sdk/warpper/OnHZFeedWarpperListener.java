/*
 * Wraps an app's feed ad listener so each callback is forwarded to it while click, close, show and
 * render-error statistics are reported under the "nativeExpress" type. The ad info recorded on
 * show, or passed to setHzAdInfo, is reused by the later close, click and error reports. The
 * showTime taken on show is the start of the close and click durations. Render callbacks stamp the
 * info-flow loaded time in AdBizStatManager, and onFeedShown then reads it, so render is expected
 * to come before show.
 */
package com.hz.ad.sdk.warpper;

import android.util.Log;

import com.hz.ad.sdk.api.feed.OnHZFeedCLickListener;
import com.hz.ad.sdk.api.feed.OnHZFeedListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.HZAdStat;
import com.hz.stat.api.HZReport;
import com.hz.stat.base.IEventListener;

public class OnHZFeedWarpperListener implements OnHZFeedListener, OnHZFeedCLickListener {
    /**
     * Optional app listener; every callback checks it for null before forwarding.
     */
    private OnHZFeedListener mListener;
    private HZAdInfo mHzAdInfo;
    /**
     * Zero until onFeedShown; close and click fall back to the current time, so an ad that was
     * never shown reports a duration of 0.
     */
    private long showTime;
    /**
     * uuid of the last ad whose click stat was sent; it starts null, and since equals(null) is
     * false the first non-close click reports.
     */
    private String uuid;

    public OnHZFeedWarpperListener(OnHZFeedListener mListener) {
        this.mListener = mListener;
    }

    @Override
    public void onFeedClicked() {
        HZReport.addEventAction(6, "11", new IEventListener() {
            @Override
            public void onSuccess(String s) {
                Log.d("feed", "event success ===>" + s);
            }

            @Override
            public void onFail(String s) {
                Log.d("feed", "event fail ===>" + s);
            }
        });
        if (mListener != null) {
            mListener.onFeedClicked();
        }
    }

    @Override
    public void onFeedClosed() {
        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }
        long leaveTime = System.currentTimeMillis();
        // Example: shown at 1000 ms and closed at 4000 ms reports a duration of 3000 with start
        // 1000 and end 4000.
        HZAdStat.addAdStat("nativeExpress", mHzAdInfo, "HZ_AD_STAT_NODE_CLOSE", leaveTime - showTime, showTime, leaveTime);
        if (mListener != null) {
            mListener.onFeedClosed();
        }
    }

    @Override
    public void onFeedRenderFailed(HZAdError adError) {
        AdBizStatManager.getInstance().setInfoFlowLoadedTime();
        if (mListener != null) {
            mListener.onFeedRenderFailed(adError);
        }
        // Each id falls back to an empty string when no ad info has been recorded, as when
        // rendering fails before a show.
        String codeId = "";
        if (mHzAdInfo != null) {
            codeId = mHzAdInfo.getNetworkPlacementId();
        }
        String network = "";
        if (mHzAdInfo != null && mHzAdInfo.getNetworkType() != null) {
            network = mHzAdInfo.getNetworkType().getName();
        }
        String hzCodeId = "";
        if(mHzAdInfo != null){
            hzCodeId = mHzAdInfo.getHzPlaceId();
        }
        HZAdStat.adError("nativeExpress",codeId,network, hzCodeId, adError);
    }

    @Override
    public void onFeedRenderSuccess(float width, float height) {
        AdBizStatManager.getInstance().setInfoFlowLoadedTime();
        if (mListener != null) {
            mListener.onFeedRenderSuccess(width, height);
        }
    }

    @Override
    public void onFeedShown(HZAdInfo hzAdInfo) {
        this.mHzAdInfo = hzAdInfo;
        if (mListener != null) {
            mListener.onFeedShown(hzAdInfo);
        }
        // showTime is taken after the app callback returns, so time spent in that callback is not
        // counted in later durations.
        showTime = System.currentTimeMillis();
        HZAdStat.addAdStat("nativeExpress", mHzAdInfo, "HZ_AD_STAT_NODE_SHOW", AdBizStatManager.getInstance().getInfoFlowLoadedTime(), AdBizStatManager.getInstance().getLoadInfoFlowTime(), AdBizStatManager.getInstance().getLoadInfoFlowFinishTime());
    }

    @Override
    public void onFeedClicked(boolean fromclose) {
        // The click stat is reported once per ad uuid
        if(!fromclose && !mHzAdInfo.getUuid().equals(uuid)){
            uuid = mHzAdInfo.getUuid();
            if (showTime <= 0) {
                showTime = System.currentTimeMillis();
            }
            long leaveTime = System.currentTimeMillis();
            HZAdStat.addAdStat("nativeExpress", mHzAdInfo, "HZ_AD_STAT_NODE_CLICK", leaveTime - showTime, showTime, leaveTime);
        }
        onFeedClicked();
    }

    public void setHzAdInfo(HZAdInfo mHzAdInfo) {
        this.mHzAdInfo = mHzAdInfo;
    }
}
