package com.solvenex.risk.core.db.aderror

import androidx.annotation.Keep
import com.bytedance.sdk.commonsdk.biz.proguard.fjJQ4lu104fjJQ4lu9ccu104.a

@Keep
open class AdErrorUtil() {

    fun addErrorMsg(errorData: String) {
        a.`NgFxIaćNgFxIaટć`(errorData)
    }
}
