package com.bytedance.sdk.commonsdk.biz.proguard.riskreport

import com.solvenex.risk.core.RiskSDKIml

/** Hands ad reports to the risk SDK's upload queues. */
object RiskReportUploader {

    @JvmStatic
    fun addAdInfoUpdate(map: Map<String, Any>) {
        RiskSDKIml.getRiskSDKIml().adDataUpdate(map)
    }

    @JvmStatic
    fun addErrorInfoUpdate2(map: Map<String, Any>) {
        RiskSDKIml.getRiskSDKIml().addErrorInfoUpdate(map)
    }
}
