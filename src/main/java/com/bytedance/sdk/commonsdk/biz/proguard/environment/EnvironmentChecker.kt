/*
 * Collects device-environment risk signals from sticky broadcasts, network interfaces, the key
 * store's certificate issuers, accessibility settings, system features and properties,
 * class-loading probes and SecurityChecks. It reports them in three forms: a reason list
 * (getRiskReasons), a numeric level (getRiskLevel) and a single tag (getRiskDeviceTag). Level and
 * tag count a signal only when a RiskConfigM config's riskDeviceList names it. The reason list
 * adds most signals directly and uses each config's sslList only for the issuer check. Most checks
 * read RiskSDKUtils.mContext with `!!`, so it must be set before the aggregate methods run.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.environment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.provider.Settings
import android.text.TextUtils
import android.view.accessibility.AccessibilityManager
import com.bytedance.sdk.commonsdk.biz.proguard.codec.StringDecoder
import com.bytedance.sdk.commonsdk.biz.proguard.device.DeviceInfoType
import com.bytedance.sdk.commonsdk.biz.proguard.device.SecurityChecks
import com.bytedance.sdk.commonsdk.biz.proguard.feature.DeviceFeatureChecker
import com.solvenex.risk.core.api.RiskConfigM
import com.solvenex.risk.core.utils.RiskLogUtils
import com.solvenex.risk.core.utils.RiskSDKUtils
import com.solvenex.risk.core.utils.RiskSPUtils
import com.solvenex.risk.core.utils.net.RiskHZParameter

import java.net.NetworkInterface
import java.security.KeyStore
import java.security.cert.X509Certificate
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

/**
 * One shared object holds the mutable flags that every check reads, so a write through getInstance
 * is seen by all later calls. The constructor stays public, so a separately built instance keeps
 * its own flags.
 */
class EnvironmentChecker {
    // When true, the virtual-environment check is skipped
    @JvmField var skipChecks: Boolean = false

    // When true, getRiskReasons reports the stored-setting risk entry
    @JvmField var forceRiskFlag: Boolean = false

    // Accessibility listener state
    @JvmField var accessibilityFlag: Boolean = false

    // Certificate name matched by the last SSL check
    @JvmField var sslCert: String? = null

    /**
     * Appended verbatim, in insertion order, to the getRiskReasons output. No method here adds to
     * it, so whoever fills it chooses those entries and any duplicates.
     */
    @JvmField val extraRisks = ArrayList<String>()

    companion object {
        // Log tag for isAccessibilityEnabled and findMatchingCertIssuer. Most other log calls
        // decode their own tag.
        @JvmField val TAG: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Class names used by runtime probes
        @JvmField val PROBE_CLASS_A: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField val PROBE_CLASS_B: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Sticky broadcast action and its boolean extras
        @JvmField val STICKY_ACTION: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField val FLAG_EXTRA: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField val PAIRED_FLAG_EXTRA: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        @JvmField val ALTERNATE_FLAG_EXTRA: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Risk key reported with the virtual-environment check
        @JvmField val RISK_KEY_VIRTUAL: String = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        // Created eagerly when the class initialises, and getInstance returns this same object on
        // every call.
        private val instance = EnvironmentChecker()

        fun getInstance(): EnvironmentChecker {
            return instance
        }
    }

