/*
 * Boots the SDK in the app's main process in two calls. preInit stores the app id and channel,
 * loads config, creates the init processors named in meta-data, and starts the domain, database,
 * download and lifecycle setup. init then starts several background services and runs a chain of
 * callbacks: risk-module init (retried), statistics init, processor initWz, blacklist check,
 * anti-brush check, and finally a login step that may ask for phone or WeChat binding. Most stages
 * either call the next stage or end the chain by setting isInitSuccess and notifying the listener.
 * init depends on preInit having run first, because it reads mAppId, mChannelId,
 * ContentConfig.mBaseFinalBean and the processors list.
 */
package com.hz.wzsdk.core.api;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.hz.ad.sdk.SDKContext;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.ActivityLifecycleHelper;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.app.ProcessUtils;
import com.hz.lib.xutil.common.ReflectionUtils;
import com.hz.lib.xutil.common.logger.Logger;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.RomUtils;
import com.hz.stat.HZStatistic;
import com.hz.stat.HZStatisticInitListener;
import com.hz.wzsdk.common.base.window.BaseWindow;
import com.hz.wzsdk.common.fragmentation.Fragmentation;
import com.hz.wzsdk.common.fragmentation.helper.ExceptionHandler;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.umeng.UmengInit;
import com.hz.wzsdk.common.widget.LiveNotification;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.AppStatusManager;
import com.hz.wzsdk.core.bll.BlackListManager;
import com.hz.wzsdk.core.bll.BrushInfoManager;
import com.hz.wzsdk.core.bll.ConfigManager;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.JwRiskManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.PatchManager;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.db.WzRoom;
import com.hz.wzsdk.core.download.FileDownloadHelper;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.receiver.AlarmReceiver;
import com.hz.wzsdk.core.ui.dialog.login.LoginWxFullDialog;
import com.hz.wzsdk.core.utils.AppChannelUtils;
import com.hz.wzsdk.core.utils.SophixStubUtils;
import com.hz.wzsdk.core.utils.hook.HookContentIntent;
import com.hz.wzsdk.core.web.X5WebViewHelper;
import com.tencent.bugly.library.Bugly;
import com.tencent.bugly.library.BuglyBuilder;
import com.tencent.bugly.library.BuglyLogLevel;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every member is static, so the fields below act as process-wide init state shared by preInit,
 * init and the asynchronous callback chain they start.
 */
public class WZSDK {

    /**
     * Passed to HZParameter as the app version code in preInit.
     */
    public static final int VERSION_CODE = 14050;

    /**
     * Reported as the app version both to HZParameter and to Bugly.
     */
    public static final String VERSION_NAME = "1.4.5.0";

    /**
     * Stays null until initSDKInitProcessor runs in preInit. It is read in init for processor.init
     * and later on a pool thread for processor.initWz.
     */
    private static List<SDKInitProcessor> processors;

    /**
     * 弹窗API
     */
    public static DialogApi dialog = DialogApi.getInstance();

    /**
     * 拉起类
     */
    public static LaunchApi launch = LaunchApi.getInstance();

    /**
     * 是否初始化成功 - 该标志位 如果是快速登录的模式则表示是否成功了，需要绑定手机则表示绑定手机是否成功
     */
    public static boolean isInitSuccess = false;

    /**
     * 数据API
     */
    public static DataApi data = DataApi.getInstance();

    /**
     * 多元化界面
     */
    public static UiApi ui = UiApi.getInstance();

    /**
     * 登录入口
     */
    public static LoginApi login = LoginApi.getInstance();

    /**
     * Set only by preInit. init reads them for SDKCore and initDevice reads them for statistics
     * init, so without preInit they keep the defaults of 0 and null.
     */
    public static int mAppId; // 星联appId
    public static String mChannelId; // 渠道Id
    public static String mCId;

    /**
     * Makes the first setSdkType call win; every later call returns without changing
     * ContentConfig.
     */
    private static boolean setSdkType = false; // 是否已经设置过SDK类型

    /**
     * 内部基座，用于标记进入的是内联app
     */
    public static boolean isInnerApp = false;

