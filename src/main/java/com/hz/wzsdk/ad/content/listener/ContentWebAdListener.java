/*
 * Receives events from a web-page content ad: shown, closed, and reward success (with a JSON
 * string) or reward failure.
 */
package com.hz.wzsdk.ad.content.listener;

public interface ContentWebAdListener {

    void onAdShow();

    void onAdClose();

    void onRewardSuccess(String adInfoJson);

    void onRewardFail(String errorCode, String errorMsg);
}
