package com.solvenex.ad

import android.app.Application

import androidx.annotation.Keep

import com.bytedance.sdk.commonsdk.biz.proguard.tiapRu117tiapRucdeu117.a

@Keep
object HNRiskSdk {
    @JvmStatic
    /**
     *  初始化SDK功能
     */
    fun init(
        application: Application,
        appKey: String,
        cid: String,
        subCid: String,
        sourceId: String,
        onSucces: () -> Unit,
        onFail: () -> Unit,
    ) {
        a.`nip33ċnip33Ҥċ`(application, appKey, cid, subCid, sourceId, onSucces, onFail)
    }

    @JvmStatic
    /**
     * 广告数据更新。
     */
    fun adDataUpdate(riskAdBizInfo: Map<String, Any>) {
        a.`m6p4xĒm6p4xాĒ`(riskAdBizInfo)
    }

    @JvmStatic
    /**
     * 广告信息更新。
     */
    fun adDetailsUpdate(map: Map<String, Any>) {
        a.`NgFxIaćNgFxIaટć`(map)
    }

    @JvmStatic
    /**
     * 广告请求状态更新。
     */
    fun adLoadStatusUpdate(bidInfo: Map<String, Any>) {
        a.`fjJQ4lĄfjJQ4lৌĄ`(bidInfo)
    }

    @JvmStatic
    /**
     * 上报错误码信息
     */
    fun addErrorInfoUpdate(bidInfo: Map<String, Any>) {
        a.`PfFYjĢPfFYjИĢ`(bidInfo)
    }

    @JvmStatic
    /**
     * 获取风控Toast文案（同步）
     */
    fun checkRiskToast(): String {
        return a.`ho8mkĉho8mk͜ĉ`()
    }

    @JvmStatic
    /**
     * 获取风控类型
     */
    fun checkRiskType(): Int {
        return a.`wouaoząwouaozౖą`()
    }

    @JvmStatic
    /**
     * 获取提现风控Toast文案（同步）
     */
    fun checkRiskWithdrawToast(): String {
        return a.`BfwkOQĀBfwkOQबĀ`()
    }

    @JvmStatic
    /**
     * 获取域名信息。
     */
    fun getCheckDomainData(): String {
        return a.`DfhPAġDfhPAԝġ`()
    }

    @JvmStatic
    /**
     * 获取风控SDK自己的DeviceId
     */
    fun getDeviceId(): String {
        return a.`R2Hj8ěR2Hj8ॷě`()
    }

    @JvmStatic
    /**
     * 获取风控SDK自己的DeviceUid
     */
    fun getDeviceUid(): String {
        return a.`JNTrKYĞJNTrKYࣩĞ`()
    }

    @JvmStatic
    /**
     * 主动获取风控数据
     */
    fun getRiskData(onBackData: (data: String) -> Unit) {
        a.`DolxnĖDolxnෆĖ`(onBackData)
    }

    @JvmStatic
    /**
     * 获取版本号
     */
    fun getVersionCode(): String {
        return a.`tMOnQĘtMOnQɱĘ`()
    }

    @JvmStatic
    /**
     * 忽略ADB多开风控
     */
    fun ignoreAdbOpen(){
        a.`PJkMGğPJkMGݛğ`()
    }

    @JvmStatic
    /**
     * 设置是否是测试模式
     */
    fun setDebug(isDebug: Boolean) {
        a.`tiapRėtiapRೞė`(isDebug)
    }

    @JvmStatic
    /**
     * 设置广告oaid
     */
    fun setAdOaid(adOaid: String){
        a.`LNDLHČLNDLH҅Č`(adOaid)
    }

    @JvmStatic
    /**
     *设置广告sdk版本号
     */
    fun setAdSDKVersion(version: String){
        a.`ymGUnwĆymGUnwОĆ`(version)
    }

    @JvmStatic
    /**
     * 设置自定义字段
     */
    fun setCustomExtra(customExtra: Map<String, String>){
        a.`dxrGvĝdxrGvَĝ`(customExtra)
    }

    @JvmStatic
    /**
     * 预初始化SDK
     */
    fun preInit(application: Application){
        a.`PMOieYĊPMOieY̗Ċ`(application)
    }



    @JvmStatic
    /**
     * 绑定memberId
     * @param memberId 对应会员id
     */
    fun bindVipUser(
        memberId: String,
        onSuccess: () -> Unit,
        onFail: (fail: String?) -> Unit
    ) {
        a.`M2gtođM2gtoঢđ`(memberId, onSuccess, onFail)
    }

    @JvmStatic
    /**
     * 绑定memberId
     * @param memberId 对应会员id
     * @param unionid 用户unionId
     */
    fun bindVipUser(
        memberId: String,
        unionid: String,
        onSuccess: () -> Unit,
        onFail: (fail: String?) -> Unit
    ) {
        a.`tt2oĐtt2oࣵĐ`(memberId, unionid, onSuccess, onFail)
    }
}
