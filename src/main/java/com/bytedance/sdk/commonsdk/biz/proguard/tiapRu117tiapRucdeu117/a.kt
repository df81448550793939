package com.bytedance.sdk.commonsdk.biz.proguard.tiapRu117tiapRucdeu117

import android.app.Application
import com.solvenex.risk.core.RiskSDKIml

/** The risk SDK's entry points as the ad SDK calls them; each hands on to RiskSDKIml. */
object a {
    private val sdk: RiskSDKIml get() = RiskSDKIml.getRiskSDKIml()

    @JvmStatic
    fun `nip33ċnip33Ҥċ`(application: Application, appKey: String, cid: String, subCid: String, sourceId: String,
                          onSucces: () -> Unit, onFail: () -> Unit) =
        sdk.init(application, appKey, cid, subCid, sourceId, onSucces, onFail)

    @JvmStatic
    fun `PMOieYĊPMOieY̗Ċ`(application: Application) = sdk.preInit(application)

    @JvmStatic
    fun `m6p4xĒm6p4xాĒ`(riskAdBizInfo: Map<String, Any>) = sdk.adDataUpdate(riskAdBizInfo)

    @JvmStatic
    fun `NgFxIaćNgFxIaટć`(map: Map<String, Any>) = sdk.adDetailsUpdate(map)

    @JvmStatic
    fun `fjJQ4lĄfjJQ4lৌĄ`(bidInfo: Map<String, Any>) = sdk.adLoadStatusUpdate(bidInfo)

    @JvmStatic
    fun `PfFYjĢPfFYjИĢ`(bidInfo: Map<String, Any>) = sdk.addErrorInfoUpdate(bidInfo)

    @JvmStatic
    fun `ho8mkĉho8mk͜ĉ`(): String = sdk.checkRiskToast()

    @JvmStatic
    fun `wouaoząwouaozౖą`(): Int = sdk.checkRiskType()

    @JvmStatic
    fun `BfwkOQĀBfwkOQबĀ`(): String = sdk.checkRiskWithdrawToast()

    @JvmStatic
    fun `DfhPAġDfhPAԝġ`(): String = sdk.getCheckDomainData()

    @JvmStatic
    fun `R2Hj8ěR2Hj8ॷě`(): String = sdk.getDeviceId()

    @JvmStatic
    fun `JNTrKYĞJNTrKYࣩĞ`(): String = sdk.getDeviceUid()

    @JvmStatic
    fun `DolxnĖDolxnෆĖ`(onBackData: (String) -> Unit) = sdk.getRiskData(onBackData)

    @JvmStatic
    fun `tMOnQĘtMOnQɱĘ`(): String = sdk.getVersionCode()

    @JvmStatic
    fun `PJkMGğPJkMGݛğ`() = sdk.ignoreAdbOpen()

    @JvmStatic
    fun `tiapRėtiapRೞė`(isDebug: Boolean) = sdk.setDebug(isDebug)

    @JvmStatic
    fun `LNDLHČLNDLH҅Č`(adOaid: String) = sdk.setAdOaid(adOaid)

    @JvmStatic
    fun `ymGUnwĆymGUnwОĆ`(version: String) = sdk.setAdSDKVersion(version)

    @JvmStatic
    fun `dxrGvĝdxrGvَĝ`(customExtra: Map<String, String>) = sdk.setCustomExtra(customExtra)

    @JvmStatic
    fun `M2gtođM2gtoঢđ`(memberId: String, onSuccess: () -> Unit, onFail: (String) -> Unit) =
        sdk.bindVipUser(memberId, onSuccess, onFail)

    @JvmStatic
    fun `tt2oĐtt2oࣵĐ`(memberId: String, unionid: String, onSuccess: () -> Unit, onFail: (String) -> Unit) =
        sdk.bindVipUser(memberId, unionid, onSuccess, onFail)
}
