package com.bytedance.sdk.commonsdk.biz.proguard.device

import android.content.Context
import android.os.Build
import android.os.Debug
import android.provider.Settings
import com.solvenex.risk.core.api.RiskConfigM
import com.solvenex.risk.core.utils.RiskDeviceIdConfig
import com.solvenex.risk.core.utils.RiskSDKUtils
import com.solvenex.risk.core.utils.app.RiskAppUtils
import java.io.File

/**
 * Device and runtime checks behind the risk reasons of EnvironmentChecker.
 */
object DeviceInfoType {

    private fun context(): Context? = RiskSDKUtils.mContext.get()

    /** True when the app runs inside an app-cloning / virtual container (its data dir is not its own). */
    @JvmStatic
    fun isVirtualEnvCheckEnabled(): Boolean {
        val c = context() ?: return false
        val dataDir = c.applicationInfo.dataDir ?: return false
        val pkg = c.packageName
        if (!dataDir.endsWith(File.separator + pkg)) return true
        return c.filesDir?.absolutePath?.contains(pkg) == false
    }

    /** True when the device passes the basic check: a ROM signed with release keys. */
    @JvmStatic
    fun isDeviceCheckEnabled(): Boolean = Build.TAGS?.contains("test-keys") != true

    /** True while a debugger is attached, which voids every other check. */
    @JvmStatic
    fun isSkipAllRisks(): Boolean = Debug.isDebuggerConnected() || Debug.waitingForDebugger()

    /** True when USB debugging (adb) is switched on. */
    @JvmStatic
    fun isLocalRiskEnabled(): Boolean {
        val c = context() ?: return false
        return try {
            Settings.Global.getInt(c.contentResolver, Settings.Global.ADB_ENABLED, 0) == 1
        } catch (e: Exception) {
            false
        }
    }

    /** The packages of the configured risk apps that are installed here. */
    @JvmStatic
    fun getInstalledRiskApps(context: Context): List<String> {
        val result = ArrayList<String>()
        RiskConfigM.getInstance().riskBeans?.forEach { rule ->
            rule.riskAppList?.forEach { pkg ->
                if (!result.contains(pkg) && RiskAppUtils.isInstallApp(pkg)) result.add(pkg)
            }
        }
        return result
    }

    /** Ids that are read once and then served from memory. */
    object ProviderHelper {
        private var hwDeviceId: String? = null
        private var vendorId: String? = null

        @JvmStatic
        fun init() {
            hwDeviceId = RiskDeviceIdConfig.getSerialNo() ?: ""
            vendorId = Build.MANUFACTURER ?: ""
        }

        @JvmStatic
        fun getHwDeviceId(): String {
            if (hwDeviceId == null) init()
            return hwDeviceId ?: ""
        }

        @JvmStatic
        fun getVendorId(): String {
            if (vendorId == null) init()
            return vendorId ?: ""
        }

        @JvmStatic
        fun getSignatureMd5(context: Context?): String =
            if (context == null) "" else RiskAppUtils.getAppSignatureMD5(context.packageName)
    }
}
