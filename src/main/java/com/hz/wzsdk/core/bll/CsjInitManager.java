/*
 * Starts two content SDKs, DPSdk and DJXSdk, at most once each, after TTAdSdk is ready. initCsjDp
 * and initCsjDJX follow the same path. Each returns early if already done or in progress, or if
 * SDK_Setting.json is not in assets. Otherwise it inits and starts TTAdSdk when not ready, then
 * lets either that start callback or a one-second poll start the content SDK. The done and
 * in-progress flags are updated only by the content SDK's own completion listener, so a failed
 * content start allows a later retry.
 */
package com.hz.wzsdk.core.bll;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.model.DJXError;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.hzfinal.TTConfigBean;
import com.hz.wzsdk.common.utils.RxTimerUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class CsjInitManager {

    /**
     * isInitDoing and hasInit guard initCsjDp; isInitDoing is set before any async work and
     * cleared by DPSdk's start listener.
     */
    private boolean isInitDoing;
    private boolean hasInit;
    /**
     * Same pair for initCsjDJX, cleared and set by DJXSdk's start listener.
     */
    private boolean isInitDJXDoing;
    private boolean hasDJXInit;

    /**
     * Kept as fields so the TTAdSdk success callback can cancel the poll; its null check covers a
     * callback that runs before the field is assigned, in which case the poll cancels itself on
     * its first ready tick.
     */
    private RxTimerUtils loopTimer;
    private RxTimerUtils loopDJXTimer;

    private CsjInitManager() {

    }

    public static CsjInitManager getInstance() {
        return CsjInitManager.InstanceClassHolder.instance;
    }

    public static class InstanceClassHolder {
        private static final CsjInitManager instance = new CsjInitManager();

        private InstanceClassHolder() {
        }
    }

    /**
     * DPSdk.init reads SDK_Setting.json, the asset whose presence initCsjDp checks first; the
     * start listener then records success in hasInit and releases isInitDoing.
     */
    private void initCsjVideo(Context application) {
        DPSdk.init(application, "SDK_Setting.json", new DPSdkConfig.Builder()
                .debug(AppUtils.isAppDebug())
                .disableABTest(false)
                .newUser(false)
                .aliveSeconds(0)
                .fontStyle(DPSdkConfig.ArticleDetailListTextStyle.FONT_NORMAL)
                .build());

        DPSdk.start(new DPSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isSuccess, String message) {
                isInitDoing = false;
                hasInit = isSuccess;
                LogUtils.d("穿山甲视频", "initCsjVideo====" + isSuccess + "=====" + message);
            }
        });
    }

    /**
     * hasDJXInit takes the start result, so a false result lets initCsjDJX run again.
     */
    private void initCsjShortVideo(Context application) {

        DJXSdk.start(new DJXSdk.StartListener() {
            @Override
            public void onStartComplete(boolean isSuccess, String msg, @Nullable DJXError djxError) {

                isInitDJXDoing = false;
                hasDJXInit = isSuccess;
                LogUtils.d("穿山甲短剧", "initCsjShortVideo====" + isSuccess + "=====" + msg);

            }
        });

    }


    public void initCsjDJX() {

        // Makes repeat calls no-ops while a start is pending or after success.
        if (hasDJXInit || isInitDJXDoing) {
            return;
        }

        // Without the asset, the method returns before setting any flag, so nothing starts and the
        // call may be made again.
        boolean isExist = FileUtils.checkFileExistsInAssets(XUtil.getContext().getApplicationContext(), "SDK_Setting.json");
        if (!isExist) {
            return;
        }

        // Set before any async work so a second call returns at the guard above.
        isInitDJXDoing = true;
        // Local to this call and shared by the TTAdSdk callback and the timer tick; compareAndSet
        // lets only the first path that sees TTAdSdk ready call initCsjShortVideo. Example: the
        // callback flips it to true, and the next tick sees false from compareAndSet and only
        // cancels the timer.
        final AtomicBoolean djxStartCalled = new AtomicBoolean(false);
        LogUtils.d("穿山甲短剧", "是否初始化完成----" + TTAdSdk.isSdkReady());

        // When TTAdSdk is already ready, init is skipped and the poll's first tick at 0 ms starts
        // DJXSdk.
        if (!TTAdSdk.isSdkReady()) {
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appName(AppUtils.getAppName())
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(AppUtils.isAppDebug()).useMediation(true)
                    .supportMultiProcess(true);
            TTConfigBean mTTConfigBean = ContentConfig.mTTConfigBean;
            // An explicit appId is applied only when a configured site id is non-empty; otherwise
            // the builder is used without one.
            if (mTTConfigBean != null && mTTConfigBean.getInit() != null && !TextUtils.isEmpty(mTTConfigBean.getInit().getSite_id())) {
                LogUtils.d("穿山甲短剧", "手动初始化----" + mTTConfigBean);
                builder.appId(mTTConfigBean.getInit().getSite_id());
            }
            builder.useMediation(true); // 支持聚合sdk
            TTAdConfig config = builder.build();
            TTAdSdk.init(XUtil.getContext().getApplicationContext(), config);
            LogUtils.d("穿山甲短剧", "手动初始化");
            // fail only logs, so the poll keeps running and can still start DJXSdk if TTAdSdk
            // becomes ready later.
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    LogUtils.d("穿山甲短剧", "start success----" + TTAdSdk.isSdkReady());
                    if (TTAdSdk.isSdkReady()) {
                        if (djxStartCalled.compareAndSet(false, true)) {
                            initCsjShortVideo(XUtil.getContext().getApplicationContext());
                        }
                        if (loopDJXTimer != null) {
                            loopDJXTimer.cancel();
                        }
                    }
                }

                @Override
                public void fail(int i, String s) {
                    LogUtils.d("穿山甲短剧", "start fail----" + s);
                }
            });
        }

        // Polls every 1000 ms, starting at once. This covers TTAdSdk being ready already or
        // becoming ready elsewhere. The first tick that sees it ready starts DJXSdk, unless the
        // start callback already did, and cancels the timer.
        loopDJXTimer = RxTimerUtils.get();
        loopDJXTimer.interval(0, 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                LogUtils.d("穿山甲短剧", "是否初始化完成----" + TTAdSdk.isSdkReady());
                if (TTAdSdk.isSdkReady()) {
                    if (djxStartCalled.compareAndSet(false, true)) {
                        initCsjShortVideo(XUtil.getContext().getApplicationContext());
                    }
                    // Cancels on any ready tick, including when the callback already started
                    // DJXSdk.
                    loopDJXTimer.cancel();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Mirrors initCsjDJX with its own flags, timer and AtomicBoolean, ending in initCsjVideo; if
     * both methods run before TTAdSdk is ready, each issues its own TTAdSdk.init and start.
     */
    public void initCsjDp() {

        if (hasInit || isInitDoing) {
            return;
        }

        boolean isExist = FileUtils.checkFileExistsInAssets(XUtil.getContext().getApplicationContext(), "SDK_Setting.json");
        if (!isExist) {
            return;
        }

        isInitDoing = true;
        // Ensures initCsjVideo is called once per attempt, whether the start callback or the timer
        // sees TTAdSdk ready first.
        final AtomicBoolean dpStartCalled = new AtomicBoolean(false);
        LogUtils.d("穿山甲视频", "是否初始化完成----" + TTAdSdk.isSdkReady());

        if (!TTAdSdk.isSdkReady()) {
            TTAdConfig.Builder builder = new TTAdConfig.Builder()
                    .appName(AppUtils.getAppName())
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .debug(AppUtils.isAppDebug()).useMediation(true)
                    .supportMultiProcess(true);
            TTConfigBean mTTConfigBean = ContentConfig.mTTConfigBean;
            if (mTTConfigBean != null && mTTConfigBean.getInit() != null && !TextUtils.isEmpty(mTTConfigBean.getInit().getSite_id())) {
                LogUtils.d("穿山甲视频", "手动初始化----" + mTTConfigBean);
                builder.appId(mTTConfigBean.getInit().getSite_id());
            }
            builder.useMediation(true); // 支持聚合sdk
            TTAdConfig config = builder.build();
            TTAdSdk.init(XUtil.getContext().getApplicationContext(), config);
            LogUtils.d("穿山甲视频", "手动初始化");
            TTAdSdk.start(new TTAdSdk.Callback() {
                @Override
                public void success() {
                    LogUtils.d("穿山甲视频", "start success----" + TTAdSdk.isSdkReady());
                    if (TTAdSdk.isSdkReady()) {
                        if (dpStartCalled.compareAndSet(false, true)) {
                            initCsjVideo(XUtil.getContext().getApplicationContext());
                        }
                        if (loopTimer != null) {
                            loopTimer.cancel();
                        }
                    }
                }

                @Override
                public void fail(int i, String s) {
                    LogUtils.d("穿山甲视频", "start fail----" + s);
                }
            });
        }

        // Polls every 1000 ms starting at once, as in initCsjDJX, covering a TTAdSdk that is
        // already ready or becomes ready elsewhere.
        loopTimer = RxTimerUtils.get();
        loopTimer.interval(0, 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                LogUtils.d("穿山甲视频", "是否初始化完成----" + TTAdSdk.isSdkReady());
                if (TTAdSdk.isSdkReady()) {
                    if (dpStartCalled.compareAndSet(false, true)) {
                        initCsjVideo(XUtil.getContext().getApplicationContext());
                    }
                    // Stops the poll once TTAdSdk is ready, whichever path started DPSdk.
                    loopTimer.cancel();
                }
            }

            @Override
            public void onComplete() {

            }
        });

    }
}
