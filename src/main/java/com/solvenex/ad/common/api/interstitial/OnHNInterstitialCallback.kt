/*
 * Receives interstitial ad events from load through start, show, click, end, skip and close;
 * failures pass an error map, and the events after a successful show pass an ad info map.
 */
package com.solvenex.ad.common.api.interstitial

import androidx.annotation.Keep

@Keep
interface OnHNInterstitialCallback {

    fun onInterstitialLoaded()

    fun onInterstitialLoadFailed(error: MutableMap<String, Any>)

    fun onStart(isPreLoad:Boolean)

    fun onInterstitialShown(adInfo: MutableMap<String, Any>)

    fun onInterstitialShowFailed(error: MutableMap<String, Any>)

    fun onInterstitialClicked(adInfo: MutableMap<String, Any>)

    fun onInterstitialEnd(adInfo: MutableMap<String, Any>)

    fun onInterstitialClosed(adInfo: MutableMap<String, Any>)

    fun onSkip(adInfo: MutableMap<String, Any>)

}
