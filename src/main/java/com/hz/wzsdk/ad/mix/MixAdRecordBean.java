package com.hz.wzsdk.ad.mix;

/**
 * Shows counted per ad type in the current round of a MixAd; saved as JSON under its record key.
 */
public class MixAdRecordBean {
    public int fullTimes;
    public int interstitialTimes;
    public int rewardTimes;
}
