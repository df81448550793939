package com.bytedance.sdk.commonsdk.biz.proguard.tracking

import com.solvenex.risk.core.RiskSDKIml

/** Reports one ad-source event (its details) to the risk SDK. */
fun updateAdDetails(map: Map<String, Any>) {
    RiskSDKIml.getRiskSDKIml().adDetailsUpdate(map)
}
