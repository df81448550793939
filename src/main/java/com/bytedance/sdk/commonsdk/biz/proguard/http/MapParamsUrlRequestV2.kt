/*
 * Assembles its body by adding params under a decoded key to the createBaseMap result and
 * returning what ParamHelper.signParams gives back; getUrl hands back urlStr unchanged.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.http

import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.deviceinfo.ParamHelper
import com.bytedance.sdk.commonsdk.biz.proguard.net.RiskRequest

class MapParamsUrlRequestV2(
    @JvmField var params : List<Map<String, Any>>,
    @JvmField var urlStr : String,
) : RiskRequest() {

    override fun buildBody(): Map<String, Any> {
        val jsonParams = createBaseMap()
        jsonParams[StringDecoder.decode(byteArrayOf(), byteArrayOf())] = params
        val signParams = ParamHelper.signParams(jsonParams)
        return signParams
    }

    /**
     * urlStr is a var, so assigning it before this call changes the URL reported here.
     */
    override fun getUrl(): String {
        return urlStr
    }

}
