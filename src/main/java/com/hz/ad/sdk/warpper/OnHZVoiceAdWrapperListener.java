/*
 * Same pattern for voice ads, without implementing the listener interface: each method passes its
 * event on to the wrapped listener when it is non-null and records stats through HZAdStat.
 * onVoiceAdLoaded stores the load duration measured from AdBizStatManager's voice load time.
 * onVoiceAdShown reports that duration and starts the show clock, and onVoiceAdRewardVerify
 * reports the time from show to reward.
 */
package com.hz.ad.sdk.warpper;

import com.hz.ad.sdk.api.voice.OnHzVoiceAdListener;
import com.hz.ad.sdk.bean.HZAdError;
import com.hz.ad.sdk.bean.HZAdInfo;
import com.hz.ad.sdk.stat.AdBizStatManager;
import com.hz.ad.sdk.stat.HZAdStat;

public class OnHZVoiceAdWrapperListener {
    private OnHzVoiceAdListener mListener;

    /**
     * Zero until onVoiceAdShown; a reward that comes before then stamps it with now, giving a
     * duration of zero.
     */
    private long showTime;
    private long loadedTime;
    private long loadFinishTime;
    private HZAdInfo mHzAdInfo;

    public OnHZVoiceAdWrapperListener(OnHzVoiceAdListener listener) {
        mListener = listener;
    }

    public void onVoiceAdShown(HZAdInfo hzAdInfo) {
        this.mHzAdInfo = hzAdInfo;
        this.showTime = System.currentTimeMillis();

        HZAdStat.addVoiceAdStat(mHzAdInfo,"","", loadedTime,
                AdBizStatManager.getInstance().getLoadVoiceTime(), loadFinishTime);

        if (mListener != null) {
            mListener.onVoiceAdShown(hzAdInfo);
        }
    }

    public void onVoiceAdLoadFailed(HZAdError error) {
        if (mListener != null) {
            mListener.onVoiceAdLoadFailed(error);
        }

        // Empty strings stand in when no ad info has been set yet.
        String placementId = mHzAdInfo != null ? mHzAdInfo.getPlaceId() : "";

        HZAdStat.voiceAdError("", placementId,
                mHzAdInfo != null ? mHzAdInfo.getHzPlaceId() : "", error);
    }

    public void onVoiceAdShowFailed(HZAdError error) {
        if (mListener != null) {
            mListener.onVoiceAdShowFailed(error);
        }

        String placementId = mHzAdInfo != null ? mHzAdInfo.getPlaceId() : "";

        HZAdStat.voiceAdError("", placementId,
                mHzAdInfo != null ? mHzAdInfo.getHzPlaceId() : "", error);
    }

    public void onVoiceAdLoaded(String reqId) {
        if (mListener != null) {
            mListener.onVoiceAdLoaded(reqId);
        }

        loadFinishTime = System.currentTimeMillis();
        loadedTime = loadFinishTime - AdBizStatManager.getInstance().getLoadVoiceTime();
    }

    /**
     * Only forwards; closing records no stat.
     */
    public void onVoiceAdClosed() {
        if (mListener != null) {
            mListener.onVoiceAdClosed();
        }
    }

    /**
     * Needs mHzAdInfo to be set by onVoiceAdShown or setHzAdInfo first, since it is written to
     * without a null check.
     */
    public void onVoiceAdRewardVerify(String requestId, String tagId, String info) {
        this.mHzAdInfo.setRequestId(requestId);
        this.mHzAdInfo.setTransId(tagId);
        // info is parsed as a number and scaled by 1000, e.g. "0.5" becomes "500.0"; a non-numeric
        // value throws NumberFormatException before any stat or forwarding.
        this.mHzAdInfo.setEcpm(String.valueOf(Double.parseDouble(info) * 1000));

        if (showTime <= 0) {
            showTime = System.currentTimeMillis();
        }

        long currentTimeMillis = System.currentTimeMillis();
        // tagId goes in the third argument here, where the show stat passes an empty string.
        HZAdStat.addVoiceAdStat(mHzAdInfo,"", tagId, currentTimeMillis - showTime, showTime, currentTimeMillis);

        if (mListener != null) {
            mListener.onVoiceAdRewardVerify(requestId, tagId, info);
        }
    }

    public void setHzAdInfo(HZAdInfo hzAdInfo) {
        this.mHzAdInfo = hzAdInfo;
    }
}
