package com.bytedance.sdk.commonsdk.biz.proguard.banner

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdReporter
import com.bytedance.sdk.commonsdk.biz.proguard.adreport.AdRiskReporter
import com.bytedance.sdk.commonsdk.biz.proguard.feed.FeedLoadCallback
import com.solvenex.ad.common.api.feed.HZFeedAd
import com.solvenex.ad.common.api.feed.OnHZFeedLoadCallBack
import com.solvenex.common.bean.YWAdError
import com.solvenex.common.bean.YWAdInfo

/**
 * Passes a feed load result to the app's callback; a failure is reported with the ad facts.
 */
class FeedLoadAdapter(adFeedType: Int, private val callback: OnHZFeedLoadCallBack?) : FeedLoadCallback {

    // The ad-space type names are hidden strings of the original; empty here.
    private val adSpaceType = ""

    override fun onFeedLoaded(ads: List<HZFeedAd>) {
        callback?.onFeedLoaded(ads)
    }

    override fun onLoadFailed(adInfo: YWAdInfo?, error: YWAdError) {
        AdReporter.reportAdError(adSpaceType, adInfo?.adSpaceId ?: "", "", 1, adInfo?.adTogether ?: "", error)
        callback?.onFeedLoadFailed(
            AdRiskReporter.buildAdErrorMap(adSpaceType, adInfo?.adSpaceId ?: "", "", adInfo?.hzPlaceId ?: "", error)
        )
    }
}
