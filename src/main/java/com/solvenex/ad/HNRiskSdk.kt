/*
 * Exposes the risk-control SDK as static entry points, each passing its arguments straight to
 * RiskSdkBridge and returning what the bridge returns. No state is held here, so any required
 * order between preInit, init and the update or query calls is set by the bridge, not by this
 * object.
 */
package com.solvenex.ad

import android.app.Application

import androidx.annotation.Keep

import com.bytedance.sdk.commonsdk.biz.proguard.riskapi.RiskSdkBridge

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
        // Both callbacks are handed over as they are; when and on which thread they run is up to
        // the bridge.
        RiskSdkBridge.init(application, appKey, cid, subCid, sourceId, onSucces, onFail)
    }

    @JvmStatic
    /**
     * 广告数据更新。
     */
    fun adDataUpdate(riskAdBizInfo: Map<String, Any>) {
        RiskSdkBridge.adDataUpdate(riskAdBizInfo)
    }

    @JvmStatic
    /**
     * 广告信息更新。
     */
    fun adDetailsUpdate(map: Map<String, Any>) {
        RiskSdkBridge.adDetailsUpdate(map)
    }

    @JvmStatic
    /**
     * 广告请求状态更新。
     */
    fun adLoadStatusUpdate(bidInfo: Map<String, Any>) {
        RiskSdkBridge.adLoadStatusUpdate(bidInfo)
    }

    @JvmStatic
    /**
     * 上报错误码信息
     */
    fun addErrorInfoUpdate(bidInfo: Map<String, Any>) {
        RiskSdkBridge.addErrorInfoUpdate(bidInfo)
    }

    @JvmStatic
    /**
     * 获取风控Toast文案（同步）
     */
    fun checkRiskToast(): String {
        // The text comes straight from the bridge with no caching here, so each call asks the
        // bridge again.
        return RiskSdkBridge.checkRiskToast()
    }

    @JvmStatic
    /**
     * 获取风控类型
     */
    fun checkRiskType(): Int {
        return RiskSdkBridge.checkRiskType()
    }

    @JvmStatic
    /**
     * 获取提现风控Toast文案（同步）
     */
    fun checkRiskWithdrawToast(): String {
        return RiskSdkBridge.checkRiskWithdrawToast()
    }

    @JvmStatic
    /**
     * 获取域名信息。
     */
    fun getCheckDomainData(): String {
        return RiskSdkBridge.getCheckDomainData()
    }

    @JvmStatic
    /**
     * 获取风控SDK自己的DeviceId
     */
    fun getDeviceId(): String {
        return RiskSdkBridge.getDeviceId()
    }

    @JvmStatic
    /**
     * 获取风控SDK自己的DeviceUid
     */
    fun getDeviceUid(): String {
        return RiskSdkBridge.getDeviceUid()
    }

    @JvmStatic
    /**
     * 主动获取风控数据
     */
    fun getRiskData(onBackData: (data: String) -> Unit) {
        // The data arrives only through onBackData, not as a return value, so callers must wait
        // for the callback before using it.
        RiskSdkBridge.getRiskData(onBackData)
    }

    @JvmStatic
    /**
     * 获取版本号
     */
    fun getVersionCode(): String {
        return RiskSdkBridge.getVersionCode()
    }

    @JvmStatic
    /**
     * 忽略ADB多开风控
     */
    fun ignoreAdbOpen(){
        RiskSdkBridge.ignoreAdbOpen()
    }

    @JvmStatic
    /**
     * 设置是否是测试模式
     */
    fun setDebug(isDebug: Boolean) {
        RiskSdkBridge.setDebug(isDebug)
    }

    @JvmStatic
    /**
     * 设置广告oaid
     */
    fun setAdOaid(adOaid: String){
        RiskSdkBridge.setAdOaid(adOaid)
    }

    @JvmStatic
    /**
     *设置广告sdk版本号
     */
    fun setAdSDKVersion(version: String){
        // This method is named with SDK while the bridge method uses Sdk, so renaming either side
        // must keep this call matching.
        RiskSdkBridge.setAdSdkVersion(version)
    }

    @JvmStatic
    /**
     * 设置自定义字段
     */
    fun setCustomExtra(customExtra: Map<String, String>){
        RiskSdkBridge.setCustomExtra(customExtra)
    }

    @JvmStatic
    /**
     * 预初始化SDK
     */
    fun preInit(application: Application){
        RiskSdkBridge.preInit(application)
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
        RiskSdkBridge.bindVipUser(memberId, onSuccess, onFail)
    }

    /**
     * This overload adds unionid; Java callers choose between the two by argument count, since
     * both share the name and callback types.
     */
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
        RiskSdkBridge.bindVipUser(memberId, unionid, onSuccess, onFail)
    }
}
