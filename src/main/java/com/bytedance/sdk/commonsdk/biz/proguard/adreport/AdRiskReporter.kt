/*
 * Turns an ad event or ad error into a flat string-keyed map for risk reporting. buildAdInfoMap
 * copies fields from a YWAdInfo, adds the action type, load time, a build-time timestamp and two
 * stored lists, then logs the map as JSON; its three aliases pass their arguments straight to it.
 * buildAdErrorMap wraps the error details in an AdErrorInfo, stores that as a JSON string next to
 * the raw error code and message, and logs it. Both builders use the key strings decoded once when
 * the object is first touched, and return a new map on every call.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adreport

import android.util.Log
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.solvenex.common.bean.YWAdError
import com.solvenex.common.bean.YWAdInfo
import com.solvenex.common.stat.bean.AdErrorInfo
import com.solvenex.risk.core.utils.RiskJsonUtil
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSPUtils
import kotlin.jvm.JvmStatic

/**
 * 广告风控上报数据构建
 */
object AdRiskReporter {
    var lastRequestTime: Long = 0
    var lastFillTime: Long = 0
    var lastClickTime: Long = 0
    var lastCacheTime: Long = 0
    var lastExposureTime: Long = 0

    @JvmField
    val adSpaceTypeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val networkPlacementIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val hzPlaceIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val requestIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val networkRequestIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val adSpaceIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val actionTypeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val priceTypeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val biddingTypeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val adProviderKeyName: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val adProviderKeyAlias: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val showIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val segmentIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val adSourceAdTypeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val adTogetherKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val uuidKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val timestampKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val ecpmKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val transIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val adSpaceLocalListKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val adSpaceCachedListKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val cachesAdCountKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey1: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey2: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val adSourcesIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val encEcpmKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val secretIdKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val customRuleKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey3: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val rendingTypeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val loadedTimeKey: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey4: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey5: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey6: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey7: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey8: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey9: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey10: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey11: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey12: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey13: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey14: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    @JvmField
    val reservedKey15: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * @param hzAdInfo 广告信息
     * @param actionType 动作类型
     * @param loadedTime 加载时长
     */
    @JvmStatic
    fun buildAdInfoMap(
        adSpaceType: String,
        hzAdInfo: YWAdInfo?,
        actionType: Int,
        loadedTime: Long
    ): MutableMap<String, Any> {
        // The log runs before the null check, so a null info is still logged along with its load
        // time.
        RiskLogUtils.d(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + hzAdInfo +
                StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadedTime
        )
        val map = mutableMapOf<String, Any>()
        // A null info yields an empty map, not an error, so callers must be prepared to report a
        // map with no keys.
        if (hzAdInfo == null) {
            return map
        }
        // Unrecognised or null ad space types become code 0 (see toAdSpaceTypeCode).
        map[adSpaceTypeKey] = toAdSpaceTypeCode(adSpaceType)
        // The map holds non-null values only, so each nullable field falls back to an empty
        // string; fields assigned without a fallback, such as networkRequestId and adSpaceId, have
        // non-null types in YWAdInfo.
        map[networkPlacementIdKey] = hzAdInfo.networkPlacementId ?: ""
        map[hzPlaceIdKey] = hzAdInfo.hzPlaceId ?: ""
        map[requestIdKey] = hzAdInfo.requestId ?: ""
        map[networkRequestIdKey] = hzAdInfo.networkRequestId
        map[adSpaceIdKey] = hzAdInfo.adSpaceId
        map[biddingTypeKey] = hzAdInfo.biddingType ?:""
        map[uuidKey] = hzAdInfo.uuid ?: ""
        map[actionTypeKey] = actionType
        map[loadedTimeKey] = loadedTime
        // The timestamp records when the map was built, not when the ad event happened.
        map[timestampKey] = System.currentTimeMillis() // 时间戳
        map[transIdKey] = hzAdInfo.transId ?: ""
        map[adProviderKeyName] = hzAdInfo.adProviderKey ?: ""
        // The same provider key is written under both the name key and the alias key, so a reader
        // of either key gets an identical value.
        map[adProviderKeyAlias] = hzAdInfo.adProviderKey ?: ""
        map[showIdKey] = hzAdInfo.showId ?: ""
        map[segmentIdKey] = hzAdInfo.segmentld ?: ""
        map[adSourceAdTypeKey] = hzAdInfo.adSourceAdType
        map[cachesAdCountKey] = hzAdInfo.cachesAdCount
        map[adTogetherKey] = hzAdInfo.adTogether
        map[adSourcesIdKey] = hzAdInfo.adSourcesId ?: ""
        map[customRuleKey] = hzAdInfo.customRule ?: ""
        map[encEcpmKey] = hzAdInfo.encEcpm ?: ""
        map[secretIdKey] = hzAdInfo.secretId
        map[rendingTypeKey] = hzAdInfo.rendingType

        // 按广告位id读取本地缓存的列表并拼接
        val adSpaceLocalStr1 = RiskSPUtils.getInstance()
            .getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + hzAdInfo.adSpaceId)

