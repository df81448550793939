/*
 * Builds a flat key-value record for one ad outcome and passes it to updateAdDetails. Separately,
 * it stores per-day counter maps as JSON in a named preferences store. reportAdEvent gathers ad
 * fields, bidding and success flags, two bidder lists read from preferences by placement id, the
 * eCPM and an optional serialized error, then logs the record. The remaining methods are thin
 * aliases forwarding to reportAdEvent or saveDailyData.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.core

import com.bytedance.sdk.commonsdk.biz.proguard.encoding.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.tracking.updateAdDetails
import com.velvovel.crestgain.core.api.AdError
import com.velvovel.crestgain.core.api.CMCAdInfo
import com.solvenex.ad.taku.SHNAdManagerHolder
import com.solvenex.ad.taku.SHNNetwork
import com.solvenex.risk.core.utils.RiskDateUtils
import com.solvenex.risk.core.utils.RiskJsonUtil
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSPUtils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AdReportBuilder {

    /**
     * Preferences store name used only by saveDailyData, decoded once when the object initializes.
     */
    @JvmField
    val SP_NAME: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * Prepended to the formatted date, so each day's data lands under its own key and a later save
     * on the same day overwrites it.
     */
    @JvmField
    val KEY_PREFIX: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun reportAdEvent(
        adInfo: CMCAdInfo,
        adType: Int,
        isSuccess: Boolean,
        errorMessage: AdError?
    ) {

        val data = mutableMapOf<String, Any>()

        data[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = adType
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = adInfo.networkPlacementId ?: ""
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = adInfo.placementId ?: ""
        // Header-bidding sources are coded 2 and all others 1, so any isHeaderBiddingAdsource
        // value other than 1 counts as not header bidding.
        if (adInfo.isHeaderBiddingAdsource == 1) {
            data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = 2
        } else {
            data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = 1
        }
        // Success is coded 1 and failure 2, in the same 1/2 style as the bidding flag above.
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = if (isSuccess) 1 else 2
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = SHNNetwork.transform(adInfo.networkFirmId) ?: ""
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = adInfo.requestId
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = adInfo.segmentId
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = adInfo.customRule ?: ""
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = adInfo.encEcpmInfo ?: ""
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = adInfo.adsourceId ?: ""
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = adInfo.secretId
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = SHNAdManagerHolder.adTogether
        // The stored value is read as a JSON array of strings under a prefix plus the placement
        // id. If fromJsonArray returns null, the joined field falls back to an empty string.
        val bidders = RiskSPUtils.getInstance().getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo.placementId)
        val bidderList = RiskJsonUtil.fromJsonArray(
            bidders,
            String::class.java
        )
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = bidderList?.joinToString(
            separator = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) ?: ""

        val biddingNames = RiskSPUtils.getInstance().getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adInfo.placementId)
        val biddingList = RiskJsonUtil.fromJsonArray(
            biddingNames,
            String::class.java
        )
        data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = biddingList?.joinToString(
            separator = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        ) ?: ""
        // Reading and stringifying ecpm is guarded. On any exception, a fallback string is stored
        // instead.
        try {
            data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = adInfo.ecpm.toString()
        }catch (e :Exception) {
            e.printStackTrace()
            data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        }

        // The error entry is added only when an AdError is supplied, so reports with a null error
        // simply lack it.
        if (errorMessage != null) {
            data[StringDecoder.decode(byteArrayOf(), byteArrayOf()).toString()] = RiskJsonUtil.toJson(errorMessage)
        }

        RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RiskJsonUtil.toJson(data))
     // Logging happens before updateAdDetails, so the map handed on is visible in the log.
     updateAdDetails(data)

    }

    // 保存每日数据
    fun saveDailyData(data: Map<String, Int>) {
        // The date is formatted with a fixed pattern in Locale.CHINA, independent of the device
        // locale.
        val todayStr = RiskDateUtils.date2String(Date(), SimpleDateFormat(StringDecoder.decode(byteArrayOf(), byteArrayOf()), Locale.CHINA))
        val dailyKey = KEY_PREFIX + todayStr
        RiskSPUtils.getInstance(SP_NAME).put(dailyKey, RiskJsonUtil.toJson(data))
    }
    // 以 null 作为 error 参数上报
    fun reportAdEventWithoutError(adInfo: CMCAdInfo, adType: Int, isSuccess: Boolean) {
        reportAdEvent(adInfo, adType, isSuccess, null)
    }

    // Names the ad wrappers call these by.
    fun reportAdEventWithError(adInfo: CMCAdInfo, adType: Int, isSuccess: Boolean, errorMessage: AdError?) =
        reportAdEvent(adInfo, adType, isSuccess, errorMessage)
    /**
     * Each of these aliases replaces today's stored entry with the given map rather than merging
     * counts.
     */
    fun saveBiddingFailCount(data: Map<String, Int>) = saveDailyData(data)
    fun reportBiddingFailCount(data: Map<String, Int>) = saveDailyData(data)
    fun persistBiddingFails(data: Map<String, Int>) = saveDailyData(data)
}
