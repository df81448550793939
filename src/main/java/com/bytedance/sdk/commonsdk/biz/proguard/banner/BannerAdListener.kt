/*
 * Forwards banner ad lifecycle events to an optional callback, reporting each event before
 * notifying it. The ad info is stored by handleShow or bindAdInfo, and later click, close and
 * failure reports read it, so it should be bound first. Until then those reports carry null info.
 * The load duration lives in a companion field shared by every instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner

import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdReporter
import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdRiskReporter
import com.solvenex.ad.common.api.banner.OnHNBannerCallback
import com.solvenex.common.bean.YWAdError
import com.solvenex.common.bean.YWAdInfo

class BannerAdListener(val callback: OnHNBannerCallback?) {

    companion object {
        /**
         * Shared by all instances, so the latest notifyLoaded on any listener sets the value that
         * every listener reports.
         */
        @JvmField
        var loadDuration: Long = 0
    }

    var adInfo: YWAdInfo? = null

    fun notifyLoaded() {
        callback?.onBannerLoaded()
        // Set after the callback runs, so anything the callback reports synchronously still uses
        // the previous value; for example, a fill time of 1000 and a current time of 1350 give
        // 350.
        loadDuration = System.currentTimeMillis() - AdRiskReporter.lastFillTime
    }

    fun handleShow(hzAdInfo: YWAdInfo) {
        adInfo = hzAdInfo
        // event type 1: shown
        AdReporter.reportEvent(StringDecoder.decode(byteArrayOf(),byteArrayOf()), adInfo, 1)
        // The callback's map uses the same event code as the report above and includes the shared
        // load duration.
        val map = AdRiskReporter.buildAdMap(StringDecoder.decode(byteArrayOf(),byteArrayOf()), adInfo, 1, loadDuration)
        callback?.onBannerShown(map)
    }

    fun notifyClicked(isRepeat: Boolean) {
        // event type 2: clicked
        AdReporter.reportEvent(StringDecoder.decode(byteArrayOf(),byteArrayOf()), adInfo, 2)
        val map = AdRiskReporter.buildAdMap(StringDecoder.decode(byteArrayOf(),byteArrayOf()), adInfo, 2, loadDuration)
        callback?.onBannerClicked(map)
    }

    fun notifyClosed() {
        // event type 6: closed
        AdReporter.reportEvent(StringDecoder.decode(byteArrayOf(),byteArrayOf()), adInfo, 6)
        val map = AdRiskReporter.buildAdMap(StringDecoder.decode(byteArrayOf(),byteArrayOf()), adInfo, 6, loadDuration)
        callback?.onBannerClosed(map)
    }

    fun handleLoadFailed(error: YWAdError) {
        // Without bound info, the space id and together values fall back to empty strings.
        AdReporter.reportError(StringDecoder.decode(byteArrayOf(),byteArrayOf()), adInfo?.adSpaceId ?: "", "", 1, adInfo?.adTogether ?: "", error)

        val map = AdRiskReporter.buildAdErrorMap(StringDecoder.decode(byteArrayOf(),byteArrayOf()), if (adInfo != null) adInfo!!.adSpaceId else "", "", "", error)
        callback?.onBannerLoadFailed(map)
    }

    // Names the banner wrapper calls these by.
    fun handleClick(isRepeat: Boolean) = notifyClicked(isRepeat)
    fun handleClose() = notifyClosed()
    fun bindAdInfo(hzAdInfo: YWAdInfo?) {
        adInfo = hzAdInfo
    }
}
