/*
 * Turns ad events and ad failures into flat key-value maps and passes them to RiskReportUploader.
 * reportAdInfo copies the fields of a YWAdInfo, two per-ad-space lists read from RiskSPUtils, a
 * timestamp, the ad's own extra map and an optional serialized error, then calls addAdInfoUpdate.
 * reportAdError builds a smaller map from a YWAdError and calls addErrorInfoUpdate2. Every map key
 * comes from StringDecoder.decode at call time, and each finished map is logged through
 * RiskLogUtils before upload. Both builders catch their exceptions, and the companion's
 * short-named functions only forward to these two.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.adreport

import com.bytedance.sdk.commonsdk.biz.proguard.riskreport.RiskReportUploader
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.solvenex.common.bean.YWAdError
import com.solvenex.common.bean.YWAdInfo
import com.solvenex.risk.core.utils.RiskJsonUtil
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSPUtils
import kotlin.jvm.JvmStatic

/**
 * The class has no members of its own; all reporting lives in the companion object, so callers
 * never need an instance.
 */
class AdReporter {

    companion object {

        @JvmField
        val instance = AdReporter()

        /**
         * Builds and uploads one event record for an ad. adError defaults to null, which stores an
         * empty string under the error key instead of leaving the key out.
         */
        @JvmStatic
        fun reportAdInfo(
            adSpaceType: String, adInfo: YWAdInfo?,
            actionType: Int,
            adError: YWAdError? = null,
        ) {
            // Any exception thrown while building or uploading is caught below, so a bad field or
            // a failing store read never reaches the ad callback that called this.
            try {
                // Logging runs before the null check, so a call with a null adInfo is still logged
                // even though nothing is uploaded.
                RiskLogUtils.d(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ),
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ) + adInfo
                )
                // A null ad produces no report at all, not an empty one.
                if (adInfo == null) return
                // The values are typed Any, so nullable string fields are turned into an empty
                // string with ?: before being stored.
                val map = mutableMapOf<String, Any>()
                // The ad space type string is converted by AdRiskReporter.toAdSpaceTypeCode rather
                // than stored as passed.
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    AdRiskReporter.toAdSpaceTypeCode(adSpaceType)
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    adInfo.networkPlacementId ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    adInfo.adSpaceId ?: ""
                // actionType is stored as the raw Int; it also decides further down whether ecpm
                // is reported.
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] = actionType
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] = adInfo.biddingType ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    adInfo.adProviderKey ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] = adInfo.requestId ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    adInfo.networkRequestId ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    adInfo.uuid ?: ""
                // Epoch milliseconds taken while the map is built, not when the ad event happened.
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    System.currentTimeMillis()
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] = adInfo.showId
                    ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    adInfo.segmentld ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] = adInfo.adSourceAdType
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] = adInfo.cachesAdCount ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] = adInfo.cachesAdInfo ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] = adInfo.rendingType
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    adInfo.adTogether
                        ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] = adInfo.adSourcesId
                    ?: ""
                // Stored lists per ad space are joined into a single value
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    RiskJsonUtil.fromJsonArray(
                        RiskSPUtils.getInstance()
                            .getString(
                                StringDecoder.decode(
                                    byteArrayOf(),
                                    byteArrayOf()
                                ) + adInfo.adSpaceId
                            ),
                        String::class.java
                    )?.joinToString(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        )
                    ) ?: ""
                // Same pattern as the entry above but with a different prefix: the stored key is a
                // prefix plus adSpaceId. A null adSpaceId turns into the text "null" in that key,
                // and a null parse result becomes an empty string.
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] = RiskJsonUtil.fromJsonArray(
                    RiskSPUtils.getInstance()
                        .getString(
                            StringDecoder.decode(
                                byteArrayOf(),
                                byteArrayOf()
                            ) + adInfo.adSpaceId
                        ),
                    String::class.java
                )?.joinToString(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )
                ) ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] = adInfo.priceType
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    adInfo.transId ?: ""

                // ecpm is reported only for actionType 1. For example, actionType 1 with ecpm set
                // stores that ecpm, while actionType 2 stores an empty string under the same key.
                if (actionType == 1) {
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] =
                        adInfo.ecpm
                } else {
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = ""
                }

                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    adInfo.customRule ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] = adInfo.encEcpm
                    ?: ""
                map[StringDecoder.decode(
                    byteArrayOf(),
                    byteArrayOf()
                )] =
                    adInfo.secretId

                // putAll runs after the fixed fields, so any key in the ad's own map that matches
                // one of them replaces that value.
                if (adInfo.getMap() != null) map.putAll(adInfo.getMap())

                // The error entry is written after putAll, so it wins over a matching key from the
                // ad's map. With an error present it holds the error serialized by
                // RiskJsonUtil.toJson; otherwise it holds an empty string.
                if (adError != null) {
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] =
                        RiskJsonUtil.toJson(adError)
                } else {
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = ""
                }

                // Logs the complete map exactly as it will be uploaded.
                RiskLogUtils.d(
                    StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    ),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
                )
                // Hands the finished map to the uploader; what happens after that is up to
                // RiskReportUploader.
                RiskReportUploader.addAdInfoUpdate(map)
            } catch (e: Exception) {
                // Failures are only printed, never rethrown, so the caller gets no signal that the
                // report was dropped.
                e.printStackTrace()
            }
        }

        /**
         * Builds and uploads an error record that does not need a YWAdInfo, taking the ad space
         * and provider details directly from the caller.
         */
        @JvmStatic
        fun reportAdError(
            adSpaceType: String, adSpaceId: String?,
            adProviderKey: String,
            errorType: Int,
            adTogether: String, adError: YWAdError?,
        ) {
            // A null adError makes this a no-op, with no log line and no upload.
            if (adError != null) {
                try {
                    val map = mutableMapOf<String, Any>()
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] =
                        AdRiskReporter.toAdSpaceTypeCode(adSpaceType)
                    // A null adSpaceId is stored as an empty string, while adTogether and
                    // adProviderKey are non-null parameters and are stored unchanged.
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] =
                        adSpaceId ?: ""
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = adTogether
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] =
                        adProviderKey
                    // errorType is stored as the Int passed in, next to the error's own code and
                    // message.
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = errorType
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = adError.errorCode
                    // errorCode and errorMsg are stored without a null fallback, while both
                    // platform fields fall back to an empty string.
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = adError.errorMsg
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] =
                        adError.platformCode ?: ""
                    map[StringDecoder.decode(
                        byteArrayOf(),
                        byteArrayOf()
                    )] = adError.platformMSG
                        ?: ""

                    RiskLogUtils.d(
                        StringDecoder.decode(
                            byteArrayOf(),
                            byteArrayOf()
                        ),
                        StringDecoder.decode(byteArrayOf(), byteArrayOf()) + map
                    )
                    // Error records go through addErrorInfoUpdate2, not the event uploader that
                    // reportAdInfo uses.
                    RiskReportUploader.addErrorInfoUpdate2(map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Names the ad adapters call the two reports by.
        fun reportEvent(adSpaceType: String, adInfo: YWAdInfo?, actionType: Int) = reportAdInfo(adSpaceType, adInfo, actionType)
        fun report(adSpaceType: String, adInfo: YWAdInfo?, actionType: Int) = reportAdInfo(adSpaceType, adInfo, actionType)
        /**
         * This and reportEventError are the event forwarders that pass an error on to
         * reportAdInfo.
         */
        fun reportEventWithError(adSpaceType: String, adInfo: YWAdInfo?, actionType: Int, adError: YWAdError?) =
            reportAdInfo(adSpaceType, adInfo, actionType, adError)
        fun reportEventError(adSpaceType: String, adInfo: YWAdInfo?, actionType: Int, adError: YWAdError?) =
            reportAdInfo(adSpaceType, adInfo, actionType, adError)
        /**
         * This and reportErrorEvent forward every argument unchanged to reportAdError, so a null
         * adError still produces no report.
         */
        fun reportError(adSpaceType: String, adSpaceId: String?, adProviderKey: String, errorType: Int, adTogether: String, adError: YWAdError?) =
            reportAdError(adSpaceType, adSpaceId, adProviderKey, errorType, adTogether, adError)
        fun reportErrorEvent(adSpaceType: String, adSpaceId: String?, adProviderKey: String, errorType: Int, adTogether: String, adError: YWAdError?) =
            reportAdError(adSpaceType, adSpaceId, adProviderKey, errorType, adTogether, adError)
    }

}
