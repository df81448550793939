package com.bytedance.sdk.commonsdk.biz.proguard.banner

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdReporter
import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdRiskReporter
import com.solvenex.ad.common.api.feed.OnHNFeedCallback
import com.solvenex.common.bean.YWAdInfo

/**
 * Reports the events of one shown feed ad (shown 1, clicked 2, closed 6) and passes them on to
 * the app's callback with the ad facts.
 */
class FeedAdListener(private val callback: OnHNFeedCallback?) {

    // The ad-space type names are hidden strings of the original; empty here.
    private val adSpaceType = ""
    private var adFeedType = 0
    private var adInfo: YWAdInfo? = null
    private var showTime = 0L

    fun setAdFeedType(type: Int) {
        adFeedType = type
    }

    fun setAdInfo(info: YWAdInfo?) {
        adInfo = info
    }

    fun onShow(info: YWAdInfo) {
        adInfo = info
        showTime = System.currentTimeMillis()
        AdReporter.reportAdInfo(adSpaceType, adInfo, 1)
        callback?.onFeedShown(AdRiskReporter.buildAdInfoMap(adSpaceType, adInfo, 1, showTime - AdRiskReporter.lastFillTime))
    }

    fun onRepeat(isRepeat: Boolean) {
        AdReporter.reportAdInfo(adSpaceType, adInfo, 2)
        callback?.onFeedClicked(AdRiskReporter.buildAdInfoMap(adSpaceType, adInfo, 2, showTime - AdRiskReporter.lastFillTime))
    }

    fun notifyClosed() {
        AdReporter.reportAdInfo(adSpaceType, adInfo, 6)
        callback?.onFeedClosed(AdRiskReporter.buildAdInfoMap(adSpaceType, adInfo, 6, showTime - AdRiskReporter.lastFillTime))
    }

    fun onRenderSuccess(width: Float, height: Float) {
        callback?.onFeedRenderSuccess(width, height)
    }
}
