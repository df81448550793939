/*
 * Holds a set of numeric settings: average eCPM values per ad format, per-format check counts,
 * click and watch counts, two reduce rates and a task reward. Every getter returns its field as
 * stored and every setter overwrites it. There are no range checks, so negative counts or rates of
 * any size pass through unchanged. Fields that are never set read as 0 or 0.0, and no
 * serialVersionUID is declared.
 */
package com.hz.wzsdk.core.entity;

import java.io.Serializable;

public class RecommendNodesCfgBean implements Serializable {
    /**
     * There is one double per format: banner, feed, full video, interstitial and video. Nothing
     * here computes these averages; they only carry values set from outside.
     */
    private double avgBannerEcpm;
    private double avgFeedEcpm;
    private double avgFullVideoEcpm;
    private double avgInterstitialEcpm;
    private double avgVideoEcpm;
    /**
     * These count fields cover the same five formats as the averages above. They are ints, so each
     * is limited to Integer.MAX_VALUE.
     */
    private int checkBannerNum;
    private int checkFeedNum;
    private int checkFullVideoNum;
    private int checkInterstitialNum;
    private int checkVideoNum;
    private int clickNum;
    /**
     * popupMaxClickNum and clickNum are separate ints. This class neither compares them nor caps
     * one by the other.
     */
    private int popupMaxClickNum;
    /**
     * The rates are doubles while taskReward is a float, so taskReward keeps only about seven
     * significant digits. Arithmetic that mixes it with a rate widens it to double.
     */
    private double taskAmountReduceRate;
    private double taskEstimateReduceRate;
    private float taskReward;
    private int watchAdNum;

    public double getAvgBannerEcpm() {
        return avgBannerEcpm;
    }

    public double getAvgFeedEcpm() {
        return avgFeedEcpm;
    }

    public double getAvgFullVideoEcpm() {
        return avgFullVideoEcpm;
    }

    public double getAvgInterstitialEcpm() {
        return avgInterstitialEcpm;
    }

    public double getAvgVideoEcpm() {
        return avgVideoEcpm;
    }

    public int getCheckBannerNum() {
        return checkBannerNum;
    }

    public int getCheckFeedNum() {
        return checkFeedNum;
    }

    public int getCheckFullVideoNum() {
        return checkFullVideoNum;
    }

    public int getCheckInterstitialNum() {
        return checkInterstitialNum;
    }

    public int getCheckVideoNum() {
        return checkVideoNum;
    }

    public int getClickNum() {
        return clickNum;
    }

    public int getPopupMaxClickNum() {
        return popupMaxClickNum;
    }

    public double getTaskAmountReduceRate() {
        return taskAmountReduceRate;
    }

    public double getTaskEstimateReduceRate() {
        return taskEstimateReduceRate;
    }

    public float getTaskReward() {
        return taskReward;
    }

    public int getWatchAdNum() {
        return watchAdNum;
    }

    public void setAvgBannerEcpm(double avgBannerEcpm) {
        this.avgBannerEcpm = avgBannerEcpm;
    }

    public void setAvgFeedEcpm(double avgFeedEcpm) {
        this.avgFeedEcpm = avgFeedEcpm;
    }

    public void setAvgFullVideoEcpm(double avgFullVideoEcpm) {
        this.avgFullVideoEcpm = avgFullVideoEcpm;
    }

    public void setAvgInterstitialEcpm(double avgInterstitialEcpm) {
        this.avgInterstitialEcpm = avgInterstitialEcpm;
    }

    public void setAvgVideoEcpm(double avgVideoEcpm) {
        this.avgVideoEcpm = avgVideoEcpm;
    }

    public void setCheckBannerNum(int checkBannerNum) {
        this.checkBannerNum = checkBannerNum;
    }

    public void setCheckFeedNum(int checkFeedNum) {
        this.checkFeedNum = checkFeedNum;
    }

    public void setCheckFullVideoNum(int checkFullVideoNum) {
        this.checkFullVideoNum = checkFullVideoNum;
    }

    public void setCheckInterstitialNum(int checkInterstitialNum) {
        this.checkInterstitialNum = checkInterstitialNum;
    }

    public void setCheckVideoNum(int checkVideoNum) {
        this.checkVideoNum = checkVideoNum;
    }

    public void setClickNum(int clickNum) {
        this.clickNum = clickNum;
    }

    public void setPopupMaxClickNum(int popupMaxClickNum) {
        this.popupMaxClickNum = popupMaxClickNum;
    }

    public void setTaskAmountReduceRate(double taskAmountReduceRate) {
        this.taskAmountReduceRate = taskAmountReduceRate;
    }

    public void setTaskEstimateReduceRate(double taskEstimateReduceRate) {
        this.taskEstimateReduceRate = taskEstimateReduceRate;
    }

    public void setTaskReward(float taskReward) {
        this.taskReward = taskReward;
    }

    public void setWatchAdNum(int watchAdNum) {
        this.watchAdNum = watchAdNum;
    }
}
