/*
 * Keeps the shared risk-control state for the ad SDK: a risk payload from HNRiskSdk, a server
 * whitelist flag that is also stored in an AES-encrypted file, and a provider limit list from the
 * backend. initYd starts HNRiskSdk. On success it calls init, which records device ids, requests
 * the whitelist and calls updateBlackInfo. updateBlackInfo fetches risk data now and optionally on
 * a timer, and each parsed payload triggers getProviderList(0), which makes QuickManager refresh
 * its ad limits. The isBan* and get*Limit queries read riskData, and each first returns the
 * permissive answer (false or null) when isWhite() is true.
 */
package com.hz.wzsdk.core.bll;

import android.app.Activity;
import android.app.Application;
import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.RuntimePermissions;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.sdk.core.utils.AppUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.FilePathUtils;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.ad.ProviderLimitBean;
import com.hz.wzsdk.core.entity.blackuser.WhiteInfo;
import com.hz.wzsdk.core.entity.risk.HnServiceRiskData;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.solvenex.ad.HNRiskSdk;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 风控管理器
 * 单例模式
 */
public class JwRiskManager {
    private static final String TAG = "JwRiskManager";

    /**
     * 风控数据
     */
    public HnServiceRiskData riskData;
    /**
     * Set true only by the HNRiskSdk success callback in initYd and false by its failure callback.
     * isInit becomes true in both, so isInit means initialisation has finished, not that it
     * succeeded.
     */
    private boolean ydInitSuccess = false;
    private boolean isInit = false;

    public long openDialogCount = 0;

    /**
     * Set by preInit and by initYd, and passed to AppUtils.isAppForeground in getRiskData.
     */
    private Application mApplication;
    private PermissionRefuseDialog mPermissionRefuseDialog;
    /**
     * Computed once in the constructor. checkPermission requires every entry before the whitelist
     * file may be written.
     */
    private String[] permissions;
    /**
     * Whitelist flag from the last successful getWhiteInfo response. isWhite() uses it only when
     * the file copy cannot be read.
     */
    private boolean isWhite;
    /**
     * Replaced as a whole by getProviderList and setProvidersList rather than edited in place.
     */
    private List<String> providersList = new ArrayList<>();
    /**
     * A value of 1 means all providers are limited (see getLimitAll). It stays 0 until a provider
     * response with a bean arrives.
     */
    private int providersLimitAll = 0;

    /**
     * Private so that only the holder creates the instance. XUtil's context must already be set
     * when getInstance first runs, because the holder class is initialised on that first call.
     */
    private JwRiskManager() {
        permissions = PermissionUtils.getExternalStoragePermission(XUtil.getContext());
    }

    /**
     * Writes the whitelist JSON s to disk if storage permission is already held; otherwise it asks
     * the top activity and writes once permission is granted. A permanent denial (never true)
     * shows a dialog that can open settings. A plain denial drops the write.
     */
    private void checkPermission(String s) {
        Activity topActivity = ActivityLifecycleUtils.getInstance().getTopActivity();
        if (!this.checkPermissionAll()) {
            RuntimePermissions.with(topActivity)
                    .permission(permissions)
                    .request(new PermissionResultCallback() {
                        @Override
                        public void onGranted(List<String> granted, boolean all) {
                            // The all flag is not checked, so a partial grant also leads to the
                            // write.
                            writeFile(s);
                        }

                        @Override
                        public void onDenied(List<String> denied, boolean never) {
                            if (never) {
                                // Kept in a field so both button callbacks can dismiss the same
                                // dialog.
                                mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(topActivity, "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                                    @Override
                                    public void onConfer() {
                                        mPermissionRefuseDialog.dismiss();
                                        // After the settings page returns, nothing here retries
                                        // the pending write.
                                        RuntimePermissions.openSettingsPageForResult(topActivity, denied);
                                    }

                                    @Override
                                    public void onIgnore() {
                                        mPermissionRefuseDialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
        } else {
            writeFile(s);
        }
    }

    /**
     * True only when every permission in the array is held.
     */
    private boolean checkPermissionAll() {
        return RuntimePermissions.hasPermissions(XUtil.getContext(), permissions);
    }


    /**
     * 静态内部类
     */
    public static class JwRiskManagerClassHolder {
        /**
         * The JVM initialises the holder class lazily and under its class-init lock, so exactly
         * one instance is built on the first getInstance call.
         */
        private final static JwRiskManager instance = new JwRiskManager();

        private JwRiskManagerClassHolder() {
        }
    }

    public static JwRiskManager getInstance() {
        return JwRiskManagerClassHolder.instance;
    }

    /**
     * 绑定 易盾vip用户
     */
    public void bindYdVip(String uid, String unionid) {
        // A null or empty unionid selects the uid-only overload; otherwise both ids are bound.
        if (TextUtils.isEmpty(unionid)) {
            HNRiskSdk.bindVipUser(uid, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The success and failure callbacks do nothing. Returning null satisfies the
                    // Kotlin Unit return type from Java.
                    return null;
                }
            }, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    return null;
                }
            });
        } else {
            HNRiskSdk.bindVipUser(uid, unionid, new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    return null;
                }
            }, new Function1<String, Unit>() {
                @Override
                public Unit invoke(String s) {
                    return null;
                }
            });
        }

    }