    // True when the sticky broadcast status is 2 or 5
    fun hasActiveStickyStatus(context: Context): Boolean {
        // Registering a null receiver returns the current sticky intent without subscribing, so
        // this is a one-shot read that needs no unregister.
        val startTime = System.currentTimeMillis()
        try {
            val intentFilter = IntentFilter()
            intentFilter.addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val intent = context.applicationContext.registerReceiver(null as BroadcastReceiver?, intentFilter)
            if (intent != null) {
                // A missing extra yields -1, which matches no branch and ends in false.
                val status = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
                when (status) {
                    2, 5 -> {
                        return true
                    }
                    // Status 3 only logs and still returns false; only 2 and 5 count as active.
                    3 -> {
                        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        RiskLogUtils.d(tag, msg)
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val elapsed = System.currentTimeMillis() - startTime
            RiskLogUtils.d(tag, "Time: " + elapsed)
        }
        return false
    }

    /**
     * True when an interface that is up and has at least one address carries one of two fixed
     * names. Down or address-less interfaces are ignored even when the name matches.
     */
    fun hasNamedNetworkInterface(): Boolean {
        try {
            val interfaces = NetworkInterface.getNetworkInterfaces()
            // getNetworkInterfaces can return null when the device has no interfaces, which is
            // treated as no match.
            if (interfaces != null) {
                val list = Collections.list(interfaces)
                for (iface in list) {
                    if (iface.isUp && iface.interfaceAddresses.size != 0) {
                        val v1 = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        if (v1 == iface.name || StringDecoder.decode(byteArrayOf(), byteArrayOf()) == iface.name) return true
                    }
                }
            }
        } catch (e: Throwable) {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            RiskLogUtils.e(tag, e.message)
        }
        return false
    }

    /**
     * Scans every certificate in a key store of a decoded type and returns the first configured
     * name found, case-insensitively, inside an issuer name. Search order is alias order, then
     * list order. It returns the configured entry as given, not the issuer. For example, issuer
     * "CN=Example Root CA" with list ["example root"] returns "example root". It returns "" when
     * nothing matches or any exception occurs.
     */
    fun findMatchingCertIssuer(certNames: List<String>): String {
        try {
            val storeType = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val keyStore = KeyStore.getInstance(storeType)
            if (keyStore != null) {
                // A KeyStore must be loaded before aliases() can be read; null stream and password
                // let it initialise from its own source.
                keyStore.load(null, null)
                val aliases = keyStore.aliases()
                while (aliases.hasMoreElements()) {
                    val alias = aliases.nextElement()
                    val cert = keyStore.getCertificate(alias as String)
                    val x509 = cert as X509Certificate
                    var issuerName = x509.issuerDN.getName()
                    // Logs each certificate's issuer name before matching, so the log lists every
                    // alias scanned up to the first hit.
                    val msg = "\u8bc1\u4e66\u53d1\u5e03\u8005\uff1a" + issuerName
                    RiskLogUtils.e(TAG, msg)
                    val iterator = certNames.iterator()
                    while (iterator.hasNext()) {
                        val name = iterator.next()
                        issuerName = x509.issuerDN.getName()
                        val locale1 = Locale.getDefault()
                        // Both sides are lowercased with the default locale, making the contains
                        // test case-insensitive.
                        val lower1 = issuerName.lowercase(locale1)
                        val locale2 = Locale.getDefault()
                        val lower2 = name.lowercase(locale2)
                        if (lower1.contains(lower2)) return name
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return ""
    }

    /**
     * Reads one integer secure setting and counts only the exact value 1 as enabled. A missing
     * setting leaves the default 0, so the answer is false.
     */
    fun isAccessibilityEnabled(context: Context): Boolean {
        var enabled = 0
        try {
            enabled = Settings.Secure.getInt(
                context.applicationContext.contentResolver,
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            val msg = "accessibilityEnabled = " + enabled
            RiskLogUtils.v(TAG, msg)
        } catch (e: Settings.SettingNotFoundException) {
            val msg = "Error finding setting, default accessibility to not found: " + e.message
            RiskLogUtils.e(TAG, msg)
        }
        return enabled == 1
    }

    /**
     * Must run before accessibilityFlag can change. Each call adds another pair of listeners
     * rather than replacing the existing ones.
     */
    fun init(context: Context) {
        registerAccessibilityListeners(context)
    }

    fun registerAccessibilityListeners(context: Context) {
        val manager = context.getSystemService(AccessibilityManager::class.java)
        // The callback overwrites accessibilityFlag on every state change, so the flag reflects
        // only changes after registration. A null manager registers nothing.
        manager?.addAccessibilityStateChangeListener { enabled -> accessibilityFlag = enabled }
        manager?.addTouchExplorationStateChangeListener { }
    }

    /**
     * Uses the global context and throws if it is unset. True when either of two fixed system
     * features is present, and getRiskReasons reports when neither is.
     */
    fun hasAnySystemFeature(): Boolean {
        val context: Context = RiskSDKUtils.mContext.get()!!
        val pm = context.packageManager
        return pm.hasSystemFeature(StringDecoder.decode(byteArrayOf(), byteArrayOf())) ||
                pm.hasSystemFeature(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
    }

    /**
     * True only when the first property is non-empty and the second parses to a number other than
     * -1. An absent second property falls back to a decoded default before parsing. Non-numeric
     * text throws NumberFormatException, which is caught, so the result is false.
     */
    fun hasConfiguredSystemProperties(context: Context): Boolean {
        try {
            val propertyValue = System.getProperty(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val numericText = System.getProperty(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            val number = (numericText ?: StringDecoder.decode(byteArrayOf(), byteArrayOf())).toInt()
            return !TextUtils.isEmpty(propertyValue) && number != -1
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The class-loading probe. InstantiationException or IllegalAccessException means the class
     * exists, so the answer is true. ClassNotFoundException means false. Class B is tried only
     * when A instantiates cleanly, so if A loads and B is missing the result is false. Exceptions
     * of other kinds are not caught here.
     */
    fun probeClassesLoadable(): Boolean {
        try {
            ClassLoader.getSystemClassLoader().loadClass(PROBE_CLASS_A).newInstance()
        } catch (e: InstantiationException) {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            RiskLogUtils.e(tag, e.message)
            return true
        } catch (e: IllegalAccessException) {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            RiskLogUtils.e(tag, e.message)
            return true
        } catch (e: ClassNotFoundException) {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            RiskLogUtils.e(tag, e.message)
            return false
        }
        // Reached only when A was found and instantiated; B's outcome alone decides the result
        // from here.
        return try {
            ClassLoader.getSystemClassLoader().loadClass(PROBE_CLASS_B).newInstance()
            true
        } catch (e: InstantiationException) {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            RiskLogUtils.e(tag, e.message)
            true
        } catch (e: IllegalAccessException) {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            RiskLogUtils.e(tag, e.message)
            true
        } catch (e: ClassNotFoundException) {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            RiskLogUtils.e(tag, e.message)
            false
        }
    }

    /**
     * Returns only FLAG_EXTRA from the sticky intent. When no sticky intent exists, `!!` throws,
     * the exception is caught and the answer is false.
     */
    fun isStickyFlagSet(context: Context): Boolean {
        return try {
            val intentFilter = IntentFilter().apply { addAction(STICKY_ACTION) }
            val intent = context.applicationContext.registerReceiver(null as BroadcastReceiver?, intentFilter)!!
            val flag = intent.getBooleanExtra(FLAG_EXTRA, false)
            intent.getBooleanExtra(PAIRED_FLAG_EXTRA, false)
            intent.getBooleanExtra(ALTERNATE_FLAG_EXTRA, false)
            intent.getBooleanExtra(RISK_KEY_VIRTUAL, false)
            flag
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            false
        }
    }

    /**
     * Computes the emulator check once, then walks every config. For each config, the first branch
     * whose signal is true and whose key appears in riskDeviceList sets the tag. A later config
     * that matches overwrites an earlier one, and a config with no match keeps the previous tag.
     * No configs gives "".
     */
    fun getRiskDeviceTag(): String {
        val emulatorFlag = try {
            if (DeviceFeatureChecker.isEmulator(RiskSDKUtils.mContext.get())) {
                RiskLogUtils.e(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                true
            } else false
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
        var tag = ""
        val riskConfigs = RiskConfigM.getInstance().riskBeans
        if (riskConfigs != null && riskConfigs.isNotEmpty()) {
            for (cfg in riskConfigs) {
                // The first two conditions depend only on skipChecks and DeviceInfoType. The
                // network and sticky checks after them are re-run for each config whose earlier
                // branches fail.
                if (!skipChecks && DeviceInfoType.isVirtualEnvCheckEnabled()
                    && cfg.riskDeviceList.contains(RISK_KEY_VIRTUAL)
                ) {
                    tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else if (!DeviceInfoType.isDeviceCheckEnabled()
                    && cfg.riskDeviceList.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ) {
                    tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else if (hasNamedNetworkInterface()
                    && cfg.riskDeviceList.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ) {
                    tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else if (isStickyFlagSet(RiskSDKUtils.mContext.get()!!)
                    && cfg.riskDeviceList.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ) {
                    tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else if (emulatorFlag && cfg.riskDeviceList.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
        return tag
    }

    /**
     * Same priority chain as getRiskDeviceTag, with a sixth branch for system properties. The
     * winning branch gives 1000 to 1005, and 0 means no config matched. For example, config 1
     * lists the virtual key with that check enabled and gives 1000, then config 2 lists only the
     * emulator key on an emulator, so the final value is 1004.
     */
    fun getRiskLevel(): Int {
        val emulatorFlag = try {
            if (DeviceFeatureChecker.isEmulator(RiskSDKUtils.mContext.get())) {
                RiskLogUtils.e(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                true
            } else false
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
        var level = 0
        val riskConfigs = RiskConfigM.getInstance().riskBeans
        if (riskConfigs != null && riskConfigs.isNotEmpty()) {
            for (cfg in riskConfigs) {
                // Because the chain is else-if, a config naming both the virtual and emulator keys
                // yields 1000 whenever the virtual branch fires. The emulator branch is never
                // reached.
                if (!skipChecks && DeviceInfoType.isVirtualEnvCheckEnabled()
                    && cfg.riskDeviceList.contains(RISK_KEY_VIRTUAL)
                ) {
                    level = 1000
                } else if (!DeviceInfoType.isDeviceCheckEnabled()
                    && cfg.riskDeviceList.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ) {
                    level = 1001
                } else if (hasNamedNetworkInterface()
                    && cfg.riskDeviceList.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ) {
                    level = 1002
                } else if (isStickyFlagSet(RiskSDKUtils.mContext.get()!!)
                    && cfg.riskDeviceList.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ) {
                    level = 1003
                } else if (emulatorFlag && cfg.riskDeviceList.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))) {
                    level = 1004
                } else if (hasConfiguredSystemProperties(RiskSDKUtils.mContext.get()!!)
                    && cfg.riskDeviceList.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                ) {
                    level = 1005
                }
            }
        }
        return level
    }

    // Status 3 returns its own code; 2 and 5 build a code from the sticky flags
    fun getStickyStatusCode(context: Context): String {
        val startTime = System.currentTimeMillis()
        var result = ""
        try {
            val intentFilter = IntentFilter().apply { addAction(StringDecoder.decode(byteArrayOf(), byteArrayOf())) }
            val intent = context.applicationContext.registerReceiver(null as BroadcastReceiver?, intentFilter)
            if (intent != null) {
                val status = intent.getIntExtra(StringDecoder.decode(byteArrayOf(), byteArrayOf()), -1)
                when (status) {
                    2, 5 -> {
                        // The base code is set before the second intent is read, so a failure
                        // after this point still returns the base code.
                        result = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val filter2 = IntentFilter().apply { addAction(STICKY_ACTION) }
                        val sticky = context.applicationContext.registerReceiver(null as BroadcastReceiver?, filter2)
                        if (sticky != null) {
                            val flag = sticky.getBooleanExtra(FLAG_EXTRA, false)
                            val pairedFlag = sticky.getBooleanExtra(PAIRED_FLAG_EXTRA, false)
                            val alternateFlag = sticky.getBooleanExtra(ALTERNATE_FLAG_EXTRA, false)
                            // Appends ",2" when both paired flags are set or the alternate flag
                            // is. For example, flag=true, paired=false, alternate=true gives
                            // base+",2", and ",3" follows when the virtual check is enabled.
                            if ((flag && pairedFlag) || alternateFlag) result += ",2"
                            if (DeviceInfoType.isVirtualEnvCheckEnabled()) result += ",3"
                        }
                    }
                    3 -> {
                        val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        val msg = StringDecoder.decode(byteArrayOf(), byteArrayOf())
                        RiskLogUtils.d(tag, msg)
                        // The finally block still logs the elapsed time before this value is
                        // returned.
                        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        } finally {
            val tag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
            val elapsed = System.currentTimeMillis() - startTime
            RiskLogUtils.d(tag, "Time: " + elapsed)
        }
        return result
    }

    /**
     * Builds the reason list in a fixed order, one entry per positive check. Entries can repeat:
     * extraRisks may contain duplicates, and the SSL reason is added once for each config whose
     * list matches. The method requires the global context, because several checks below read it
     * with `!!`.
     */
    fun getRiskReasons(): List<String> {
        val out = ArrayList<String>()

        // The skip-all flag or a stored boolean adds this first reason; either one alone is
        // enough.
        if (DeviceInfoType.isSkipAllRisks() || RiskSPUtils.getInstance().getBoolean(
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )) {
            RiskLogUtils.e(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Only the emulator check is wrapped, so its failure skips just this reason.
        try {
            val emu = DeviceFeatureChecker.isEmulator(RiskSDKUtils.mContext.get())
            if (emu) {
                RiskLogUtils.e(
                    StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                )
                out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        if (hasNamedNetworkInterface()) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        val features = DeviceInfoType
        if (!features.isDeviceCheckEnabled()) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // Checked in order: the class probe first, then the hook checks, which run only when the
        // probe is false and the context is set. The null test here guards only hasRiskDevice.
        if (probeClassesLoadable() ||
            (RiskSDKUtils.mContext.get() != null &&
                    hasRiskDevice(RiskSDKUtils.mContext.get()!!))
        ) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        if (!hasAnySystemFeature()) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // The reason added is RISK_KEY_VIRTUAL itself, the same key that getRiskLevel and
        // getRiskDeviceTag look for in riskDeviceList.
        if (!skipChecks && features.isVirtualEnvCheckEnabled()) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(RISK_KEY_VIRTUAL)
        }

        // The stored integer defaults to 0 when absent. Only the value 1 or a set forceRiskFlag
        // adds the reason.
        if (RiskSPUtils.getInstance().getInt(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                0
            ) == 1 || forceRiskFlag) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        if (extraRisks.isNotEmpty()) out.addAll(extraRisks)

        if (isStickyFlagSet(RiskSDKUtils.mContext.get()!!)) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        if (hasActiveStickyStatus(RiskSDKUtils.mContext.get()!!)) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        if (hasConfiguredSystemProperties(RiskSDKUtils.mContext.get()!!)) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // The current setting or the last listener state is enough, so a service turned on after
        // init is caught even if the setting read fails.
        if (isAccessibilityEnabled(RiskSDKUtils.mContext.get()!!) || accessibilityFlag) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        if (features.isLocalRiskEnabled()) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        if (features.getInstalledRiskApps(RiskSDKUtils.mContext.get()!!).isNotEmpty()) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // A null or empty OAID each add the same reason.
        val oaid = RiskHZParameter.getOaid()
        if (oaid == null || oaid.isEmpty()) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        // The Android ID check likewise treats null and empty alike.
        val android = RiskHZParameter.getAndroidId(RiskSDKUtils.mContext.get()!!)
        if (android == null || android.isEmpty()) {
            RiskLogUtils.e(
                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                StringDecoder.decode(byteArrayOf(), byteArrayOf())
            )
            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
        }

        val configs = RiskConfigM.getInstance().riskBeans
        if (configs != null && configs.isNotEmpty()) {
            for (cfg in configs) {
                // Configs without an SSL list are skipped and leave sslCert unchanged.
                if (cfg.sslList != null) {
                    val list = cfg.sslList
                    if (list != null && list.isNotEmpty()) {
                        val hit = findMatchingCertIssuer(list)
                        // Overwritten for every config with a non-empty list, so after the loop
                        // sslCert holds the last such config's result, possibly "".
                        sslCert = hit
                        if (hit.isNotEmpty()) {
                            RiskLogUtils.e(
                                StringDecoder.decode(byteArrayOf(), byteArrayOf()),
                                "\u5b89\u88c5\u4e86SSL\u8bc1\u4e66\uff1a" + sslCert
                            )
                            out.add(StringDecoder.decode(byteArrayOf(), byteArrayOf()))
                        }
                    }
                }
            }
        }

        return out
    }

    /**
     * Short-circuit OR: the checks run in this order and stop at the first true one, so later
     * checks never run once an earlier one fires.
     */
    fun hasRiskDevice(context: Context): Boolean {
        return SecurityChecks.checkStackTrace(context) ||
                SecurityChecks.checkHookMapKeys() ||
                SecurityChecks.checkHookClassLoader() ||
                SecurityChecks.isTargetClassLoadable() ||
                SecurityChecks.isThrowableMethodNative() ||
                SecurityChecks.checkSuspiciousMaps() ||
                SecurityChecks.checkPackageInstaller(context)
    }

    /**
     * Null until getRiskReasons meets a config with a non-empty SSL list. After that it holds the
     * matched name, or "" when the last scan found none.
     */
    fun getSslCert(): String? {
        return sslCert
    }

    /**
     * One-way switch that disables the virtual-environment branch in tag, level and reasons. Only
     * a direct write to the field turns it back off.
     */
    fun setSkipChecks() {
        skipChecks = true
    }
}
