/*
 * Holds the remote configuration in a singleton. init first loads a local copy: the response
 * cached in shared preferences, or the bundled assets JSON when none is cached. It then pulls a
 * fresh copy from the server on a thread-pool worker. Every pull ends in the shared callback,
 * which on the first successful pull restarts both inner timed-ad managers and then schedules the
 * next pull. Getters such as getFeedAdIntervalNum return defaults or null while the config or a
 * nested section is missing.
 */
package com.hz.wzsdk.core.bll.dynamic;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.net.JsonUtil;
import com.hz.lib.xutil.resources.ResourceUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.core.api.WZSDK;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.dynamic.inner.IMInnerForceAdManager;
import com.hz.wzsdk.core.bll.dynamic.inner.InnerForceAdManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import io.reactivex.disposables.Disposable;

public class DynamicManager {
    /**
     * Replaced as a whole on each successful parse; null until init loads a local copy or a pull
     * succeeds.
     */
    private NewDynamicConfig mDynamicConfig;
    private final static String KEY_DYNAMIC_CONFIG = "new_dynamic_config";
    /**
     * Makes the inner ad restart happen at most once, on the first successful pull; it is never
     * reset.
     */
    private boolean isStartInner=false;
    private static String TAG = "DynamicManager";

    /**
     * Falls back to 5 when any level is missing or the value is not positive: a server value of 0
     * gives 5, a value of 8 gives 8.
     */
    public  int getFeedAdIntervalNum(){
        int number =5;
        if(mDynamicConfig!=null
                && mDynamicConfig.getAdcontrol()!=null
                && mDynamicConfig.getAdcontrol().getListAd()!=null
                && mDynamicConfig.getAdcontrol().getListAd().getItemIntervalNum()>0){

            number=mDynamicConfig.getAdcontrol().getListAd().getItemIntervalNum();
        }

        return number;
    }

    /**
     * 动态获取误触配置
     */
    public NewDynamicConfig.MistakeTouchConf getMistakeTouchConf(){
        // Returns null when the config or its adcontrol section is absent, so callers must handle
        // null.
        if(mDynamicConfig!=null && mDynamicConfig.getAdcontrol()!=null){
            return mDynamicConfig.getAdcontrol().getMistakeTouchConf();
        }
        return null;
    }

    public static class InstanceClassHolder {
        // 单例持有者
        private final static DynamicManager instance = new DynamicManager();

        private InstanceClassHolder() {

        }
    }

    private boolean initialized;
    private RxTimerUtils pullTimer;

    /**
     * 如果是开始的时候,拉取过程中 主动调用 拉取配置失败的时候,要重复多拉几次
     */
    private OnDynamicLoadCallback mDynamicLoadCallback = new OnDynamicLoadCallback() {
        @Override
        public void onComplete(boolean loadSucess) {
            // The callback re-arms itself: success and failure both schedule another pull, so
            // polling goes on indefinitely.
            if(loadSucess && isStartInner==false){
                InnerForceAdManager.getInstance().
                        restartTimerAd();
                IMInnerForceAdManager.getInstance().restartTimerAd();

                isStartInner=true;
            }
            // 60 * 1000 is the fallback delay; a positive intervalTime from the server replaces it
            // unchanged, so it must be in the same unit.
            long delay = 60 * 1000;
            if (mDynamicConfig != null && mDynamicConfig.getBase() != null && mDynamicConfig.getBase().getIntervalTime() > 0) {
                delay = mDynamicConfig.getBase().getIntervalTime();
            }
            // A fresh timer is taken each time and not stored, so no handle is kept here for
            // cancelling the polling.
            RxTimerUtils.get().timer(delay, new RxTimerUtils.OnRxTimer() {
                @Override
                public void doNext(long number) {
                    pullDynamicConfig(mDynamicLoadCallback);
                }

                @Override
                public void onComplete() {

                }
            });

        }
    };

    private DynamicManager() {

    }

    public static DynamicManager getInstance() {
        return InstanceClassHolder.instance;
    }

    public NewDynamicConfig getDynamic() {
        return mDynamicConfig;
    }

    public synchronized void init() {
        initialized = true;
        // Keeps a config already pulled from the server rather than overwriting it with the cached
        // or bundled copy.
        if (mDynamicConfig == null) {
            useLocalDynamicConfig();
        }
        LogUtils.e(TAG, "动态配置===>初始化");
        pullDynamicConfig(mDynamicLoadCallback);
    }

    public boolean isCplVideoCanClose() {
        return mDynamicConfig != null && mDynamicConfig.getAppIn() != null
                && mDynamicConfig.getAppIn().getCplvideo() != null && mDynamicConfig.getAppIn().getCplvideo().getIsPageclose() == 1;
    }

    public void pullDynamicConfig(OnDynamicLoadCallback callback) {
        LogUtils.e(TAG, "动态配置===>拉取动态配置 ----  " + this);
        // Captured only to log how long the pull took.
        final long pullTime = System.currentTimeMillis();
        final CommonObserver commonObserver = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean response) {
                super.onSuccess(response);
                // On a non-error response the decrypted data is cached before parsing. If parsing
                // then yields null, the cache is still updated but the callback reports failure.
                if (!response.getError()) {
                    WZSDK.dynamicConfigInit = true;
                    SPUtils.put(KEY_DYNAMIC_CONFIG, response.getDecryptData());
                    final NewDynamicConfig dynamicConfig = response.getJavaBean(NewDynamicConfig.class);
                    if (dynamicConfig != null) {
                        LogUtils.e(TAG, "动态配置===>拉取成功:" + (System.currentTimeMillis() - pullTime) + "ms");
                        mDynamicConfig = dynamicConfig;
                        // Publishes the new config so subscribers can react without polling
                        // getDynamic.
                        AppEventBus.getInstance().post(mDynamicConfig);
                        callback.onComplete(true);
                        return;
                    }
                }
                callback.onComplete(false);
            }

            @Override
            public void onFail(String message) {
                super.onFail(message);
                callback.onComplete(false);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };
        // The request is started from a pooled thread rather than the caller's thread.
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... parms) {
                HttpClient.INSTANCE
                        .execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .getDynamicCfg(HttpParamsUtil.getHttpParams(null)), commonObserver);
            }
        });
    }

    /**
     * Prefers the last server response; an empty cached string falls through to the bundled assets
     * file.
     */
    public void useLocalDynamicConfig() {
        String dynamicConfigJson = SPUtils.getString(KEY_DYNAMIC_CONFIG, "");
        if (TextUtils.isEmpty(dynamicConfigJson)) {
            dynamicConfigJson = ResourceUtils.getFileFromAssets(DYNAMIC_CONFIG_FILE_NAME);
        }
        mDynamicConfig = JsonUtil.fromJson(dynamicConfigJson, NewDynamicConfig.class);
    }

    private static final String DYNAMIC_CONFIG_FILE_NAME = "wz_dynamic_config.json";

    /**
     * 动态配置拉取完成的回调
     */
    public interface OnDynamicLoadCallback {
        /**
         * 拉取完成的回调
         *
         * @param success true代表拉取成功并更新了最新的动态配置 false代表拉取失败
         */
        void onComplete(boolean success);
    }
}