    /**
     * 得到banner限制广告平台
     */
    public List<String> getBannerLimit() {
        // A null result covers two cases: whitelisted users, and the time before any risk data has
        // been parsed. The other get*Limit methods follow the same pattern for their own ad slot.
        if (isWhite()) {
            return null;
        }
        if (riskData != null) {
            return riskData.getBanner().getLimit();
        }
        return null;
    }

    /**
     * 得到draw限制广告平台
     */
    public List<String> getDrawLimit() {
        if (isWhite()) {
            return null;
        }
        if (riskData != null) {
            return riskData.getDraw().getLimit();
        }
        return null;
    }

    /**
     * 得到信息流限制广告平台
     */
    public List<String> getFlowInfoLimit() {
        if (isWhite()) {
            return null;
        }
        if (riskData != null) {
            return riskData.getFeed().getLimit();
        }
        return null;
    }

    /**
     * 得到全屏限制广告平台
     */
    public List<String> getFullLimit() {
        if (isWhite()) {
            return null;
        }
        if (riskData != null) {
            return riskData.getFull().getLimit();
        }
        return null;
    }

    /**
     * 得到插屏限制广告平台
     */
    public List<String> getInterstitialLimit() {
        if (isWhite()) {
            return null;
        }
        if (riskData != null) {
            return riskData.getInterstitial().getLimit();
        }
        return null;
    }

    /**
     * 是否限制全部广告平台
     */
    public boolean getLimitAll() {
        // Reads providersLimitAll from the provider request, not riskData, so it can be true while
        // riskData is still null.
        if (isWhite()) {
            return false;
        }
        return providersLimitAll == 1;
    }


    /**
     * 拉取云端广告平台限制配置
     */
    public void getProviderList(int type) {
        // Both the success path and the failure path call updateLimit(type). QuickManager
        // therefore refreshes even when the request fails, using whatever provider values were
        // stored before.
        CommonObserver<ResultBean> getConfigInfoObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                // A response flagged as an error changes nothing and skips updateLimit.
                if (!response.getError()) {
                    ProviderLimitBean javaBean = response.getJavaBean(ProviderLimitBean.class);
                    // A null bean keeps the previous provider values, but the refresh below still
                    // runs.
                    if (javaBean != null) {
                        providersList = javaBean.getProviders();
                        providersLimitAll = javaBean.getLimitAll();
                    }
                    updateLimit(type);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
                updateLimit(type);
            }
        };

