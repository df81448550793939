package com.solvenex.risk.core.api

import android.text.TextUtils
import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.net.ResponseCallback
import com.google.gson.reflect.TypeToken
import com.solvenex.risk.core.sdk.entity.RiskData
import com.solvenex.risk.core.utils.RiskJsonUtil
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSPUtils

class RequestCallback(val riskConfig: RiskConfigM) : ResponseCallback {

    override fun onResult(json: String) {
        try {

            RiskLogUtils.d(StringDecoder.decode(byteArrayOf(), byteArrayOf()), "response：$json")

            if (TextUtils.isEmpty(json)) {
                riskConfig.requestFail(false)
                return
            }

            var res =
                RiskJsonUtil.fromJson<List<RiskData>>(json, object : TypeToken<List<RiskData>>() {}.type)

            if (res == null) {
                riskConfig.requestFail(false)
                return
            }
            
            riskConfig.riskBeans = res

            RiskLogUtils.d(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(
                    byteArrayOf(), byteArrayOf()
                )
            )

            RiskSPUtils.getInstance().put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), json)

            riskConfig.checkRiskStatus()

            riskConfig.isRequestSuccess = true
        } finally {
            riskConfig.isRequesting = false
        }
    }

}
