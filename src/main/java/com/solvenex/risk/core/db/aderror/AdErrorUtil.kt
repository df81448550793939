/*
 * Passes each error string from addErrorMsg unchanged to AdErrorRecorder.record.
 */
package com.solvenex.risk.core.db.aderror

import androidx.annotation.Keep
import com.bytedance.sdk.commonsdk.biz.proguard.aderrorlog.AdErrorRecorder

@Keep
open class AdErrorUtil() {

    fun addErrorMsg(errorData: String) {
        AdErrorRecorder.record(errorData)
    }
}