        // The request is started from a pool thread rather than the caller's thread.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getProviderList(HttpParamsUtil.getHttpParams()), getConfigInfoObserver);
            }
        });

    }

    /**
     * 更新广告平台列表
     * type  0.广告 1.激励视频 2.全屏广告 3.信息流广告 4.banner广告 5.插屏广告 6.draw广告
     */
    private void updateLimit(int type) {

        // Maps type to one QuickManager refresh. For example, getRiskData passes 0, so only
        // updateLimitAd runs. Values outside 0 to 6 do nothing.
        if (type == 0) {
            QuickManager.INSTANCE.updateLimitAd();
        } else if (type == 1) {
            QuickManager.INSTANCE.updateLimitRewardAd();
        } else if (type == 2) {
            QuickManager.INSTANCE.updateLimitFullAd();
        } else if (type == 3) {
            QuickManager.INSTANCE.updateLimitInfoAd();
        } else if (type == 4) {
            QuickManager.INSTANCE.updateLimitBannerAd();
        } else if (type == 5) {
            QuickManager.INSTANCE.updateLimitInterstitialAd();
        } else if (type == 6) {
            QuickManager.INSTANCE.updateLimitDrawAd();
        }
    }

    /**
     * 获取风控数据
     */
    public void getRiskData() {
        // When the app is in the background, the whole method is skipped, including the blacklist
        // refresh below.
        if (!AppUtils.isAppForeground(mApplication)) {
            return;
        }
        HNRiskSdk.getRiskData(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String s) {
                // An empty string leaves the previous riskData in place. A parse exception is
                // caught and logged, which also keeps the previous value.
                try {
                    if (!TextUtils.isEmpty(s)) {
                        riskData = GsonUtils.fromJson(s, HnServiceRiskData.class);
                        LogUtils.d(TAG, GsonUtils.toJson(riskData));

                        // The provider refresh runs only after a non-empty payload has been
                        // parsed, so QuickManager sees the new riskData and the provider list
                        // together.
                        getProviderList(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        //未登录时刷新黑名单信息
        if (!HZWzLogin.isLogin()) {
            // Runs right after the risk request is issued, without waiting for its callback.
            BlackListManager.getInstance().getBlackInfo(false, null);
        }
    }

    /**
     * 得到开屏限制广告平台
     */
    public List<String> getSplashLimit() {
        if (isWhite()) {
            return null;
        }
        if (riskData != null) {
            return riskData.getSplash().getLimit();
        }
        return null;
    }

    /**
     * 得到视频限制广告平台
     */
    public List<String> getVideoLimit() {
        if (isWhite()) {
            return null;
        }
        if (riskData != null) {
            return riskData.getVideo().getLimit();
        }
        return null;
    }

    /**
     * 获取白名单信息
     */
    public void getWhiteInfo(boolean isRequestPermission, whiteinfoCallback whiteinfoCallback) {
        // On success, sets isWhite and notifies the callback, then persists the bean as JSON. With
        // isRequestPermission true the user may be prompted; with false, the file is written only
        // if permission is already held. The callback is not invoked on failure or when the bean
        // is null.
        CommonObserver<ResultBean> getConfigInfoObserver = new CommonObserver<ResultBean>() {

            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                if (!response.getError()) {
                    WhiteInfo javaBean = response.getJavaBean(WhiteInfo.class);
                    if (javaBean != null) {
                        isWhite = javaBean.getWhiteInfo() == 1;
                        if (whiteinfoCallback != null) {
                            whiteinfoCallback.isWhite(isWhite);
                        }
                    }
                    if (isRequestPermission) {
                        checkPermission(GsonUtils.toJson(javaBean));
                    } else {
                        if (checkPermissionAll()) {
                            writeFile(GsonUtils.toJson(javaBean));
                        }
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }

            @Override
            public void onFail(String error) {
                super.onFail(error);
            }
        };

        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class).getWhiteInfo(HttpParamsUtil.getHttpParams()), getConfigInfoObserver);
            }
        });
    }

    /**
     * 判断banner广告位是否被风控
     *
     * @return true 禁用 false 不禁用
     */
    public boolean isBanBanner() {
        // True only when riskData is loaded and its banner section has limitAll equal to 1. The
        // other isBan* slot checks use their own sections in the same way.
        if (isWhite()) {
            return false;
        }
        return riskData != null && riskData.getBanner().getLimitAll() == 1;
    }

    /**
     * 判断CmWd是否被风控
     *
     * @return true 禁用 false 不禁用
     */
    public boolean isBanCmWd() {
        if (isWhite()) {
            return false;
        }
        // Uses a top-level flag of the payload rather than a per-slot section; isBanLogin and
        // isBanMaWd work the same way.
        return riskData != null && riskData.getBanCmWd() == 1;
    }

    /**
     * 判断draw广告位是否被风控
     *
     * @return true 禁用 false 不禁用
     */
    public boolean isBanDraw() {
        if (isWhite()) {
            return false;
        }
        return riskData != null && riskData.getDraw().getLimitAll() == 1;
    }

    /**
     * 判断信息流广告位是否被风控
     *
     * @return true 禁用 false 不禁用
     */
    public boolean isBanFlowInfo() {
        if (isWhite()) {
            return false;
        }
        return riskData != null && riskData.getFeed().getLimitAll() == 1;
    }

    /**
     * 判断全屏广告位是否被风控
     *
     * @return true 禁用 false 不禁用
     */
    public boolean isBanFull() {
        if (isWhite()) {
            return false;
        }
        return riskData != null && riskData.getFull().getLimitAll() == 1;
    }

    /**
     * 判断插屏广告位是否被风控
     *
     * @return true 禁用 false 不禁用
     */
    public boolean isBanInterstitial() {
        if (isWhite()) {
            return false;
        }
        return riskData != null && riskData.getInterstitial().getLimitAll() == 1;
    }

    /**
     * 判断登录功能是否被风控
     *
     * @return true 禁用 false 不禁用
     */
    public boolean isBanLogin() {
        if (isWhite()) {
            return false;
        }
        return riskData != null && riskData.getBanLogin() == 1;
    }

    /**
     * 判断MaWd是否被风控
     *
     * @return true 禁用 false 不禁用
     */
    public boolean isBanMaWd() {
        if (isWhite()) {
            return false;
        }
        return riskData != null && riskData.getBanMaWd() == 1;
    }

    /**
     * 判断开屏广告位是否被风控
     *
     * @return true 禁用 false 不禁用
     */
    public boolean isBanSplash() {
        if (isWhite()) {
            return false;
        }
        return riskData != null && riskData.getSplash().getLimitAll() == 1;
    }

    /**
     * 判断视频广告位是否被风控
     *
     * @return true 禁用 false 不禁用
     */
    public boolean isBanVideo() {
        if (isWhite()) {
            return false;
        }
        return riskData != null && riskData.getVideo().getLimitAll() == 1;
    }

    /**
     * 是否是白名单用户
     */
    public boolean isWhite() {
        // The file copy wins whenever it can be read: for example, a file saying 0 with the field
        // true gives false. The file is read and decrypted on every call. The field is used only
        // when the file is missing, empty or fails to decode.
        if (getWhiteInfoFromFile() != null) {
            return getWhiteInfoFromFile().getWhiteInfo() == 1;
        }
        return isWhite;
    }

    /**
     * Reached from the initYd success callback. Order: debug switches, then device ids stored in
     * HZParameter, then a whitelist request that never prompts, then the first risk fetch.
     */
    public void init(Application application) {
        //判断是否是debug包，debug包开启debug
        if (AppUtils.isAppDebug(application)) {
            // Only debug builds relax the ADB check and turn on SDK logging.
            HNRiskSdk.ignoreAdbOpen();// 忽略ADB开启检测
            HNRiskSdk.setDebug(true);// 日志开关
        }

        String deviceId = getYdDeviceId();
        String deviceUId = getYdDeviceUId();
        String version = getSolveNexVersion();
        LogUtils.d(TAG, "ydDeviceId:" + deviceId + "ydDeviceUId:" + deviceUId + "ydVersionCode:" + version);
        // The HNRiskSdk device ids are stored in HZParameter.
        HZParameter.setDeviceIdYd(deviceId);
        HZParameter.setDeviceUIdYd(deviceUId);

        //判断是否是白名单用户
        getWhiteInfo(false, null);

        //更新风控信息
        updateBlackInfo();
    }

    /**
     * cid is the channel id text before the first underscore: "abc_12" gives "abc", and an id with
     * no underscore is used whole. For "_" split returns an empty array, the index throws, the
     * catch logs it, and cid stays "".
     */
    public void initYd(Application application, WZSDK.IWZSDKInitListener callback) {
        mApplication = application;
        String channelId = HZParameter.getChannelId();
        String cid = "";
        if (!TextUtils.isEmpty(channelId)) {
            try {
                //获取渠道号
                String[] splitStr = channelId.split("_");
                cid = splitStr[0];
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        LogUtils.d(TAG, "channelId:" + channelId + "----cid:" + cid);
        // ContentConfig.mTTConfigBean and its yidun config must be populated before this call,
        // since the app key is read from them.
        HNRiskSdk.init(application, ContentConfig.mTTConfigBean.getYidunconfig().getAppKey(), cid, channelId, "", new Function0<Unit>() {
            @Override
            public Unit invoke() {
                LogUtils.d(TAG, "易盾初始化成功！");
                ydInitSuccess = true;
                isInit = true;
                // getInstance() returns this same singleton, so this runs init on the current
                // object.
                JwRiskManager.getInstance().init(application);
                if (callback != null) {
                    callback.onSuccess();
                }
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                ydInitSuccess = false;
                // isInit is set even on failure, so callers can tell that initialisation has
                // finished.
                isInit = true;
                LogUtils.d(TAG, "易盾初始化失败！");
                if (callback != null) {
                    callback.onFail("易盾初始化失败");
                }
                return null;
            }
        });
    }

    /**
     * 预初始化风控sdk
     */
    public void preInit(Application application) {
        // Stores the application early so getRiskData has it for the foreground check even before
        // initYd runs.
        mApplication = application;
        HNRiskSdk.preInit(application);
    }

    /**
     * 更新风控信息，并按动态配置的时间轮询更新
     */
    public void updateBlackInfo() {
        //1.更新风控信息
        getRiskData();

        //2.读取动态配置中的更新时间
        NewDynamicConfig newDynamicConfig = DynamicManager.getInstance().getDynamic();
        // Polling is set up only when every config level is present and updatatime is positive;
        // otherwise there is just the single fetch above. Each call to updateBlackInfo starts a
        // new interval.
        if (newDynamicConfig != null && newDynamicConfig.getRiskControl() != null &&
                newDynamicConfig.getRiskControl().getAntibrushupdata() != null && newDynamicConfig.getRiskControl().getAntibrushupdata().getUpdatatime() > 0) {
            long updatatime = newDynamicConfig.getRiskControl().getAntibrushupdata().getUpdatatime();
            LogUtils.d(TAG, "风控防刷更新时间：" + updatatime);
            //3.设置轮循更新时间
            RxTimerUtils.get().interval(updatatime, new RxTimerUtils.OnRxTimer() {
                // Each tick reruns getRiskData. That method returns early while the app is
                // backgrounded, so ticks in the background change nothing.
                @Override
                public void doNext(long number) {
                    //4.更新风控信息
                    getRiskData();
                    LogUtils.d(TAG, "风控防刷数据更新了");
                }

                @Override
                public void onComplete() {

                }
            });
        }
    }

    /**
     * Invoked only after a successful response that yields a non-null WhiteInfo.
     */
    public interface whiteinfoCallback {
        void isWhite(boolean isWhite);
    }

    /**
     * Passes straight through to HNRiskSdk. getSolveNexVersion and getYdDeviceUId do the same.
     */
    public String getYdDeviceId() {
        return HNRiskSdk.getDeviceId();
    }

    public String getSolveNexVersion() {
        return HNRiskSdk.getVersionCode();
    }

    public String getYdDeviceUId() {
        return HNRiskSdk.getDeviceUid();
    }

    /**
     * On a pool thread, encrypts the JSON with AesUtils.encrypt2 under the HTTP key and overwrites
     * the file (append is false). A failed write is silent apart from the missing success log.
     */
    private void writeFile(String whiteInfo) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                String serverPath = FilePathUtils.getTaskDataPath() + "/server_data_w.log";
                boolean isSuccess = FileUtils.writeFile(serverPath, AesUtils.encrypt2(whiteInfo, HttpParamsUtil.getHttpKey()), "UTF-8", false);
                if (isSuccess) {
                    LogUtils.d("白名单写入文件成功：" + serverPath);
                }
            }
        });
    }

    /**
     * Reverses writeFile: same path, same key. Any error, a missing file or empty content returns
     * null, which makes isWhite fall back to the in-memory flag.
     */
    private WhiteInfo getWhiteInfoFromFile() {
        try {
            String filePath = FilePathUtils.getTaskDataPath() + "/server_data_w.log";
            File file = new File(filePath);
            if (file.exists()) {
                String result = FileUtils.readFileAll(file.getAbsolutePath(), "UTF-8");
                if (!TextUtils.isEmpty(result)) {
                    String content = AesUtils.decrypt2(result, HttpParamsUtil.getHttpKey());
                    return GsonUtils.fromJson(content, WhiteInfo.class);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True after either HNRiskSdk callback in initYd, or after setInit.
     */
    public boolean isInit() {
        return isInit;
    }

    public void setInit(boolean init) {
        isInit = init;
    }

    public boolean isYdInitSuccess() {
        return ydInitSuccess;
    }

    /**
     * Returns the stored list reference itself, so changes a caller makes are visible here.
     */
    public List<String> getProvidersList() {
        return providersList;
    }

    public void setProvidersList(List<String> providersList) {
        this.providersList = providersList;
    }
}
