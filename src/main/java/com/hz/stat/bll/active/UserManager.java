/*
 * Registers the device and activates the user to obtain an hzToken. init() reads a cached device
 * id, or, when its needWaitCallback argument is true and none is cached, calls
 * DeviceIdConfig.getInitDeviceId. loop() then polls once a second until SDKCore reports both oaid
 * and smId ready, or until the sixth tick. requestDeviceInfo() posts the device check on the
 * thread pool, and the private request() activates either after that check succeeds or, when a
 * cached id existed, at once. The token is saved through HZParameter, and the result goes to the
 * weakly held callback from init(); a public request() activates on demand under its own busy
 * flag.
 */
package com.hz.stat.bll.active;

import android.text.TextUtils;

import com.hz.sdk.core.SDKCore;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.json.JSON;
import com.hz.sdk.core.net.HttpCallBack;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.DeviceIdConfig;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.stat.bean.DeviceInfo;
import com.hz.stat.bean.UserRegisterInfo;
import com.hz.stat.request.active.DeviceRequest;
import com.hz.stat.request.active.UserRequest;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class UserManager {
    private static final String TAG = "<" + UserManager.class.getSimpleName() + ">, ";
    private static UserManager instance;

    /**
     * Receives the activation result started by init(). When activation waits on the device check,
     * onFail also reports a failed check.
     */
    public interface UserRegisterCallBack {
        void onSuccess();

        void onFail(String msg);
    }

    /**
     * Result of the public request(); by the time onSuccess runs, the token has already been set.
     */
    public interface ActivitySuccessListener {
        void onSuccess();

        void onFail(String msg);
    }

    /**
     * Internal link from requestDeviceId() to requestDeviceInfo(), fired once the device check
     * response has been handled.
     */
    public interface DeviceCallBack {
        void onSuccess();

        void onFail(String msg);
    }

    /**
     * Busy flag of the public request(). Every outcome resets it, so only overlapping calls are
     * ignored.
     */
    private boolean isRequest;
    /**
     * Set by the private activation. Its failure paths clear it, while a stored token leaves it
     * set. It does not block the public request().
     */
    private boolean isInit;
    /**
     * Counts ticks of the current polling loop and is reset to 0 whenever loop() starts.
     */
    private int loopCount;
    /**
     * True means activation waits for the device check to succeed. init() makes it false only when
     * a cached device id was found.
     */
    private boolean needWaitCallback = true;
    /**
     * Held weakly, so once the caller's callback is collected the activation result is dropped
     * without notice.
     */
    private WeakReference<UserRegisterCallBack> mCallBack;

    public static synchronized UserManager getInstance() {
        if (instance == null) {
            instance = new UserManager();
        }
        return instance;
    }

    private UserManager() {
    }

    /**
     * Replaced by loop(), then shut down and set to null by the tick that hands off to
     * requestDeviceInfo().
     */
    public ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);

    private void loop(String deviceId, UserRegisterCallBack callBack) {
        loopCount = 0;
        // Shutting down the previous executor stops its periodic task, so only the new loop ticks.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
        }

        scheduledExecutorService = Executors.newScheduledThreadPool(1);
        // The first tick runs at once, then one every 1000 ms. Ticks 1 to 5 proceed only when oaid
        // and smId are both ready, and tick 6, about five seconds in, proceeds regardless.
        // Example: if both become ready at 2.5 s, tick 4 at 3 s calls requestDeviceInfo.
        scheduledExecutorService.scheduleAtFixedRate(new Worker() {
            @Override
            public void work(Object... args) {
                ++loopCount;
                if (loopCount > 5) {
                    requestDeviceInfo(deviceId, callBack);
                    if (scheduledExecutorService != null) {
                        scheduledExecutorService.shutdown();
                        scheduledExecutorService = null;
                    }
                    return;
                }
                if (SDKCore.getInstance().isHasGetOaid() && SDKCore.getInstance().isHasGetSmId()) {
                    requestDeviceInfo(deviceId, callBack);

                    if (scheduledExecutorService != null) {
                        scheduledExecutorService.shutdown();
                        scheduledExecutorService = null;
                    }
                }
            }

        }, 0, 1000, TimeUnit.MILLISECONDS);
    }

    private void requestDeviceInfo(String deviceId, UserRegisterCallBack callBack) {
        // The device check always runs; the flag only decides whether activation follows its
        // success or runs alongside it.
        requestDeviceId(deviceId, new DeviceCallBack() {
            @Override
            public void onSuccess() {
                if (needWaitCallback) {
                    //需要等待设备校验结果后再激活
                    request();
                }
            }

            @Override
            public void onFail(String msg) {
                // When activation does not wait for the check, a failed device check is not
                // reported to the caller.
                if (needWaitCallback && callBack != null) {
                    callBack.onFail(msg);
                }
            }
        });
        // With a cached id, activation starts immediately without waiting for the device check's
        // answer.
        if (!needWaitCallback) {
            request();
        }
    }

    /**
     * 设备id校验，内部会调用激活接口
     *
     * @param needWaitCallback 本地无deviceId时，是否从其他产品ContentProvider中同步deviceId
     * @param callBack         callBack
     */
    public void init(boolean needWaitCallback, boolean isNeedFilePerm, final UserRegisterCallBack callBack) {
        // Kept weakly so the private request() can report back after this method has returned.
        mCallBack = new WeakReference<>(callBack);
        // This sets the field. The parameter of the same name only decides whether the shared id
        // is fetched. Example: with no cached id and the parameter false, the field stays true and
        // loop() receives the null or empty id.
        this.needWaitCallback = true;
        DeviceIdConfig.isNeedFilePerm = isNeedFilePerm;
        String deviceId = DeviceIdConfig.getDeviceId();
        LogUtils.d(TAG, "init---从缓存或文件中获取deviceId ===> : " + deviceId);
        if (!TextUtils.isEmpty(deviceId)) {
            this.needWaitCallback = false;
        } else if (needWaitCallback) {
            //通过ContentProvider同步其他产品共享的deviceId
            deviceId = DeviceIdConfig.getInitDeviceId(SDKCore.getContext());
            LogUtils.d(TAG, "init---同步其他产品ContentProvider中的deviceId ===> : " + deviceId);
        }
        loop(deviceId, callBack);
    }

    /**
     * 主动请求激活接口，获取hzToken
     */
    public synchronized void request(final ActivitySuccessListener callBack) {
        // A call made while another is running returns without invoking callBack.
        if (isRequest) {
            return;
        }

        isRequest = true;
        try {
            UserRequest request = new UserRequest();
            request.doPost("YOUR_APP_ID", new HttpCallBack() {
                @Override
                public void onSuccess(String response) throws Throwable {
                    LogUtils.d("[user] user response, success: " + response);

                    // An empty body, a null parse result and a missing hzToken each fail with
                    // their own message and release the flag.
                    if (TextUtils.isEmpty(response)) {
                        if (callBack != null) {
                            callBack.onFail("response is null");
                        }
                        isRequest = false;
                        return;
                    }
                    final UserRegisterInfo userRegisterInfo = JSON.parseObject(response, UserRegisterInfo.class);
                    if (userRegisterInfo == null || TextUtils.isEmpty(userRegisterInfo.hzToken)) {
                        if (userRegisterInfo != null && TextUtils.isEmpty(userRegisterInfo.hzToken)) {
                            if (callBack != null) {
                                callBack.onFail("response success but hzToken is null!");
                            }
                            isRequest = false;
                        } else {
                            if (callBack != null) {
                                callBack.onFail("unknow exception");
                            }
                            isRequest = false;
                        }
                        return;
                    }

                    // This path uses setToken, whereas the private request() may use setTokenInSp.
                    HZParameter.setToken(userRegisterInfo.hzToken);
                    if (callBack != null) {
                        callBack.onSuccess();
                    }
                    isRequest = false;
                }
            });
        } catch (Throwable error) {
            // Errors thrown while sending are passed on with their message, and the flag is
            // released.
            LogUtils.e("[user] request user info fail", error);
            error.printStackTrace();
            if (callBack != null) {
                callBack.onFail(error.getMessage());
            }
            isRequest = false;
        }
    }

    /**
     * 激活接口，获取hzToken
     */
    private synchronized void request() {
        // There is no busy check, so a second call posts another activation.
        isInit = true;
        try {
            LogUtils.d(TAG, "用户激活开始---");
            UserRequest request = new UserRequest();
            // Uses a 10-second timeout, which the public request() does not pass.
            request.doPost("YOUR_APP_ID", 10 * 1000,
                    new HttpCallBack() {
                        @Override
                        public void onSuccess(String response) throws Throwable {
                            LogUtils.d("[user] user response, success: " + response);

                            if (TextUtils.isEmpty(response)) {
                                if (mCallBack != null && mCallBack.get() != null) {
                                    mCallBack.get().onFail("user activity response is null");
                                }
                                isInit = false;
                                return;
                            }
                            final UserRegisterInfo userRegisterInfo = JSON.parseObject(response, UserRegisterInfo.class);
                            if (userRegisterInfo == null || TextUtils.isEmpty(userRegisterInfo.hzToken)) {
                                if (mCallBack != null && mCallBack.get() != null) {
                                    mCallBack.get().onFail("user activity hzToken is null");
                                }
                                isInit = false;
                                return;
                            }

                            // The product flag chooses which HZParameter setter stores the token.
                            if (SDKCore.isWzProduct) {
                                HZParameter.setToken(userRegisterInfo.hzToken);
                            } else {
                                HZParameter.setTokenInSp(userRegisterInfo.hzToken);
                            }
                            if (mCallBack != null && mCallBack.get() != null) {
                                mCallBack.get().onSuccess();
                            }
                        }
                    });
        } catch (Throwable error) {
            LogUtils.e("[user] request user info fail", error);
            if (mCallBack != null && mCallBack.get() != null) {
                mCallBack.get().onFail(error.getMessage());
            }
            isInit = false;
        }
    }

    /**
     * 设备校验接口
     */
    private void requestDeviceId(final String deviceId, final DeviceCallBack callBack) {
        // The post is started on the thread pool rather than on the calling thread.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                try {
                    DeviceRequest request = new DeviceRequest(deviceId);
                    request.doPost(new HttpCallBack() {
                        @Override
                        public void onSuccess(String response) throws Throwable {
                            LogUtils.d(TAG, "init---请求设备id返回 ===> : " + response);
                            final DeviceInfo deviceInfo = JSON.parseObject(response, DeviceInfo.class);
                            // Only a parsed response with a non-empty deviceId counts as success,
                            // and that id is saved through DeviceIdConfig before the callback
                            // runs.
                            if (deviceInfo != null && !TextUtils.isEmpty(deviceInfo.deviceId)) {
                                DeviceIdConfig.setDeviceId(deviceInfo.deviceId);
                                if (callBack != null) {
                                    callBack.onSuccess();
                                }
                            } else if (callBack != null) {
                                callBack.onFail("获取设备信息失败，请重试");
                            }
                        }
                    });
                } catch (Throwable error) {
                    // A thrown error is reported as a failure carrying its message.
                    LogUtils.e(TAG, "获取设备信息失败---", error);
                    if (callBack != null) {
                        callBack.onFail(error.getMessage());
                    }
                }
            }
        });
    }
}
