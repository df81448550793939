/*
 * Turns interstitial or full-screen ad lifecycle events into analytics reports and callback
 * notifications. Each notify method that reports does so through AdReporter first, then builds an
 * attachment map via AdRiskReporter and passes it to the optional callback, so reporting still
 * happens when the callback is null. The adInfo field is shared state: notifyShown replaces it,
 * and later click, close, end and failure reports read whatever it holds. The load duration lives
 * in the companion object, so every instance shares it and sees the last value any instance
 * measured.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdReporter
import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdRiskReporter
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.solvenex.ad.common.api.interstitial.OnHNInterstitialCallback
import com.solvenex.common.bean.YWAdError
import com.solvenex.common.bean.YWAdInfo
import com.solvenex.risk.core.utils.RiskLogUtils

/**
 * 插屏广告/开屏广告 上报辅助
 */
class InterstitialAdReporter(private val callback: OnHNInterstitialCallback?) {
    /**
     * Selects which label adType returns; setFullScreen writes it.
     */
    var isFull: Boolean = false
    var adInfo: YWAdInfo? = null

    /**
     * Evaluated again on every report, so changing isFull mid-lifecycle changes the label of later
     * events.
     */
    fun adType(): String {
        return if (isFull) StringDecoder.decode(byteArrayOf(), byteArrayOf()) else StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun notifyStart(isPreLoad: Boolean) {
        callback?.onStart(isPreLoad)
    }

    /**
     * With no adInfo yet, the space, together and place fields fall back to empty strings; the
     * provider key is always empty here, unlike in notifyShowFailed.
     */
    fun notifyLoadFailed(error: YWAdError) {
        AdReporter.reportErrorEvent(
            adType(),
            adInfo?.adSpaceId ?: "",
            "", 1, adInfo?.adTogether ?: "", error
        )
        val attachMap: MutableMap<String, Any> =
            adType().let {
                AdRiskReporter.buildAdErrorMap(
                    it, if (adInfo != null) adInfo!!.adSpaceId else "",
                    "", if (adInfo != null) adInfo!!.hzPlaceId else "", error
                )
            }
        callback?.onInterstitialLoadFailed(attachMap)
    }

    /**
     * Reports twice through AdReporter: an error event with code 2, then an event-with-error with
     * code 7.
     */
    fun notifyShowFailed(error: YWAdError) {
        AdReporter.reportErrorEvent(
            adType(),
            adInfo?.adSpaceId ?: "",
            adInfo?.adProviderKey ?: "", 2, adInfo?.adTogether ?: "", error
        )
        AdReporter.reportEventWithError(adType(), adInfo, 7, error)
        val attachMap: MutableMap<String, Any> =
            adType().let {
                AdRiskReporter.buildAdErrorMap(
                    it, if (adInfo != null) adInfo!!.adSpaceId else "",
                    adInfo?.adProviderKey ?: "", if (adInfo != null) adInfo!!.hzPlaceId else "",
                    error
                )
            }
        callback?.onInterstitialShowFailed(attachMap)
    }

    /**
     * The same code 2 goes to both the event report and the info map.
     */
    fun notifyClicked(isRepeat: Boolean) {
        AdReporter.reportEvent(adType(), adInfo, 2)
        val attachMap: MutableMap<String, Any> =
            AdRiskReporter.buildAdInfoMap(
                adType(),
                adInfo,
                2,
                loadDuration
            )
        callback?.onInterstitialClicked(attachMap)
    }

    fun notifyClosed() {
        AdReporter.reportEvent(adType(), adInfo, 6)
        val attachMap: MutableMap<String, Any> =
            AdRiskReporter.buildAdInfoMap(
                adType(),
                adInfo,
                6,
                loadDuration
            )
        callback?.onInterstitialClosed(attachMap)
    }

    /**
     * The field is assigned before reporting so both the report and the map describe the ad just
     * shown.
     */
    fun notifyShown(adInfo: YWAdInfo) {
        this.adInfo = adInfo
        AdReporter.reportEvent(adType(), this.adInfo, 1)
        val attachMap: MutableMap<String, Any> =
            AdRiskReporter.buildAdInfoMap(
                adType(),
                this.adInfo,
                1, loadDuration
            )
        callback?.onInterstitialShown(attachMap)
    }

    /**
     * Code 5 is sent to both the reporter and the map builder.
     */
    fun notifyEnd() {
        val endEventType: Int
        endEventType = 5
        AdReporter.reportEvent(adType(), adInfo, endEventType)
        val attachMap: MutableMap<String, Any> =
            AdRiskReporter.buildAdInfoMap(
                adType(),
                adInfo,
                endEventType, loadDuration
            )
        callback?.onInterstitialEnd(attachMap)
    }

    /**
     * Elapsed millis since AdRiskReporter.lastFillTime, e.g. a fill at 10000 and a load at 12500
     * gives 2500; the shown, clicked, closed and end maps carry it until the next load.
     */
    fun notifyLoaded() {
        //加载时长
        loadDuration = System.currentTimeMillis() - AdRiskReporter.lastFillTime
        RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadDuration)
        callback?.onInterstitialLoaded()
    }

    // Set by the wrapper when it starts a load.
    var loading: Boolean = false

    // Names the interstitial wrapper calls these by.
    fun notifyShowed(adInfo: YWAdInfo) = notifyShown(adInfo)
    fun notifyClose() = notifyClosed()
    fun setFullScreen(full: Boolean) {
        isFull = full
    }

    companion object {
        /**
         * Starts at 0, so maps built before any notifyLoaded carry 0.
         */
        private var loadDuration: Long = 0
    }
}
