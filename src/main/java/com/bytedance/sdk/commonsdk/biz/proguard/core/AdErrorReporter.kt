/*
 * Turns ad load failures into short per-network error keys, and builds the key/value maps and JSON
 * strings that describe ad errors and ad sources. reportAsync passes work to the risk task pool,
 * where reportAdError records a placement-plus-request key, reduces a platform code or message to
 * a "network_detail" string, and hands it to the inherited addErrorMsg. reportedKeys is shared
 * state across calls: once it holds more than ten entries, the next report triggers a risk status
 * check and empties it. The map and JSON builders read only their arguments, plus stored
 * preferences and the ad manager holder for ad-info maps. The aliases at the end forward to these
 * builders under other names.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.core

import android.util.Log

import com.bytedance.sdk.commonsdk.biz.proguard.adreport.formatNumber
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.velvovel.crestgain.core.api.AdError
import com.velvovel.crestgain.core.api.CMCAdInfo
import com.solvenex.ad.taku.SHNAdManagerHolder
import com.solvenex.ad.taku.SHNNetwork
import com.solvenex.risk.core.api.RiskConfigM
import com.solvenex.risk.core.db.aderror.AdErrorUtil
import com.solvenex.risk.core.task.RiskTaskManager
import com.solvenex.risk.core.utils.RiskJsonUtil
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSPUtils

import network.NetworkNames

import java.util.regex.Pattern

object AdErrorReporter : AdErrorUtil() {
    /**
     * Insertion-ordered set of placementId and requestId joined with no separator. A repeated pair
     * collapses into one entry, so it does not move the set toward the clearing threshold.
     */
    @JvmField
    val reportedKeys = LinkedHashSet<String>()

    /**
     * Returns at once; the report runs later on the pool thread, so the caller never sees whether
     * anything was recorded.
     */
    fun reportAsync(atAdInfo: CMCAdInfo, adError: AdError) {
        RiskTaskManager.getInstance().runOnThreadPool { reportAdError(atAdInfo, adError) }
    }

    /**
     * Exposed as a static method to Java callers. It runs synchronously on the calling thread.
     */
    @JvmStatic
    fun reportAdError(atAdInfo: CMCAdInfo, adError: AdError) {
        // 记录超过 10 条后刷新一次风控状态并清空
        if (reportedKeys.size > 10) {
            // The size check runs before the current key is added. With 11 distinct keys stored,
            // the 12th call clears the set and then adds its own key, leaving one entry.
            RiskConfigM.getInstance().checkRiskStatus()
            reportedKeys.clear()
        }
        // The key is added even when the error is later dropped for having no platform code or
        // message.
        reportedKeys.add(atAdInfo.placementId + atAdInfo.requestId)
        RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + atAdInfo.placementId + atAdInfo.requestId + "   " + reportedKeys.size)
        // This name is both the prefix of the recorded string and the value the when below
        // switches on.
        val networkName = SHNNetwork.transform(atAdInfo.networkFirmId)
        RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + networkName + "  " + adError)
        // Nothing reaches addErrorMsg when both platform fields are null or empty.
        if (adError.platformCode.isNullOrEmpty() && adError.platformMSG.isNullOrEmpty()) {
            return
        }
        // Starts as the bare network name. Each matching branch appends "_" and a detail, so a
        // code of 40020 gives "name_40020".
        val sb = StringBuffer()
        sb.append(networkName)
        // 按广告平台从错误码或错误信息中提取关键部分
        when (networkName) {
            // These networks use the raw platform code as the detail, with no parsing.
            NetworkNames.CODE_NETWORK_PRIMARY.code,
                NetworkNames.CODE_NETWORK_SECONDARY.code -> {
                sb.append("_${adError.platformCode}")
            }

            // These networks use the whole platform message as the detail.
            NetworkNames.MESSAGE_NETWORK_PRIMARY.code,
                NetworkNames.MESSAGE_NETWORK_SECONDARY.code -> {
                sb.append("_${adError.platformMSG}")
            }


            // Appends the code first, then the first capture group of the message if the pattern
            // finds a match, giving "name_code_group".
            NetworkNames.CODE_AND_PATTERN_NETWORK.code -> {
                sb.append("_${adError.platformCode}")
                val platformMsg = adError.platformMSG
                val pattern = Pattern.compile(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val matcher = pattern.matcher(platformMsg)
                if (matcher.find()) {
                    // group(1) needs the compiled pattern to define at least one capture group.
                    sb.append("_${matcher.group(1)}")
                }
            }

            // Only the first capture group from the message is kept. When there is no match, sb
            // stays as the bare name and the check at the end drops it.
            NetworkNames.PATTERN_NETWORK_PRIMARY.code -> {
                val platformMsg = adError.platformMSG
                val pattern = Pattern.compile(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val matcher = pattern.matcher(platformMsg)
                if (matcher.find()) {
                    sb.append("_${matcher.group(1)}")
                }

            }

            NetworkNames.PATTERN_NETWORK_SECONDARY.code -> {
                val platformMsg = adError.platformMSG
                val pattern = Pattern.compile(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val matcher = pattern.matcher(platformMsg)
                if (matcher.find()) {
                    sb.append("_${matcher.group(1)}")
                }
            }

            // Two substrings are removed, case-sensitively and at every occurrence, before the
            // pattern is applied to the remaining text.
            NetworkNames.STRIPPED_PATTERN_NETWORK_PRIMARY.code -> {
                val platformMsg = adError.platformMSG
                val msg = platformMsg.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "", false)
                    .replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "", false)
                val pattern = Pattern.compile(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val matcher = pattern.matcher(msg)
                if (matcher.find()) {
                    sb.append("_${matcher.group(1)}")
                }

            }

            // Same strip-then-match steps as the branch above, with its own strings and pattern.
            NetworkNames.STRIPPED_PATTERN_NETWORK_SECONDARY.code -> {
                val platformMsg = adError.platformMSG
                val msg = platformMsg.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "", false)
                    .replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "", false)
                val pattern = Pattern.compile(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val matcher = pattern.matcher(msg)
                if (matcher.find()) {
                    sb.append("_${matcher.group(1)}")
                }
            }

            // Removes only one substring before matching.
            NetworkNames.SINGLE_STRIP_PATTERN_NETWORK.code -> {
                val platformMsg = adError.platformMSG
                val msg = platformMsg.replace(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "", false)
                val pattern = Pattern.compile(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                val matcher = pattern.matcher(msg)
                if (matcher.find()) {
                    sb.append("_${matcher.group(1)}")
                }
            }
        }
        // Networks outside the when leave sb equal to networkName, and an empty detail leaves
        // "name_". Both cases return without recording anything.
        if (sb.toString() == networkName || sb.toString() == "${networkName}_") {
            return
        } else {
            addErrorMsg(sb.toString())
            RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + sb)
        }
    }

    /**
     * A null error gives an empty map. Null fields become "", and the AdError object itself is
     * added after the log, so the logged JSON leaves it out.
     */
    fun buildAdErrorParams(adError: AdError?): Map<String, Any> {
        RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + adError)
        val params = mutableMapOf<String, Any>()
        if (adError != null) {
            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = adError.code ?: ""
            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = adError.desc ?: ""
            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = adError.platformCode ?: ""
            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = adError.platformMSG ?: ""

            Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RiskJsonUtil.toJson(params))
            params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = adError as Any
        }
        return params
    }

    /**
     * The whole fill is inside a try, so an exception partway through returns only the entries set
     * so far. A null info gives an empty map.
     */
    fun buildAdInfoParams(adSpaceType: Int, info: CMCAdInfo?): Map<String, Any> {
        RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info)
        val params = mutableMapOf<String, Any>()
        try {
            if (info != null) {
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = adSpaceType
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info.networkPlacementId ?: ""
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info.requestId ?: ""
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info.placementId
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info.customRule ?: ""
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info.encEcpmInfo ?: ""
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info.adsourceId ?: ""
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info.secretId
                // 广告源类型 1=普通 2=hb
                val isHeaderBidding = if (info.isHeaderBiddingAdsource() == 0) 1 else 2
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = isHeaderBidding
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = SHNNetwork.transform(info.networkFirmId) ?: ""
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info.segmentId
                // Reads a stored JSON array of strings keyed by placementId and joins it. When
                // parsing yields null, the entry is "".
                val itemList = RiskJsonUtil.fromJsonArray(
                    RiskSPUtils.getInstance().getString(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + info.placementId),
                    String::class.java
                )
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] =
                    itemList?.joinToString(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ?: ""
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = SHNAdManagerHolder.adTogether
                // 广告源合集中顺位
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info.adsourceIndex
                // 广告源命中的层级
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info.ecpmLevel
                // 底价
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info.bidFloor
                // When converting ecpm fails, the entry holds the integer 0 instead of a string,
                // so readers must accept either type.
                try {
                    params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info.ecpm.toString()
                } catch (e: Exception) {
                    e.printStackTrace()
                    params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = 0
                }
                // Logged before the CMCAdInfo reference is added, so the JSON holds only plain
                // values.
                Log.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RiskJsonUtil.toJson(params))
                // 加入广告信息对象的引用
                params[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = info as Any
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return params
    }

    /**
     * Counts ads per networkFirmId, then renames the keys to network names. For ids [8, 8, 15] the
     * result is {name8: 2, name15: 1}. If two ids map to the same name, mapKeys keeps the last
     * count. A null or empty list returns "".
     */
    fun groupEcpmJson(atAdInfos: List<CMCAdInfo>?): String {
        val map = atAdInfos?.groupingBy { it.networkFirmId }?.eachCount()
            ?.mapKeys {
                return@mapKeys SHNNetwork.transform(it.key)
            }
        if (map.isNullOrEmpty()) {
            return ""
        } else {
            RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RiskJsonUtil.toJson(map))
            return RiskJsonUtil.toJson(map)
        }
    }

    /**
     * Each ad becomes "network-type-placement-ecpm". A header-bidding ad on placement "p1" gives
     * "name-2-p1-" plus the formatNumber output. The strings are returned as a JSON array, and a
     * null or empty list returns "".
     */
    fun ecpmKeyJson(atAdInfos: List<CMCAdInfo>?): String {
        val ecpms = mutableListOf<String>()
        atAdInfos?.map {
            return@map "${SHNNetwork.transform(it.networkFirmId)}-${if (it.isHeaderBiddingAdsource() == 0) 1 else 2}-${it.networkPlacementId ?: ""}-${
                formatNumber(
                    it.ecpm
                )
            }"
        }?.let { ecpms.addAll(it) }
        if (ecpms.isEmpty()) {
            return ""
        } else {
            RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()) + RiskJsonUtil.toJson(ecpms))
            return RiskJsonUtil.toJson(ecpms)
        }
    }

    // Names the ad wrappers call these by.
    fun buildCachesAdInfo(atAdInfos: List<CMCAdInfo>?) = ecpmKeyJson(atAdInfos)
    /**
     * This name and the three around it all forward to ecpmKeyJson; none of them reaches
     * groupEcpmJson.
     */
    fun groupEcpmInfo(atAdInfos: List<CMCAdInfo>?) = ecpmKeyJson(atAdInfos)
    fun groupAdInfoJson(atAdInfos: List<CMCAdInfo>?) = ecpmKeyJson(atAdInfos)
    fun groupCachesInfo(atAdInfos: List<CMCAdInfo>?) = ecpmKeyJson(atAdInfos)
    /**
     * Unlike reportAsync, these two aliases report on the caller's thread.
     */
    fun recordAdError(atAdInfo: CMCAdInfo, adError: AdError) = reportAdError(atAdInfo, adError)
    fun recordError(atAdInfo: CMCAdInfo, adError: AdError) = reportAdError(atAdInfo, adError)
    /**
     * The four names here all return buildAdErrorParams output unchanged.
     */
    fun toAdErrorInfo(adError: AdError?) = buildAdErrorParams(adError)
    fun toErrorInfo(adError: AdError?) = buildAdErrorParams(adError)
    fun toYWAdError(adError: AdError?) = buildAdErrorParams(adError)
    fun convertError(adError: AdError?) = buildAdErrorParams(adError)
}
