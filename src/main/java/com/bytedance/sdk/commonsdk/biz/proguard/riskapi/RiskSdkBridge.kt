package com.bytedance.sdk.commonsdk.biz.proguard.riskapi

import android.app.Application
import com.solvenex.risk.core.RiskSDKIml

/** The risk SDK's entry points as the ad SDK calls them; each hands on to RiskSDKIml. */
object RiskSdkBridge {
    private val sdk: RiskSDKIml get() = RiskSDKIml.getRiskSDKIml()

    @JvmStatic
    fun init(application: Application, appKey: String, cid: String, subCid: String, sourceId: String,
                          onSucces: () -> Unit, onFail: () -> Unit) =
        sdk.init(application, appKey, cid, subCid, sourceId, onSucces, onFail)

    @JvmStatic
    fun preInit(application: Application) = sdk.preInit(application)

    @JvmStatic
    fun adDataUpdate(riskAdBizInfo: Map<String, Any>) = sdk.adDataUpdate(riskAdBizInfo)

    @JvmStatic
    fun adDetailsUpdate(map: Map<String, Any>) = sdk.adDetailsUpdate(map)

    @JvmStatic
    fun adLoadStatusUpdate(bidInfo: Map<String, Any>) = sdk.adLoadStatusUpdate(bidInfo)

    @JvmStatic
    fun addErrorInfoUpdate(bidInfo: Map<String, Any>) = sdk.addErrorInfoUpdate(bidInfo)

    @JvmStatic
    fun checkRiskToast(): String = sdk.checkRiskToast()

    @JvmStatic
    fun checkRiskType(): Int = sdk.checkRiskType()

    @JvmStatic
    fun checkRiskWithdrawToast(): String = sdk.checkRiskWithdrawToast()

    @JvmStatic
    fun getCheckDomainData(): String = sdk.getCheckDomainData()

    @JvmStatic
    fun getDeviceId(): String = sdk.getDeviceId()

    @JvmStatic
    fun getDeviceUid(): String = sdk.getDeviceUid()

    @JvmStatic
    fun getRiskData(onBackData: (String) -> Unit) = sdk.getRiskData(onBackData)

    @JvmStatic
    fun getVersionCode(): String = sdk.getVersionCode()

    @JvmStatic
    fun ignoreAdbOpen() = sdk.ignoreAdbOpen()

    @JvmStatic
    fun setDebug(isDebug: Boolean) = sdk.setDebug(isDebug)

    @JvmStatic
    fun setAdOaid(adOaid: String) = sdk.setAdOaid(adOaid)

    @JvmStatic
    fun setAdSdkVersion(version: String) = sdk.setAdSDKVersion(version)

    @JvmStatic
    fun setCustomExtra(customExtra: Map<String, String>) = sdk.setCustomExtra(customExtra)

    @JvmStatic
    fun bindVipUser(memberId: String, onSuccess: () -> Unit, onFail: (String) -> Unit) =
        sdk.bindVipUser(memberId, onSuccess, onFail)

    @JvmStatic
    fun bindVipUser(memberId: String, unionid: String, onSuccess: () -> Unit, onFail: (String) -> Unit) =
        sdk.bindVipUser(memberId, unionid, onSuccess, onFail)
}
