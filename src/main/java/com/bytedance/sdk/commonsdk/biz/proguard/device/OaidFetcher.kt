/*
 * Starts the identifier SDK and passes the device's OAID to the callback, or null when the SDK
 * reports no support or supplies no IdSupplier.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device

import android.content.Context
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IdSupplier

class OaidFetcher(private val context: Context, private val callback: (oaid: String?) -> Unit) {

    fun fetch() {
        MdidSdkHelper.InitSdk(context, true) { isSupported, ids: IdSupplier? ->
            if (!isSupported || ids == null) {
                callback(null)
                return@InitSdk
            }
            callback(ids.oaid)
        }
    }
}
