/*
 * Turns reward-video lifecycle events into reporting calls and passes them to an optional
 * OnHNRewardVideoCallback. Most notify methods follow the same path: log with the current adInfo,
 * send an event or error through AdReporter, build a map with AdRiskReporter, then give that map
 * to the matching callback method. Two pieces of state are shared between calls. adInfo must be
 * set by notifyShown or setAdInfo before later events carry ad details. The companion loadDuration
 * is written by notifyLoaded and read by every event map, so a load on one adapter changes the
 * value that all other adapters report.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdReporter
import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdRiskReporter
import com.bytedance.sdk.commonsdk.biz.proguard.decoder.StringDecoder
import com.solvenex.ad.common.api.reward.OnHNRewardVideoCallback
import com.solvenex.common.bean.YWAdError
import com.solvenex.common.bean.YWAdInfo
import com.solvenex.risk.core.utils.RiskLogUtils

/**
 * callback may be null; the notify methods still log and report, and skip only the delivery.
 */
class RewardVideoAdapter(@JvmField val callback: OnHNRewardVideoCallback?) {
    @JvmField
    val tag: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Stays null until notifyShown or setAdInfo runs, so events before that are reported with null
     * ad details.
     */
    @JvmField
    var adInfo: YWAdInfo? = null

    fun notifyPlayComplete() {
        RiskLogUtils.d(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo)
        // The same integer code, 5 here, goes to both the reporter and the map builder; each
        // notify method uses its own code.
        AdReporter.reportEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adInfo, 5)
        val map = AdRiskReporter.buildAdEventMap(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            adInfo,
            5,
            loadDuration
        )
        callback?.onRewardVideoPlayComplete(map)
    }

    fun notifyShown(hzAdInfo: YWAdInfo) {
        // The ad is stored before logging, so this event and all later ones report the ad that was
        // shown.
        adInfo = hzAdInfo
        RiskLogUtils.d(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo)
        AdReporter.reportEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adInfo, 1)
        val map = AdRiskReporter.buildAdEventMap(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            adInfo,
            1,
            loadDuration
        )
        callback?.onRewardVideoShown(map)
    }

    fun notifyClosed() {
        RiskLogUtils.d(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo)
        AdReporter.reportEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adInfo, 6)
        val map = AdRiskReporter.buildAdEventMap(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            adInfo,
            6,
            loadDuration
        )
        callback?.onRewardVideoClosed(map)
    }

    fun notifyClicked(isRepeat: Boolean) {
        AdReporter.reportEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adInfo, 2)
        val map = AdRiskReporter.buildAdEventMap(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            adInfo,
            2,
            loadDuration
        )
        callback?.onRewardVideoClicked(map)
    }

    fun notifyRewardVerify(isVerify: Boolean) {
        RiskLogUtils.d(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo)
        AdReporter.reportEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adInfo, 4)
        val map = AdRiskReporter.buildAdEventMap(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            adInfo,
            4,
            loadDuration
        )
        callback?.onRewardVideo(isVerify, map)
    }

    fun notifyLoadFailed(error: YWAdError) {
        // With no adInfo, the space id and the together value fall back to empty strings. The
        // third argument is always empty here, while notifyPlayError passes adProviderKey.
        AdReporter.reportError(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            adInfo?.adSpaceId ?: "",
            "",
            1,
            adInfo?.adTogether ?: "",
            error
        )
        // This error map takes hzPlaceId where the reporter call above takes adTogether.
        val map = AdRiskReporter.buildAdErrorMap(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            if (adInfo != null) adInfo!!.adSpaceId else "",
            "",
            if (adInfo != null) adInfo!!.hzPlaceId else "",
            error
        )
        callback?.onRewardVideoLoadFailed(map)
    }

    fun notifyLoaded() {
        // Gives the milliseconds since AdRiskReporter.lastFillTime. For example, a fill at 1000
        // and a load at 3500 give 2500, which later event maps include until another load
        // overwrites it.
        loadDuration = System.currentTimeMillis() - AdRiskReporter.lastFillTime
        RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadDuration)
        callback?.onRewardVideoLoaded()
    }

    fun notifyPlayError(adError: YWAdError) {
        RiskLogUtils.d(tag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo)
        AdReporter.reportError(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            adInfo?.adSpaceId ?: "",
            adInfo?.adProviderKey ?: "",
            2,
            adInfo?.adTogether ?: "",
            adError
        )
        // A play error is reported twice, once as an error with code 2 and once as an event error
        // with code 7; code 7 also goes into the map.
        AdReporter.reportEventError(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            adInfo,
            7,
            adError
        )
        val map = AdRiskReporter.buildAdEventMap(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            adInfo,
            7,
            loadDuration
        )
        callback?.onRewardVideoPlayError(map)
    }

    fun setAdInfo(hzAdInfo: YWAdInfo?) {
        adInfo = hzAdInfo
    }

    fun notifyRewardStart(isPreLoad: Boolean) {
        // Only forwards the flag; nothing is logged or reported.
        callback?.onRewardStart(isPreLoad)
    }

    companion object {
        // Time between the last click and the ad being loaded, shared by all instances
        @JvmField
        var loadDuration: Long = 0L
    }
}
