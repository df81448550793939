@file:JvmName("RiskSdkApiKt")

package com.bytedance.sdk.commonsdk.biz.proguard.riskapi

import com.solvenex.risk.core.RiskSDKIml

/** The ad-source placement ids to leave out for one ad request (see RiskSdkApi). */
fun getFilterNetworkPlacementIds2(data: MutableMap<String, Any>, onSuccess: (List<String>) -> Unit, onFail: (String) -> Unit) {
    RiskSDKIml.getRiskSDKIml().getFilterNetworkPlacementIds(data, onSuccess, onFail)
}