        // The stored value is parsed as a JSON array of strings and joined with a decoded
        // separator; if parsing yields null, for example because nothing is stored for this ad
        // space, the entry becomes an empty string.
        val adSpaceLocaList = RiskJsonUtil.fromJsonArray(adSpaceLocalStr1, String::class.java)
            ?.joinToString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        map[adSpaceLocalListKey] = adSpaceLocaList ?: ""

        // A second stored list, also looked up by the decoded prefix plus the ad space id, is
        // parsed and joined the same way.
        val adSpaceCachedStr1 = RiskSPUtils.getInstance()
            .getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + hzAdInfo.adSpaceId)
        val adSpaceCachedList = RiskJsonUtil.fromJsonArray(adSpaceCachedStr1, String::class.java)
            ?.joinToString(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        map[adSpaceCachedListKey] = adSpaceCachedList ?: ""
        map[priceTypeKey] = hzAdInfo.priceType
        // Only action type 1 reports the ecpm; any other value, for example 2, stores an empty
        // string, so the key is always present.
        if (actionType == 1) {
            map[ecpmKey] = hzAdInfo.ecpm ?: ""
        } else {
            map[ecpmKey] = ""
        }
        // The whole map is logged as JSON only after every key has been set, so the log shows
        // exactly what is returned.
        Log.d(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RiskJsonUtil.toJson(map)
        )
        return map
    }

    /**
     * 构建广告错误上报数据
     */
    @JvmStatic
    fun buildAdErrorMap(
        adSpaceType: String?, placementId: String?,
        adSource: String?, placeId: String?,
        adError: YWAdError
    ): MutableMap<String, Any> {

        // Every call gets a new AdErrorInfo, so repeated errors share no state.
        val adInfo = AdErrorInfo()
        adInfo.errorCode = adError.errorCode
        // Kotlin string concatenation renders a null placement id, ad space type or ad source as
        // the text "null" rather than failing.
        adInfo.errorMsg = (StringDecoder.decode(byteArrayOf(), byteArrayOf()) + placementId +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adSpaceType +
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adSource +
            adError.printStackTrace()).trimIndent()
        adInfo.placeId = placeId
        adInfo.placementId = placementId
        adInfo.adSpaceType = adSpaceType
        adInfo.adSource = adSource
        adInfo.timestamp = System.currentTimeMillis()
        val map = mutableMapOf<String, Any>()
        // The full AdErrorInfo is stored as one JSON string value, not a nested object, so readers
        // must parse it a second time.
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = RiskJsonUtil.toJSONObject(adInfo).toString()
        // This entry is the constant 0 whatever error is passed in.
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 0
        // The raw error code and message also sit at the top level, where they can be read without
        // parsing the nested JSON; this message is adError.errorMsg, not the composed
        // adInfo.errorMsg.
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = adError.errorCode
        map[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = adError.errorMsg
        RiskJsonUtil.toJSONObject(map)

        Log.d(
            StringDecoder.decode(byteArrayOf(), byteArrayOf()),
            StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
        )
        return map
    }


    // Names the ad adapters call buildAdInfoMap by.
    fun buildAdMap(adSpaceType: String, hzAdInfo: YWAdInfo?, actionType: Int, loadedTime: Long) =
        buildAdInfoMap(adSpaceType, hzAdInfo, actionType, loadedTime)
    fun buildEventMap(adSpaceType: String, hzAdInfo: YWAdInfo?, actionType: Int, loadedTime: Long) =
        buildAdInfoMap(adSpaceType, hzAdInfo, actionType, loadedTime)
    fun buildAdEventMap(adSpaceType: String, hzAdInfo: YWAdInfo?, actionType: Int, loadedTime: Long) =
        buildAdInfoMap(adSpaceType, hzAdInfo, actionType, loadedTime)

    /**
     * 将广告类型字符串转换为对应的数字
     */
    fun toAdSpaceTypeCode(type: String?): Int = when (type) {
        // Branches are tested in order and the first matching decoded name wins; a null or unknown
        // type falls through to 0, so an input such as "foo" maps to 0.
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 4
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 6
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 3
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 2
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 7
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 8
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 1
        StringDecoder.decode(byteArrayOf(), byteArrayOf()) -> 5
        else -> 0
    }
}