    /**
     * Checked by the domain-change callback, which skips DynamicManager.init once this is true.
     */
    public static boolean dynamicConfigInit = false;//是否已初始化动态配置

    /**
     * Set at the start of init, before any asynchronous step finishes, so a second call returns
     * early even if the first chain failed. Only setHasInit clears it.
     */
    private static boolean hasInit = false; //是否已调用了init方法

    /**
     * Shared by all initYd attempts and incremented on each failure. Retries continue while it is
     * below 3, so failures at counts 1 and 2 retry and a failure at count 3 gives up. It is not
     * reset in this class.
     */
    private static int tryCount = 0; // 调用 initYd 方法的次数

    /**
     * 全局context
     *
     * @param base
     */
    @Deprecated
    public static void attachBaseContext(Context base) {
    }

    /**
     * 预初始化配置，进行初始化时尽量放到子线程进行。
     *
     * @param application
     */
    public static void preInit(Application application, int app_id, String app_channel) {
        // Other processes such as WebView or push processes return here, so none of the static
        // state below is set up in them.
        if (!ProcessUtils.isMainProcess(application)) {
            return;
        }
        //预初始化
        LogUtils.e("application", "-----application----preInit----:  " + app_id);
        // Stored first because SDKCore, HZParameter and the later init chain all read these static
        // values.
        mAppId = app_id;
        mChannelId = app_channel;

        // 广告SDK上下文初始化
        SDKContext.getInstance().init(application, "MEDIA_TOP_ON");

        SDKCore.getInstance().importSpData(application);

        XUtil.init(application);

        SDKCore.setChannelId(app_channel);
        HZParameter.initParameterInfo(); // 数据采集
        // The numeric id is stored as text, e.g. 1001 becomes "1001".
        HZParameter.setAppId(String.valueOf(app_id));
        HZParameter.setAppVersionCode(VERSION_CODE);
        HZParameter.setAppVersionName(VERSION_NAME);

        // Must run before init, which reads ContentConfig.mBaseFinalBean for the API key, Bugly
        // credentials and SDK type.
        ContentConfig.init(application); // 初始化config信息

        JwRiskManager.getInstance().preInit(application);

        initFragmentation();

        // Fills processors here so init can iterate it; a second preInit leaves the existing list
        // alone.
        initSDKInitProcessor(application);

        initLiveNotification(application);

        //初始化域名管理类
        DomainManager.getInstance().init(new DomainManager.domainListener() {
            // isSuccess is ignored, so dynamic config init starts after any domain callback,
            // successful or not, as long as dynamicConfigInit is still false.
            @Override
            public void onDomainChange(boolean isSuccess) {
                if (!dynamicConfigInit) { // 只有当地址更新完成并且未初始化过动态配置时，才进行初始化
                    DynamicManager.getInstance().init();
                }
            }
        });
        //初始化在线客服
        CustomServiceManager.getInstance().init();

        // 初始化数据库
        initDatabase(application);

        // These three run one after another on a single pool thread. Config is initialised before
        // the download helper and the patch query.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                //初始化配置管理
                ConfigManager.getInstance().init();

                //初始化文件下载管理器
                FileDownloadHelper.getInstance().init(application);

                PatchManager.getInstance().queryPatch();

            }
        });

        // 通过注册生命周期回调的方式提前本地token
        addActivityLifeTask();


        // 注册定时回调
        AlarmReceiver.startZeroFiveAlarm(application);
    }

    /**
     * 初始化接口，不带回调
     *
     * @param application
     */
    public static void init(Application application) {
        // Passing null is allowed; init replaces it with a no-op listener.
        init(application, null);
    }

    /**
     * 初始化接口
     *
     * @param application
     * @param listener    初始化回调
     */
    public static void init(Application application, IWZSDKInitListener listener) {
        // Like preInit, init runs in the main process only; elsewhere preInit set nothing up.
        if (!ProcessUtils.isMainProcess(application)) {
            return;
        }
        LogUtils.d("启动计时", "WZSDK init");
        // Runs before the hasInit guard, so the app status is set to 1 on every call, including
        // repeated ones.
        AppStatusManager.getInstance().setAppStatus(1);
        if (hasInit) { // 防止重复加载
            return;
        }
        // Set synchronously, so a second init that arrives while the first chain is still running
        // also returns at the guard above.
        hasInit = true;
        // From here on every stage calls the listener without checking for null.
        listener = nonNullListener(listener);
        // Short-drama init runs only when the asset file exists. Any exception is only printed, so
        // it cannot stop the rest of init.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    if (FileUtils.checkFileExistsInAssets(application, "SDK_Setting.json")) {
                        DJXSdkConfig config = new DJXSdkConfig.Builder().build();
                        DJXSdk.init(application, "SDK_Setting.json", config);
                    } else {
                        LogUtils.e("短剧初始化失败：未获取到SDK_Setting.json文件");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // Uses the id and channel stored by preInit and the API key from the config loaded
                // there.
                SDKCore.getInstance().init(application, String.valueOf(mAppId), mChannelId, ContentConfig.mBaseFinalBean.getSzlm_api_key(), true);
            }
        });

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                // WebView engine init and the lock-file handling run in sequence on the same pool
                // thread.
                X5WebViewHelper.init(application);
                handleWebviewDir(application);
            }
        });
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                //友盟初始化
                UmengInit.init(application);
                //补丁加载初始化
                SophixStubUtils.init(application);

                //bugly初始化
                initBugly(application);
            }
        });


        // Runs synchronously on the caller's thread, in meta-data key order, before the risk check
        // that starts the callback chain.
        for (SDKInitProcessor processor : processors) { // 初始化SDK extension容器进行初始化
            processor.init(application);
        }

        // There are three outcomes. If the risk module already succeeded, the chain goes straight
        // to initDevice. If it has not started, initYd runs with retries. If it started but has
        // not succeeded, the listener gets an immediate failure.
        if (!JwRiskManager.getInstance().isYdInitSuccess()) { // 先去检测易盾是否已初始化完成，再决定下一步操作
            if (!JwRiskManager.getInstance().isInit()) { // 如果易盾还未处于初始化状态，则进行初始化，反之回调给用户
                initYd(application, listener);
            } else {
                WZSDK.isInitSuccess = false;
                listener.onFail("易盾初始化失败");
            }
        } else {
            initDevice(application, listener);
        }
    }

    /**
     * Handles per-process WebView data directories, which only exist from API 28 (P). It builds
     * the candidate webview_data.lock paths for this process and checks the first one found on
     * disk with tryLockOrRecreateFile. On Huawei ROMs the app_hws_webview variants are added as
     * well.
     */
    private static void handleWebviewDir(Application application) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        try {
            Set<String> lockFilePathSet = new HashSet<>();
            String appDataDir = application.getDataDir().getAbsolutePath();
            String processName = Application.getProcessName();
            // True for secondary processes. For example, process "com.a:web" in package "com.a"
            // gets its own data directory, while the main process "com.a" does not.
            boolean isPkgNameSuffixUsed = !TextUtils.equals(application.getPackageName(), processName);
            if (isPkgNameSuffixUsed) {
                // If the process name is missing, the package name is used as the suffix instead.
                if (TextUtils.isEmpty(processName)) {
                    processName = application.getPackageName();
                }
                // Android requires this suffix to be set before the process creates its first
                // WebView.
                WebView.setDataDirectorySuffix(processName);
                // For example, "com.a:web" becomes "_com.a:web", giving the path
                // appDataDir/app_webview_com.a:web/webview_data.lock.
                processName = "_" + processName;
                lockFilePathSet.add(appDataDir + "/app_webview" + processName + "/webview_data.lock");
                if (RomUtils.isHuawei()) {
                    lockFilePathSet.add(appDataDir + "/app_hws_webview" + processName + "/webview_data.lock");
                }
            } else {
                processName = "_" + processName;
                // The main process checks both the plain directory and the suffixed one, e.g.
                // app_webview and app_webview_com.a.
                lockFilePathSet.add(appDataDir + "/app_webview" + "/webview_data.lock");
                lockFilePathSet.add(appDataDir + "/app_webview" + processName + "/webview_data.lock");
                if (RomUtils.isHuawei()) {
                    lockFilePathSet.add(appDataDir + "/app_hws_webview" + "/webview_data.lock");
                    lockFilePathSet.add(appDataDir + "/app_hws_webview" + processName + "/webview_data.lock");
                }
            }
            // 只处理第一个存在的锁文件
            for (String path : lockFilePathSet) {
                File lockFile = new File(path);
                if (lockFile.exists()) {
                    tryLockOrRecreateFile(lockFile);
                    break;
                }
            }
        } catch (Exception ex) {
            // Failures are only printed, so this WebView setup can never abort init.
            ex.printStackTrace();
        }
    }

    /**
     * tryLock returns null when another process holds the lock. In that case the file is deleted
     * and recreated. A lock this process does obtain is released at once, and try-with-resources
     * closes the file.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static void tryLockOrRecreateFile(File lockFile) {
        try (RandomAccessFile raf = new RandomAccessFile(lockFile, "rw")) {
            FileLock lock = raf.getChannel().tryLock();
            if (lock != null) {
                lock.close();
            } else {
                // The delete result is passed on, so the file is recreated only if the delete
                // succeeded.
                createFile(lockFile, lockFile.delete());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Exceptions from opening or locking, such as an overlapping lock inside this JVM,
            // also lead to delete and recreate, but only for a file that still exists.
            createFile(lockFile, lockFile.exists() && lockFile.delete());
        }
    }

    /**
     * Creates an empty file only when isDelete is true and no file is present. createNewFile
     * errors are printed and ignored.
     */
    private static void createFile(File lockFile, boolean isDelete) {
        try {
            if (isDelete) {
                if (!lockFile.exists()) {
                    lockFile.createNewFile();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Reads up to 15 meta-data keys in index order and instantiates each named class by
     * reflection. Empty values, null instances and reflection errors are skipped, so gaps in the
     * numbering are allowed. The null check at the top makes repeat calls return without change.
     */
    private static void initSDKInitProcessor(Application application) {
        if (processors != null) {
            return;
        }
        processors = new ArrayList<>();
        String processorKey = "SDK_INIT_PROCESSOR";
        // Keys go SDK_INIT_PROCESSOR for i = 0, then SDK_INIT_PROCESSOR_1 through
        // SDK_INIT_PROCESSOR_14.
        for (int i = 0; i < 15; i++) { // 依次读取 meta-data 中配置的处理器类名
            String processorClz;
            if (i == 0) {
                processorClz = AppUtils.getStringValueInMetaData(processorKey);
            } else {
                processorClz = AppUtils.getStringValueInMetaData(processorKey + "_" + i);
            }
            if (!TextUtils.isEmpty(processorClz)) {
                // 通过反射来创建实例
                try {
                    SDKInitProcessor processor = ReflectionUtils.newInstance(processorClz);
                    if (processor != null) {
                        processors.add(processor);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 初始化SDK
     *
     * @param application
     * @param listener
     */
    private static void initWzSdk(final Application application, final IWZSDKInitListener listener) {
        // Reached only from a successful statistics init in initDevice. It hands the remaining
        // checks to a pool thread and runs the domain URL and lazy init on the caller's thread in
        // the meantime.
        LogUtils.d("启动计时", "WZSDK initWzSdk start");
        AppChannelUtils.getAppChannel();

        MineInfoDispatcher.getInstance().updateAndDispatchMineInfo(); // 更新并分发用户数据

        // The Worker carries application and listener as params, which work reads back by
        // position: index 0 is application and index 1 is the listener.
        TaskManager.getInstance().runOnThreadPool(new Worker(application, listener) {
            @Override
            public void work(Object... params) {
                Application application = (Application) params[0];
                // initDevice is public and may pass null, so the listener is wrapped again here.
                IWZSDKInitListener listener = nonNullListener((IWZSDKInitListener) params[1]);
                try {
                    // Any Throwable from a processor's initWz or from starting the blacklist
                    // request ends the chain with the localized failure text plus the exception
                    // message.
                    for (SDKInitProcessor processor : processors) {
                        processor.initWz(application);
                    }
                    getBlackInfo(listener);
                } catch (Throwable e) {
                    WZSDK.isInitSuccess = false;
                    if (listener != null) {
                        listener.onFail(ResUtils.getString(R.string.hzwz_text_init_failed) + ":" + e.getMessage());
                    }
                }
            }
        });

        // A failing initUrl is only printed, so LazyInitManager still runs.
        try {
            DomainManager.getInstance().initUrl();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        LazyInitManager.lazyInit(application);
        LogUtils.d("启动计时", "WZSDK initWzSdk end");
    }


    /**
     * 获取黑名单信息
     *
     * @param listener
     */
    private static void getBlackInfo(final IWZSDKInitListener listener) {
        BlackListManager.getInstance().getBlackInfo(false, new BlackListManager.OnBlackInfoCallback() {
            @Override
            public void onBlackInfo(int banLogin) {// 黑名单结果

                // Only 0 lets the chain continue; any other value, e.g. 1 or -1, ends it with a
                // failure.
                if (banLogin == 0) {
                    getBrushInfo(listener);
                } else {
                    WZSDK.isInitSuccess = false;
                    listener.onFail("黑名单禁止登录");
                }
            }

            @Override
            public void onFail(String err) {
                // 请求黑名单信息失败，直接不阻断继续执行
                LogUtils.e("WZSDK初始化", "Black failed：" + err);
                getBrushInfo(listener);
            }
        });
    }

    /**
     * 获取防刷信息
     *
     * @param listener
     */
    private static void getBrushInfo(final IWZSDKInitListener listener) {
        // A local risk hit ends the chain before any anti-brush request is sent.
        if (JwRiskManager.getInstance().isBanLogin()) { // 判断是否命中了防刷规则
            WZSDK.isInitSuccess = false;
            listener.onFail("防刷禁止登录");
            return;
        }

        BrushInfoManager.getInstance().getBrushInfo(new BrushInfoManager.OnBrushInfoCallback() {
            @Override
            public void onBrushInfo(int banLogin) {
                // As with the blacklist, only 0 continues. A request failure also falls through to
                // login.
                if (banLogin == 0) {
                    login(listener);
                } else {
                    WZSDK.isInitSuccess = false;
                    listener.onFail("防刷禁止登录");
                }
            }

            @Override
            public void onFail(String msg) {
                login(listener);
            }
        });
    }

    /**
     * 用户登录并判断是否需要绑定手机或绑定微信
     */
    private static void login(final IWZSDKInitListener listener) {
        // Reads the already-loaded dynamic config. If it or its AppIn section is missing, the
        // chain ends with a failure.
        NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();

        if (newDynamicConfig == null || newDynamicConfig.getAppIn() == null) {
            LogUtils.e("WZSDK初始化", "dynamicConfig failed");
            WZSDK.isInitSuccess = false;
            listener.onFail("未获取到配置");
            return;
        }


        final int ismobileopen = newDynamicConfig.getAppIn().getIsmobileopen(); // 1 绑定手机开关开启
        final int isweixinopen = newDynamicConfig.getAppIn().getIsweixinopen(); // 1 绑定微信开关开启

        LogUtils.e("WZSDK初始化", "dynamicConfig success ismobileopen:" + ismobileopen + "  isweixinopen:" + isweixinopen);

        if (ismobileopen == 0 && isweixinopen == 0) { // 开关都关闭，不需要任何登录信息
            WZSDK.isInitSuccess = true;
            listener.onSuccess();
            return;
        }

        // The user-info lookup is started on the main thread. bindPhone and bindWx, which may
        // follow from it, open UI on the top activity.
        TaskManager.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                MineInfoDispatcher.getInstance().getMinInfo(new MineInfoDispatcher.OnDispatchCallback() {


                    @Override
                    public void onDispatchFailed(String eror) {
                        LogUtils.e("WZSDK初始化", "mineInfo failed");
                        WZSDK.isInitSuccess = false;
                        listener.onFail("获取用户数据失败");
                    }

                    @Override
                    public void onDispatched(MineInfo mineInfo) {

                        if (mineInfo != null) {
                            LogUtils.e("WZSDK初始化", "mineInfo success");
                            // The mobile number counts as missing when it is empty or "0". If
                            // WeChat binding is required and unbound, phone binding is done first
                            // whenever the mobile is missing, even when ismobileopen is 0. For
                            // example, wxBind 0, isweixinopen 1 and mobile "0" lead to
                            // bindPhone(listener, true), whose success then leads to bindWx.
                            if (mineInfo.getWxBind() != 1 && isweixinopen == 1) { // 需要绑定微信
                                if (TextUtils.isEmpty(mineInfo.getMobile()) || "0".equals(mineInfo.getMobile())) {
                                    bindPhone(listener, true);
                                } else {
                                    bindWx(listener);
                                }
                            } else if ((TextUtils.isEmpty(mineInfo.getMobile()) || "0".equals(mineInfo.getMobile()))
                                    && ismobileopen == 1) { // 需要绑定手机
                                bindPhone(listener, false);
                            } else {
                                WZSDK.isInitSuccess = true;
                                listener.onSuccess();
                            }
                        } else {
                            LogUtils.e("WZSDK初始化", "mineInfo failed");
                            WZSDK.isInitSuccess = false;
                            listener.onFail("获取用户数据失败");
                        }
                    }
                });
            }
        });
    }


    /**
     * 绑定手机
     *
     * @param listener
     */
    private static void bindPhone(final IWZSDKInitListener listener, boolean bindWx) {
        // Opens the phone-binding flow on the current top activity. Success counts only when the
        // returned operation matches "OPERATE_BIND_PHONE". The failure callback and the video
        // callbacks return without calling listener.
        QuickManager.INSTANCE.startWithAndroid(ActivityLifecycleUtils.getInstance().getTopActivity(), "OPERATE_BIND_PHONE", "closeBack", new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String mod_opt) {
                if ("OPERATE_BIND_PHONE".equals(mod_opt)) {

                    if (bindWx) {
                        // User info is fetched again to see whether WeChat became bound during
                        // phone binding. Only if it is still unbound does bindWx run.
                        DataApi.getInstance().getUserInfo(new DataApi.OnUserInfoCallback() {
                            @Override
                            public void onUserInfo(MineInfo mineInfo) {
                                if (mineInfo.getWxBind() != 1) {
                                    bindWx(listener);
                                } else {
                                    WZSDK.isInitSuccess = true;
                                    listener.onSuccess();
                                }
                                return;
                            }

                            @Override
                            public void onFail(String err) {

                                // A failed user-info refresh here is still reported as overall
                                // success.
                                WZSDK.isInitSuccess = true;
                                listener.onSuccess();
                                return;
                            }
                        });

                    } else {
                        WZSDK.isInitSuccess = true;
                        listener.onSuccess();
                    }
                    return;
                }
            }

            @Override
            public void onFail(String mod_opt, String msg) {
                return;
            }

            @Override
            public void onRewardVideoShown(WzAdInfo adInfo) {

            }

            @Override
            public void onVideoClose(boolean isSuccess) {

            }

            @Override
            public void onVideoPlayComplete() {

            }
        });
    }

    /**
     * 绑定微信
     *
     * @param listener
     */
    private static void bindWx(final IWZSDKInitListener listener) {
        // The listener is told of success only through loginSuccess, the one callback this dialog
        // receives here.
        new LoginWxFullDialog(ActivityLifecycleUtils.getInstance().getTopActivity(), new LoginWxFullDialog.LoginCallback() {
            @Override
            public void loginSuccess() {
                WZSDK.isInitSuccess = true;
                listener.onSuccess();
                return;
            }
        }).show();
    }

    /**
     * 初始化极光
     *
     * @param application
     */
    private static void initJpush(Application application) {
    }


    /**
     * 初始化易盾
     *
     * @param application
     * @param listener
     */
    private static void initYd(final Application application, final IWZSDKInitListener listener) {
        // Wraps the caller's listener. Success moves the chain on to initDevice. Failure
        // increments the shared tryCount and calls initYd again, so there are three attempts at
        // most before the caller gets "易盾初始化失败".
        JwRiskManager.getInstance().initYd(application, new IWZSDKInitListener() {
            @Override
            public void onSuccess() {
                LogUtils.d("WZSDK init", "易盾初始化成功");
                initDevice(application, listener);
            }

            @Override
            public void onFail(String errMsg) {

                tryCount++;
                if (tryCount < 3) {
                    LogUtils.d("WZSDK init", "易盾初始化失败，尝试第" + tryCount + "次");
                    initYd(application, listener);
                } else {
                    WZSDK.isInitSuccess = false;
                    listener.onFail("易盾初始化失败");
                    LogUtils.d("WZSDK init", "易盾初始化失败，尝试3次，仍失败");
                }
            }
        });
    }

    /**
     * 初始化在线设备信息监测
     */
    public static void initDevice(final Application application, final IWZSDKInitListener listener) {
        // Clears isInitSuccess first, so the flag stays false until some later stage succeeds. A
        // statistics failure whose message contains "禁止登录" is reported as just "禁止登录"; any other
        // message is passed through unchanged.
        isInitSuccess = false;
        initBaseSDK(application, mAppId, mChannelId, new HZStatisticInitListener() {
            @Override
            public void onSuccess() {
                LogUtils.d("启动计时", "HZStatistic init success");
                initWzSdk(application, listener);
            }

            @Override
            public void onFail(String s) {
                LogUtils.d("启动计时", "HZStatistic init fail : " + s);
                WZSDK.isInitSuccess = false;
                if (listener != null) {
                    if (!TextUtils.isEmpty(s) && s.contains("禁止登录")) {
                        listener.onFail("禁止登录");
                    } else {
                        listener.onFail(s);
                    }
                }
            }
        });
    }


    /**
     * Makes initFragmentation install the builder once per process.
     */
    private static boolean hasInitFragmention = false;

    /**
     * 初始化栈管理
     */
    private static void initFragmentation() {
        if (hasInitFragmention) {
            return;
        }
        hasInitFragmention = true;
        Fragmentation.FragmentationBuilder builder = Fragmentation.builder()
                // 显示悬浮球 ; 其他Mode:SHAKE: 摇一摇唤出  NONE：隐藏
                .stackViewMode(2)
                .debug(AppUtils.isAppDebug())
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                        // 在此处可以监听Fragment的一些错误（如：转场动画执行异常等）
                    }
                });
        // install is reached only on the first call because of the flag set above.
        builder.install();
    }

    /**
     * Only the first call has any effect. initBaseSDK reads the type while init runs, so the type
     * needs to be set before init to reach HZParameter.
     */
    public static void setSdkType(@SdkType int type) {
        if (setSdkType) { // 防止二次设置
            return;
        }
        setSdkType = true;
        ContentConfig.setWz_sdk_type(type);
    }

    private static void initBaseSDK(Application application, int app_id, String channelId, HZStatisticInitListener listener) {
        // Type, cooperate type and SDK version are pushed into HZParameter before the statistics
        // init call that follows.
        HZParameter.setWzSdkType(ContentConfig.getWz_sdk_type());
        HZParameter.setWzSdkCooperateType(ContentConfig.mBaseFinalBean.getWz_sdk_cooperate_type());
        HZParameter.setWzSdkVersion(ContentConfig.mBaseFinalBean.getWz_sdk_version());
        //服务启动计时
        LogUtils.d("HZStatistic init start ");
        HZStatistic.initWzPlat(application, app_id, channelId, ContentConfig.mBaseFinalBean.getSzlm_api_key(), listener);
    }

    public static int getSdkType() {
        return ContentConfig.getWz_sdk_type();
    }

    /**
     * 内部流通渠道(合作模式不会使用到)
     */
    public static final int FLOAT = 2;

    /**
     * 星闻自己推广渠道(即广告联盟)
     */
    public static final int FULL = 1;

    /**
     * DSP渠道(使用中台SDK)
     */
    public static final int AD_SDK = 3;

    /**
     * DSP应用形态(使用中台SDK)
     */
    public static final int AD_APP_SDK = 4;


    // 初始化数据库
    private static void initDatabase(final Context context) {
        // WzRoom.init is handed to TaskManager.executeSingleTask instead of the shared pool used
        // elsewhere in preInit.
        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                WzRoom.init(context);
            }
        });
    }

    //监听app活跃和后台
    private static void addActivityLifeTask() {
        // 通过注册生命周期回调的方式提前本地token
        HookContentIntent.attachContext();
        // Registered under the key "WZSDK". Only onDestroyed and onResumed do any work.
        XUtil.getActivityLifecycleHelper().addTask("WZSDK", new ActivityLifecycleHelper.ActivityLifeCallback() {
            @Override
            public void onCreated(Activity activity, Bundle bundle) {

            }

            @Override
            public void onDestroyed(Activity activity) {
                // The class is matched by its full name string, so only that activity's
                // destruction clears the live notification.
                if ("com.hz.sdk.core.provider.TransActivity".equals(activity.getClass().getName())) {
                    LiveNotification.clearNotification();
                }
            }

            @Override
            public void onStarted(Activity activity) {

            }

            @Override
            public void onStopped(Activity activity) {

            }

            @Override
            public void onResumed(Activity activity) {
                // Runs on every activity resume, so the token is refreshed each time the app
                // returns to the foreground.
                HZParameter.refreshToken();
            }

            @Override
            public void onPaused(Activity activity) {

            }
        });
    }


    private static Integer channelType;

    private static Map<Activity, BaseWindow> windowMap = new HashMap<>();

    /**
     * Reads the Bugly credentials from the config loaded in preInit. The device and member ids are
     * attached only if MineInfo is already cached at call time. The init result is only logged.
     */
    public static void initBugly(Context context) {
        //bugly初始化
        String appId = ContentConfig.mBaseFinalBean.getBuglyConfig().getAppId();
        String appKey = ContentConfig.mBaseFinalBean.getBuglyConfig().getAppKey();
        BuglyBuilder buglyBuilder = new BuglyBuilder(appId, appKey);
        buglyBuilder.setServerHostType("https://pro.bugly.qq.com");
        MineInfo mineInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if (mineInfo != null) {
            buglyBuilder.uniqueId = mineInfo.getDevId();
            buglyBuilder.userId = mineInfo.getMemberId();
        }
        buglyBuilder.deviceModel = Build.MODEL;
        buglyBuilder.appVersion = VERSION_NAME;
        buglyBuilder.buildNumber = "29";
        buglyBuilder.appVersionType = "release";
        buglyBuilder.appChannel = HZParameter.getChannelId();
        buglyBuilder.logLevel = BuglyLogLevel.LEVEL_DEBUG;//bugly日志等级
        buglyBuilder.enableAllThreadStackCrash = true;
        buglyBuilder.enableAllThreadStackAnr = true;
        buglyBuilder.enableCrashProtect = true;
        // Debug mode follows the app's debuggable flag.
        buglyBuilder.debugMode = AppUtils.isAppDebug();
        buglyBuilder.initAppState = "foreground";
        if (Bugly.init(context, buglyBuilder)) {
            LogUtils.d("WZSDK init", "Bugly init success");
        } else {
            LogUtils.d("WZSDK init", "Bugly init fail");
        }
    }

    /**
     * 初始化通知栏
     */
    public static void initLiveNotification(Application application) {
        LiveNotification.create(application);
    }

    /**
     * Returns the given listener unchanged, or a fresh listener that ignores both callbacks when
     * given null.
     */
    private static IWZSDKInitListener nonNullListener(IWZSDKInitListener listener) {
        if (listener != null) {
            return listener;
        }
        return new IWZSDKInitListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFail(String err) {
            }
        };
    }

    /**
     * 初始化接口回调
     */
    public interface IWZSDKInitListener {
        void onSuccess();

        void onFail(String err);
    }

    /**
     * Marks the parameter of setSdkType. The constants FULL, FLOAT, AD_SDK and AD_APP_SDK are the
     * values defined here, but no check on the value is shown.
     */
    public @interface SdkType {
    }

    /**
     * 设置日志开关
     *
     * @param isDebug
     */
    public static void setDebug(boolean isDebug) {

        Logger.setDebug(isDebug);
        // Debug mode sets the Logger priority to 0; otherwise it is set to 10.
        if (isDebug) {
            Logger.setPriority(0);
        } else {
            Logger.setPriority(10);
        }
    }

    /**
     * Setting this to false lets the next init run its whole path again. processors, tryCount and
     * the other flags keep their current values.
     */
    public static void setHasInit(boolean hasInit) {
        WZSDK.hasInit = hasInit;
    }

}
