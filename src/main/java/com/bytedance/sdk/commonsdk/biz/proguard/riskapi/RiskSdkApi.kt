/*
 * Exposes the risk features as a static facade. Each method forwards its arguments unchanged to
 * the instance returned by RiskSDKIml.getRiskSDKIml(), and @JvmStatic lets Java callers use it
 * without holding that instance. Nothing here keeps state, checks arguments or catches errors.
 * Results, callbacks and any call order the methods need are set by that instance.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.riskapi

import android.app.Application
import com.solvenex.risk.core.RiskSDKIml

object RiskSdkApi {

    /**
     * 获取RK信息
     */
    @JvmStatic
    fun fetchRiskData(onBackData: (String) -> Unit) {
        RiskSDKIml.getRiskSDKIml().getRiskData(onBackData)
    }


    @JvmStatic
    fun init(
        application: Application,
        appKey: String,
        cid: String,
        subCid: String,
        sourceId: String,
        onSucces: (() -> Unit),
        onFail: (() -> Unit)
    ) {
        // All seven arguments are passed in the same order. Success or failure is reported only
        // through onSucces or onFail, never by a return value.
        RiskSDKIml.getRiskSDKIml().init(application, appKey, cid, subCid, sourceId, onSucces, onFail)
    }

    @JvmStatic
    fun getVersionCode(): String {
        return RiskSDKIml.getRiskSDKIml().getVersionCode()
    }

    @JvmStatic
    fun getDeviceUid(): String {
        return RiskSDKIml.getRiskSDKIml().getDeviceUid()
    }

    @JvmStatic
    fun preInit(application: Application) {
        RiskSDKIml.getRiskSDKIml().preInit(application)
    }

    /**
     * 批量检查可能介入的RD广告源
     */
    @JvmStatic
    fun getFilterNetworkPlacementIds(data:MutableMap<String, Any>, onSuccess: (List<String>) -> Unit, onFail: (String) -> Unit) {
        // The caller's own mutable map reference is handed over, not a copy made here. The
        // filtered ID list is reported through onSuccess and an error message through onFail.
        RiskSDKIml.getRiskSDKIml().getFilterNetworkPlacementIds(data, onSuccess,onFail)

    }

    /**
     * 广告加载状态的更新
     */
    @JvmStatic
    fun adLoadStatusUpdate(bidInfo:MutableMap<String, Any>){
        RiskSDKIml.getRiskSDKIml().adLoadStatusUpdate(bidInfo)
    }

    @JvmStatic
    fun addErrorInfoUpdate(bidInfo:MutableMap<String, Any>) {
        RiskSDKIml.getRiskSDKIml().addErrorInfoUpdate(bidInfo)
    }


    @JvmStatic
    fun adDataUpdate(riskAdBizInfo:MutableMap<String, Any>) {
        RiskSDKIml.getRiskSDKIml().adDataUpdate(riskAdBizInfo)
    }

    @JvmStatic
    fun checkRiskType(): Int {
        return RiskSDKIml.getRiskSDKIml().checkRiskType()
    }

    @JvmStatic
    fun checkRiskWithdrawToast(): String {
        return RiskSDKIml.getRiskSDKIml().checkRiskWithdrawToast()
    }

    @JvmStatic
    fun checkRiskToast(): String {
        return RiskSDKIml.getRiskSDKIml().checkRiskToast()
    }

    @JvmStatic
    fun getDeviceId(): String {
        return RiskSDKIml.getRiskSDKIml().getDeviceId()
    }

    @JvmStatic
    fun setDebug(isDebug: Boolean) {
        // Returning the delegate's call just passes through its Unit result.
        return RiskSDKIml.getRiskSDKIml().setDebug(isDebug)
    }

    @JvmStatic
    fun setCustomExtra(customExtra: MutableMap<String, String>) {
        RiskSDKIml.getRiskSDKIml().setCustomExtra(customExtra)
    }
    @JvmStatic
    fun updateAdDetails(map: MutableMap<String, Any>) {
        // The public name differs from the delegate's. This forwards to adDetailsUpdate.
        RiskSDKIml.getRiskSDKIml().adDetailsUpdate(map)
    }
    @JvmStatic
    fun getCheckDomainData(): String {
        return RiskSDKIml.getRiskSDKIml().getCheckDomainData()
    }
    @JvmStatic
    fun setAdOaid(adOaid: String) {
        RiskSDKIml.getRiskSDKIml().setAdOaid(adOaid)
    }
    @JvmStatic
    fun ignoreAdbOpen() {
        RiskSDKIml.getRiskSDKIml().ignoreAdbOpen()
    }

    @JvmStatic
    fun setAdSdkVersion(version: String) {
        // The delegate method is spelled setAdSDKVersion, with a capital SDK.
        RiskSDKIml.getRiskSDKIml().setAdSDKVersion(version)
    }


    @JvmStatic
    fun bindVipUser(memberId: String,unionid: String,onSuccess: (() -> Unit),onFail: ((String) -> Unit)) {
        RiskSDKIml.getRiskSDKIml().bindVipUser(memberId,unionid,onSuccess,onFail)
    }
    /**
     * This overload omits unionid and calls the delegate's three-argument overload rather than
     * supplying a default value.
     */
    @JvmStatic
    fun bindVipUser(memberId: String, onSuccess: (() -> Unit), onFail: ((String) -> Unit)) {
        RiskSDKIml.getRiskSDKIml().bindVipUser(memberId,onSuccess,onFail)
    }
}
