/*
 * Passes splash-ad lifecycle events to an optional OnHNSplashCallback, first sending each one to
 * AdReporter and then handing the map built by AdRiskReporter to the matching callback method. The
 * current ad is held in adInfo, set by reportShown or updateAdInfo. The click, close and failure
 * paths read it, so they report whatever was last set, or null. onLoaded stores the time elapsed
 * since AdRiskReporter.lastFillTime in a companion field shared by every instance, and later event
 * maps carry that value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.banner

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdReporter
import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdRiskReporter
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.solvenex.ad.common.api.splash.OnHNSplashCallback
import com.solvenex.common.bean.YWAdError
import com.solvenex.common.bean.YWAdInfo

class SplashAdBridge(mCallback: OnHNSplashCallback?) {

    companion object {
        /**
         * Shared by all instances and stays 0 until some onLoaded runs, so maps built earlier
         * carry 0.
         */
        @JvmField
        var loadElapsedMillis: Long = 0L
    }

    @JvmField
    var adInfo: YWAdInfo? = null

    @JvmField
    val callback: OnHNSplashCallback? = mCallback

    /**
     * Overwrites adInfo before reporting, so later clicks and closes are tied to this ad.
     */
    fun reportShown(hzAdInfo: YWAdInfo) {
        adInfo = hzAdInfo
        AdReporter.report(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adInfo, 1)
        val showedMap = AdRiskReporter.buildEventMap(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adInfo, 1, loadElapsedMillis)
        callback?.onSplashShown(showedMap)
    }

    fun onLoaded(isTimeout: Boolean) {
        callback?.onSplashLoaded(isTimeout)
        // Set after the callback returns, so a map built inside onSplashLoaded still sees the
        // previous elapsed time.
        loadElapsedMillis = System.currentTimeMillis() - AdRiskReporter.lastFillTime
    }

    fun reportClicked(isRepeat: Boolean) {
        AdReporter.report(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adInfo, 2)
        val clickedMap = AdRiskReporter.buildEventMap(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adInfo, 2, loadElapsedMillis)
        callback?.onSplashClicked(clickedMap)
    }

    fun reportClosed() {
        AdReporter.report(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adInfo, 6)
        val closedMap = AdRiskReporter.buildEventMap(StringDecoder.decode(byteArrayOf(), byteArrayOf()), adInfo, 6, loadElapsedMillis)
        callback?.onSplashClosed(closedMap)
    }

    fun reportLoadFailed(adError: YWAdError) {
        // A missing adInfo becomes empty strings rather than skipping the error report.
        AdReporter.reportAdError(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            adInfo?.adSpaceId ?: "",
            "",
            1,
            adInfo?.adTogether ?: "",
            adError
        )
        val errorMap = AdRiskReporter.buildAdErrorMap(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            if (adInfo != null) adInfo!!.adSpaceId else "",
            "",
            if (adInfo != null) adInfo!!.hzPlaceId else "",
            adError
        )
        callback?.onSplashLoadFailed(errorMap)
    }

    fun updateAdInfo(hzAdInfo: YWAdInfo?) {
        adInfo = hzAdInfo
    }

    // Names the splash wrapper calls these by.
    fun onAdLoaded(isTimeout: Boolean) = onLoaded(isTimeout)
    fun notifyClick(isRepeat: Boolean) = reportClicked(isRepeat)
    fun onAdDismissed() = reportClosed()
    fun setAdInfo(hzAdInfo: YWAdInfo?) = updateAdInfo(hzAdInfo)
}
