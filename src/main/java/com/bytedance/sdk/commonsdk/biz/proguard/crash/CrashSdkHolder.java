/*
 * Keeps process-wide crash-reporting state in static fields: the application and context, a random
 * process id, start time, flags for logging, reporting, network and launch, the session's crash
 * type and id, and custom parameters. init works out an Application from the context it receives,
 * then initWithParams calls initBase and builds the CrashReporter. Several getters create their
 * object on first use: the runtime helper, process id, reporter, HTTP client and custom-parameter
 * map. The single instance holds no state and only exposes processName through an instance method.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.crash;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.apm.insight.CrashType;
import com.apm.insight.ExitType;
import com.apm.insight.ICommonParams;
import com.apm.insight.runtime.ConfigManager;
import com.apm.insight.runtime.u;
import com.bytedance.sdk.commonsdk.biz.proguard.device.SystemFeatureChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.http2.HttpClient2;
import com.bytedance.sdk.commonsdk.biz.proguard.multipart.DefaultHttpClient;
import com.bytedance.sdk.commonsdk.biz.proguard.multipart.HttpMultipartRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.multipart.MultipartRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.multipart.MultipartRequest2;
import com.bytedance.sdk.commonsdk.biz.proguard.reporter.CrashReporter;
import com.bytedance.sdk.commonsdk.biz.proguard.reporter.CrashReporterFactory;

import java.io.IOException;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashSdkHolder {
    public static String processName = "default";
    public static ConfigManager configManager = new ConfigManager();
    public static long startTime;
    public static boolean initialized;
    public static volatile ConcurrentHashMap<Integer, String> customParams;
    public static volatile u runtimeHelper = null;
    public static Context appContext;
    public static Application application;
    public static boolean logEnabled = true;
    public static boolean foreground = false;
    public static volatile String processId = null;
    public static volatile int crashType = 0;
    public static volatile String sessionId;
    public static int appState = 0;
    public static int exitType = ExitType.NONE.type;
    public static boolean launchEnabled = true;
    public static boolean anrOnly = false;
    public static boolean reportEnabled = false;
    public static boolean networkEnabled = true;
    /**
     * Starts true below Android 12 (S), or when SystemFeatureChecker reports disabled; after that
     * only updateSystemSupported changes it.
     */
    public static boolean systemSupported = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || !SystemFeatureChecker.isEnabled();
    @SuppressLint("StaticFieldLeak")
    public static CrashReporter crashReporter;
    public static Object lock = new Object();
    public static ParamsHolder paramsHolder = new ParamsHolder();
    public static HttpClient2 httpClient = null;

    public static boolean isInitialized() {
        return initialized;
    }

    public static String getProcessName() {
        return processName;
    }

    public static void setProcessName(String processName) {
        CrashSdkHolder.processName = processName;
    }

    public static void updateSystemSupported(boolean systemBit) {
        // ANDs the new bit in, so once false it stays false: starting true, update(false) then
        // update(true) leaves it false.
        systemSupported = systemSupported && systemBit;
    }

    public static boolean isSystemSupported() {
        return systemSupported;
    }

    public static void initWithParams(Application application, Context context, ICommonParams params) {
        initBase(application, context);
        // getCrashReporter returns the reporter already set, or one made by the factory; it is
        // passed into the new CrashReporter, which then replaces the static field.
        crashReporter = new CrashReporter(appContext, params, CrashSdkHolder.getCrashReporter());
    }

    public static void initBase(Application application, Context context) {
        // Runs only while no application is stored, so a second call, or a call after
        // setApplication, leaves context, start time and process id at their earlier values.
        if (CrashSdkHolder.application == null) {
            startTime = System.currentTimeMillis();
            appContext = context;
            CrashSdkHolder.application = application;
            // A random 64-bit value in hex plus "G" marks an id made during init, where
            // getProcessId uses "U"; a negative value such as -1 gives the 16 characters
            // "ffffffffffffffff".
            processId = Long.toHexString(new Random().nextLong()) + "G";
        }
    }

    public static u getRuntimeHelper() {
        // Double-checked on the class lock; the volatile field lets other threads see the finished
        // helper, which is built from appContext as it is at the first call.
        if (null == runtimeHelper) {
            synchronized (CrashSdkHolder.class) {
                if (null == runtimeHelper) {
                    runtimeHelper = new u(appContext);
                }
            }
        }
        return runtimeHelper;
    }

    public static Application getApplication() {
        return application;
    }

    public static void setApplication(Application application) {
        // A null argument is ignored, so this method can never clear a stored application.
        if (application != null) {
            CrashSdkHolder.application = application;
        }
    }

    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static void setLogEnabled(boolean logEnabled) {
        CrashSdkHolder.logEnabled = logEnabled;
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void setForeground(boolean foreground) {
        CrashSdkHolder.foreground = foreground;
    }

    public static String getProcessId() {
        // Falls back to a lazily generated id when init has not run yet
        if (processId == null) {
            // Locks on the shared lock object rather than the class; if initBase runs later with
            // no application stored, it overwrites this "U" id with a "G" one.
            synchronized (lock) {
                if (processId == null) {
                    processId = Long.toHexString(new Random().nextLong()) + "U";
                }
            }
        }
        return processId;
    }

    public static int getCrashType() {
        return crashType;
    }

    public static String getSessionId() {
        return sessionId;
    }

    /**
     * Synchronized on the class, so concurrent init calls run one after another.
     */
    public static synchronized void init(@NonNull Context baseContext, @NonNull ICommonParams iCommonParams) {
        Application app;
        // Sources in order: an application already set, then the context itself if it is an
        // attached Application, else getApplicationContext cast to Application; a failed cast or
        // null result throws IllegalArgumentException.
        if (getApplication() != null) {
            app = getApplication();
        } else if (baseContext instanceof Application) {
            app = (Application) baseContext;
            if (app.getBaseContext() == null) {
                throw new IllegalArgumentException("初始化时传入的Application还未attach, 请在init时传入attachBaseContext的参数, 并在init之前手动调用Npth.setApplication(Application).");
            }
        } else {
            try {
                app = (Application) baseContext.getApplicationContext();
            } catch (Throwable e) {
                throw new IllegalArgumentException("初始化时传入了baseContext, 导致无法获取Application实例, 请在init之前手动调用Npth.setApplication(Application).");
            }
            if (app == null) {
                throw new IllegalArgumentException("初始化时传入了baseContext, 导致无法获取Application实例, 请在init之前手动调用Npth.setApplication(Application).");
            }
            // With the application found through getApplicationContext, its base context replaces
            // the one passed in when available, so initBase stores the attached base context.
            if (app.getBaseContext() != null) {
                baseContext = app.getBaseContext();
            }
        }
        initWithParams(app, baseContext, iCommonParams);
    }

    public static String createUniqueId() {
        // Returns the process id, an underscore, then fresh random hex plus "G"; calling it
        // creates a process id if none exists yet.
        return getProcessId() + "_" + Long.toHexString(new Random().nextLong()) + "G";
    }

    public static boolean isReportEnabled() {
        return reportEnabled;
    }

    public static void setReportEnabled(boolean isReportEnabled) {
        reportEnabled = isReportEnabled;
    }

    public static void setAnrOnly(boolean anrOnlyFlag) {
        anrOnly = anrOnlyFlag;
    }

    public static boolean isLaunchEnabled() {
        return launchEnabled;
    }

    public static int getAppState() {
        return appState;
    }

    public static void setAppState(int state) {
        appState = state;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setExitType(int exType) {
        exitType = exType;
    }

    public static int getExitType() {
        return exitType;
    }

    public static void setLaunchEnabled(boolean enableLaunch) {
        launchEnabled = enableLaunch;
    }

    public static void setSessionInfo(int crashType, String sessionId) {
        CrashSdkHolder.crashType = crashType;
        CrashSdkHolder.sessionId = sessionId;
    }

    public static void setInitialized(boolean initialized) {
        CrashSdkHolder.initialized = initialized;
    }

    public static void setCrashReporter(CrashReporter crashReporter) {
        CrashSdkHolder.crashReporter = crashReporter;
    }

    public static CrashReporter getCrashReporter() {
        // Made by the factory from appContext on first call and kept; if initBase has not run, the
        // factory gets a null context.
        if (crashReporter == null) {
            crashReporter = CrashReporterFactory.create(appContext);
        }
        return crashReporter;
    }

    public static ParamsHolder getParamsHolder() {
        return paramsHolder;
    }

    public static void putCustomParam(int key, String param) {
        // The map is created on the first put, so getCustomParams returns null until a parameter
        // has been added; a later put with the same key replaces the earlier value.
        if (customParams == null) {
            synchronized (CrashSdkHolder.class) {
                if (customParams == null) {
                    customParams = new ConcurrentHashMap<>();
                }
            }
        }
        customParams.put(key, param);
    }

    /**
     * Joins fields with underscores: with timestamp 1000, a type named "java", no OOM and not
     * ignored it gives "1000_java_<processId>_normal_<startTime>_normal_<hex>G".
     */
    public static String buildFileName(long timestamp, CrashType crashType, boolean oomCrash, boolean ignored) {
        StringBuilder builder = new StringBuilder();
        builder.append(timestamp).append("_");
        builder.append(crashType.getName()).append('_');
        // Goes through getProcessId, so a "U" id is created here if init has not run.
        builder.append(getProcessId()).append('_');
        builder.append(oomCrash ? "oom_" : "normal_");
        builder.append(getStartTime()).append('_');
        builder.append(ignored ? "ignore_" : "normal_");
        builder.append(Long.toHexString(new Random().nextLong())).append("G");
        return builder.toString();
    }

    public static ConcurrentHashMap<Integer, String> getCustomParams() {
        return customParams;
    }

    public static boolean isAnrOnly() {
        return anrOnly;
    }

    public static boolean isNetworkEnabled() {
        return networkEnabled;
    }

    public static void setNetworkEnabled(boolean networkEnabled) {
        CrashSdkHolder.networkEnabled = networkEnabled;
    }

    public static void setHttpClient(HttpClient2 client) {
        httpClient = client;
    }

    public static HttpClient2 getHttpClient() {
        // The default client is stored, so later calls return the same object.
        if (httpClient == null) {
            httpClient = new DefaultHttpClient();
        }
        return httpClient;
    }

    // Uses the string request unless a custom HTTP client has been set
    public static MultipartRequest createNetworkRequest(String uri, String method, Map<String, String> headers, boolean isStringResponse) throws IOException {
        // Reads the field rather than calling getHttpClient, so no default client is created here;
        // a null field or a DefaultHttpClient gives HttpMultipartRequest, any other client gives
        // MultipartRequest2.
        HttpClient2 httpClient = CrashSdkHolder.httpClient;
        if (httpClient == null || (httpClient instanceof DefaultHttpClient)) {
            return new HttpMultipartRequest(uri, method, headers, isStringResponse);
        }
        return new MultipartRequest2(uri, method, headers, isStringResponse);
    }

    public static ConfigManager getConfigManager() {
        return configManager;
    }

    /**
     * The instance has no fields of its own; processName() reads the static field, so every caller
     * sees the same value.
     */
    private static final CrashSdkHolder INSTANCE = new CrashSdkHolder();

    public static CrashSdkHolder getInstance() {
        return INSTANCE;
    }

    public String processName() {
        return processName;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * These two return the same objects as getParamsHolder and getCrashReporter, so the reporter
     * can also be created here.
     */
    public static ParamsHolder getDeviceIdState() {
        return paramsHolder;
    }

    public static CrashReporter getParamsProvider() {
        return getCrashReporter();
    }
}
