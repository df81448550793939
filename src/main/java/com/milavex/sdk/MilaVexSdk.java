/*
 * Holds the SDK's single shared instance and runs its one-time setup. init stores the context and
 * config, splits the appId, prepares storage, modules and device info, registers activity
 * tracking, starts services and sets the static sHasInit flag. It then records an init event and
 * reports the result through the config's InitCallback. The personalisation flag is kept locally
 * and is only forwarded to PrivacyManager once init has reached startServices. getContext,
 * getAppId and getCustomData return null or "" until init has stored a context and config.
 */
package com.milavex.sdk;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.milavex.sdk.api.AdError;
import com.milavex.sdk.api.MilaVexSdkConfig;
import com.milavex.sdk.api.InitCallback;
import com.milavex.sdk.base.models.point.PointAd;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

public class MilaVexSdk {
    /**
     * Set to true only at the end of a successful init. After that, a repeated init call only
     * re-reports success and ignores its new context and config.
     */
    public static final AtomicBoolean sHasInit = new AtomicBoolean(false);
    @SuppressLint("StaticFieldLeak")
    public static volatile MilaVexSdk instance;
    public Context context;
    public MilaVexSdkConfig config;

    /**
     * Defaults to on. Before init the value is only stored here, and startServices applies it.
     */
    public boolean personalizedAdvertisingOn = true;

    /**
     * Method for obtaining SDK initialisation status
     *
     * @return true - initialised, false - not initialised
     */
    public boolean isInit() {
        return sHasInit.get();
    }

    public boolean isPersonalizedAdvertisingOn() {
        return personalizedAdvertisingOn;
    }

    /**
     * Set the switch for personalised ads
     *
     * @param on turn ad personalisation on or off
     */
    public void setPersonalizedAdvertisingOn(boolean on) {
        // Compared before assignment so PrivacyManager is called only after init and only when the
        // value actually flips.
        boolean changed = this.personalizedAdvertisingOn != on;
        this.personalizedAdvertisingOn = on;

        if (sHasInit.get() && changed) {
            PrivacyManager.getInstance().setPersonalized(on,true);
        }
    }

    /**
     * The log level is set once, when the instance is first created inside the lock.
     */
    public static MilaVexSdk getInstance() {
        if (instance == null) {
            synchronized (MilaVexSdk.class) {
                if (instance == null) {
                    instance = new MilaVexSdk();
                    SdkLog.setLevel(Level.INFO);
                }
            }
        }
        return instance;
    }

    public MilaVexSdkConfig getSdkConfig() {
        return config;
    }

    /**
     * After initialisation, call getSdkInfo() to get the SDK's imei, aid or oaid
     *
     * @return map with "oaid" and, when available, "aid" and "imei"
     */
    public HashMap<String, Object> getSdkInfo() {
        HashMap<String, Object> info = new HashMap<>();
        // oaid is put even when empty, while aid and imei are added only when non-empty.
        info.put("oaid", DeviceInfo.getInstance().getOaid());
        if (!TextUtils.isEmpty(DeviceInfo.getInstance().getAndroidId())) {
            info.put("aid", DeviceInfo.getInstance().getAndroidId());
        }
        if (!TextUtils.isEmpty(DeviceInfo.getInstance().getImei())) {
            info.put("imei", DeviceInfo.getInstance().getImei());
        }
        return info;
    }

    public Context getContext() {
        if (context != null) {
            // Hands out the application context, not the one passed to init, so callers don't keep
            // an Activity alive.
            return context.getApplicationContext();
        }
        return null;
    }

    public String getAppId() {
        if (this.config != null) {
            return config.appId;
        }
        return "";
    }

    public static String getVersionName() {
        return "4.1.6";
    }

    /**
     * Synchronized; initialises the SDK once and reports the result to the config's init callback.
     */
    public synchronized void init(Context context, MilaVexSdkConfig cfg) {
        SdkLog.info("sdk init hasInit: " + sHasInit + " cfg=" + cfg);
        long begin = System.currentTimeMillis();
        try {
            // A repeat call fires the callback of the config stored by the first successful init.
            if (sHasInit.get()) {
                notifyInitSuccess();
                return;
            }
            if (context == null || cfg == null) {
                // Thrown so it reaches the catch below. On a first call config is still null
                // there, so no callback fires and the error is only logged and tracked.
                throw new RuntimeException("init context or config is null");
            }
            SdkLog.info("==== enter GtAdSdk init method ======");

            this.context = context;
            this.config = cfg;
            // Context and config are already stored, but sHasInit stays false, so a later init
            // call can retry.
            if(TextUtils.isEmpty(config.appId)){
                if(this.config.initCallback!=null){
                    this.config.initCallback.onFail(AdError.ERROR_AD_INIT_FAIL.getErrorCode(),"appId为空");
                }
                return;
            }
            // appId may carry a channel id after "_"
            String appId=this.config.appId;
            // For "12345_abc", appId becomes "12345" and channelId "abc". For "a_b_c", appId is
            // "a", channelId is "b" and "c" is dropped. cfg and this.config are the same object.
            String[] split = appId.split("_");
            if(split.length>1){
                cfg.appId=appId.split("_")[0];
                cfg.channelId=appId.split("_")[1];
            }
            if (!TextUtils.isEmpty(config.userId)) {
                DeviceInfo.setUserId(config.userId);
            }
            Bootstrap.prepare();


            Prefs.init(this.context, "gts");
            prepareModules(this.context);

            DeviceInfo.getInstance().init(this.context);
            // The cast needs the application context to be an Application. Otherwise a
            // ClassCastException lands in the catch and init fails.
            ActivityTracker.register((Application) context.getApplicationContext());

            startServices();

            // Reached only if every step above succeeded. Any throw leaves the flag false.
            sHasInit.set(true);

            // The cost is in milliseconds, measured from the start of init, including logging.
            trackInitEvent(System.currentTimeMillis() - begin);

            notifyInitSuccess();


        } catch (Throwable e) {
            if (config != null && config.initCallback != null) {
                SdkLog.info("invoke init callback failed");
                config.initCallback.onFail(AdError.ERROR_AD_INIT_FAIL.getErrorCode(), e.getMessage());
            }
            SdkLog.error("init exception", e);
            EventTracker.trackException(e);
        }
    }

