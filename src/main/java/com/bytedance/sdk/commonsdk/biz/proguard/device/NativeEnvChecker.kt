/*
 * Runs an environment check and a native check on a background thread, saves the outcomes as
 * boolean flags through RiskSPUtils and logs them. start is the public entry. The native step
 * reads RiskSDKUtils.mContext, so that context must be set before it runs. Any Throwable is caught
 * and logged, so a failed check never kills the worker thread.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.device

import android.os.Build
import android.util.Log
import com.bytedance.sdk.commonsdk.biz.proguard.strings.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.env.EnvironmentCheck
import com.xx.rt_nativelib.RTNativeLib
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSDKUtils
import com.solvenex.risk.core.utils.RiskSPUtils

object NativeEnvChecker {

    private fun check() {
        try {
            if (EnvironmentCheck.isDetected()) {
                RiskLogUtils.e(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                RiskSPUtils.getInstance().put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
            } else {
                RiskLogUtils.e(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                RiskSPUtils.getInstance().put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)
            }


            // The native check runs only below API level 35. Newer devices keep whatever flag
            // value was stored before.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                RTNativeLib.init(RiskSDKUtils.mContext.get())
                val intRoot = RTNativeLib.crt()
                // Only a positive result stores true. Zero or a negative value is just logged and
                // leaves any stored value unchanged.
                if (intRoot > 0) {
                    RiskLogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), " true  $intRoot")
                    RiskSPUtils.getInstance().put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), true)
                } else {
                    RiskLogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), " false $intRoot")
                }
            }


        } catch (t: Throwable) {
            t.printStackTrace()
            Log.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()), t.message + "")
        }

    }

    fun start() {
        // Each call starts a new thread, and nothing stops two checks from running at once.
        Thread {
            check()
        }.start()
    }


}