    public final void notifyInitSuccess() {
        SdkLog.info("initSuccBack " + config.initCallback);
        InitCallback initCallback = config.initCallback;
        if (initCallback != null) {
            initCallback.onSuccess();
        }

    }

    public final void startServices() {
        // Pushes the stored personalisation choice. From here on, setPersonalizedAdvertisingOn
        // forwards changes directly.
        PrivacyManager.getInstance().setPersonalized(isPersonalizedAdvertisingOn(),true);
        SdkEnvironment.getInstance().load();
        initDownloadService();

        initAppInstallService();

        initMonitor();
        DataSync.getInstance().setCallback(new DataSync.Callback() {
            @Override
            public void onError(SyncRequest request, SyncError error) {

            }

            @Override
            public void onResponse(SyncRequest request, SyncResponse response) {
            }
        });
        DataSync.getInstance().start();

        // The remaining service setup runs on a background worker, so it may finish after init
        // reports success. Its exceptions are swallowed.
        Workers.Pool.background().post(new Runnable() {
            @Override
            public void run() {
                try {
                    runServiceInit(MilaVexSdk.this);
                } catch (Exception ignored) {
                }
            }
        });
    }

    public final void trackInitEvent(long cost) {
        PointAd pointAd = new PointAd();
        pointAd.setAc_type("100");
        pointAd.setCategory("init");
        pointAd.setLoadTs(cost);
        HashMap<String, String> op = new HashMap<>();
        try {
            // Custom data goes into the event as JSON under "c_data". A serialization error is
            // logged and the event is still sent.
            if (getCustomData() != null && !getCustomData().isEmpty()) {
                String c_data = JsonUtil.toJson(getCustomData());
                if (!TextUtils.isEmpty(c_data)) {
                    op.put("c_data", c_data);
                    pointAd.setOptions(op);
                }
            }
        } catch (Throwable e) {
            SdkLog.error("trackInitEvent", e);
            EventTracker.trackException(e);
        }
        // is_p is inverted: "0" means personalisation is on and "1" means off. is_new is sent as
        // "true" or "false".
        op.put("is_p", isPersonalizedAdvertisingOn() ? "0" : "1");
        op.put("is_new", SdkEnvironment.getInstance().isNewInstall() + "");
        pointAd.setOptions(op);
        // The event is both sent through EventTracker and stored via insertPointDB.
        EventTracker.track(pointAd);
        pointAd.insertPointDB();

    }

    /**
     * Registers three modules, then attaches and starts them all with the given context.
     */
    public static void prepareModules(Context context) {
        ModuleRegistry.register(SdkEnvironment.staticModule());
        ModuleRegistry.register(SdkEnvironment.getInstance().networkModule());
        ModuleRegistry.register(SdkEnvironment.getInstance().storageModule());
        ModuleRegistry.attach(context);
        ModuleRegistry.start(context);
    }
    public final void initAppInstallService() {
        try {
            // A failure is logged and swallowed so that init continues without this service.
            ServiceRegistry.load("appinstall_service", true);
        } catch (Throwable e) {
            SdkLog.error("initAppInstallService fail", e);
        }
    }
    public static void runServiceInit(MilaVexSdk sdk) {
        sdk.initServices();
    }

    public static void initMonitor() {
        // The crash monitor runs only when the environment enables it, and it forwards crashes to
        // EventTracker.trackCrash.
        if (SdkEnvironment.getInstance().isMonitorEnabled()) {
            CrashMonitor.getInstance().start();
            CrashMonitor.getInstance().setReporter(EventTracker::trackCrash);
        }
    }

    public final void initDownloadService() {
        try {
            ServiceRegistry.load("download_service", true);
        } catch (Throwable e) {
            SdkLog.error("initDownloadService fail", e);
        }
    }

    /**
     * Runs on the background worker started by startServices. getContext is non-null here because
     * init stored the context first.
     */
    public final void initServices() {
        Preloader.loadConfig();
        Preloader.loadDevice();
        Preloader.loadCache();
        Preloader.loadReports();
        DownloadHelper.getInstance(getContext()).init();
        ReportUploader.getInstance().start();
    }

    public Map<String, Object> getCustomData() {
        // Returns null before init has stored a config.
        return config != null ? config.customData : null;
    }


    @Override
    public void finalize() throws Throwable {
        // On finalization, pending points are flushed using the singleton's context. Any error is
        // logged rather than thrown.
        super.finalize();
        try {
            if (instance != null && instance.context != null) {
                PointUploader.flush(instance.context);
                SdkLog.info("MilaVexSdk cleanup completed");
            }
        } catch (Throwable e) {
            SdkLog.error("MilaVexSdk cleanup error: ", e);
        }
    }

}
