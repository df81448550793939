/*
 * Binds an Alipay account in two stages. aliPayAuth reads the Alipay appId and pid from the UMeng
 * config, builds an auth-info string with OrderInfoUtil2_0 and hands it to authV2, which runs the
 * Alipay AuthTask on the thread pool. On success, authV2 passes the returned auth code to
 * bindAliPay, which sends the server bind request. The static APPID, PID and TARGET_ID fields
 * carry values between the stages; bindAliPay sends APPID, so aliPayAuth must have set it first.
 * Outcomes reach the OnBindAliPayListener as auth failure, auth cancel, bind failure or bind
 * success.
 */
package com.hz.wzsdk.core.bll.login;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.alipay.sdk.app.AuthTask;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.umeng.UmengInit;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.login.utils.OrderInfoUtil2_0;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class BindAliPayHelper {

    // 添加支付宝应用appid
    public static String APPID = "";
    // 支付宝授权所用的pid
    public static String PID = "";
    // 支付宝授权所用的targetId
    public static String TARGET_ID = "";

    public void aliPayAuth(Activity activity, HZWzLogin.OnBindAliPayListener listener) {
        // Only the appId is checked, and a missing pid is passed on as is. A null config, a null
        // alipay section or an empty appId stops here with a fixed message, and no auth is
        // launched.
        if (UmengInit.getUmConfig() == null
                || UmengInit.getUmConfig().alipay == null
                || TextUtils.isEmpty(UmengInit.getUmConfig().alipay.appId)) {
            listener.onAliPayAuthFail("支付宝appId为空");
            return;
        }
        APPID = UmengInit.getUmConfig().alipay.appId;
        PID = UmengInit.getUmConfig().alipay.pid;
        // A fresh random UUID on every attempt, so each auth request carries a new target id.
        TARGET_ID = UUID.randomUUID().toString();
        authV2(activity, OrderInfoUtil2_0.buildOrderParam(OrderInfoUtil2_0.buildAuthInfoMap(PID, APPID, TARGET_ID, true)), listener);
    }

    /**
     * AuthTask waits for the user's answer, so it runs on the thread pool. Status 9000 with result
     * code 200 hands the auth code to bindAliPay; 6001 is the user's cancel; anything else fails.
     * A cancel or failure is reported on the main thread, like the bind results.
     */
    private void authV2(Activity activity, final String authInfo, HZWzLogin.OnBindAliPayListener listener) {
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                String status = result.get("resultStatus");
                // Prefixing "?" lets Uri parse the &-joined result string as a query, so its keys
                // can be read with getQueryParameter. A null result becomes "?null", which has no
                // auth_code, so it falls to the cancel or fail branch.
                Uri reply = Uri.parse("?" + result.get("result"));
                String authCode = reply.getQueryParameter("auth_code");
                // All three checks must pass. For example, status 9000 with a result_code other
                // than 200 still reports an auth failure.
                if (TextUtils.equals(status, "9000") && TextUtils.equals(reply.getQueryParameter("result_code"), "200")
                        && !TextUtils.isEmpty(authCode)) {
                    bindAliPay(authCode, listener);
                } else if (TextUtils.equals(status, "6001")) {
                    TaskManager.getInstance().runOnMainThread(listener::onAliPayAuthCancel);
                } else {
                    TaskManager.getInstance().runOnMainThread(() -> listener.onAliPayAuthFail(ResUtils.getString(R.string.hzwz_tips_auth_failed)));
                }
            }
        });
    }

    /**
     * Sends the auth code together with the appId held in APPID, as a single task. The server's
     * reply, not the HTTP call alone, decides success.
     */
    private void bindAliPay(String authCode, HZWzLogin.OnBindAliPayListener listener) {
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                Map<String, Object> params1 = new HashMap<>();
                params1.put("aliAppPlatId", APPID);
                params1.put("authCode", authCode);
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(CoreService.class).bindAliPay(HttpParamsUtil.getHttpParams(params1)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                                listener.onBindAliPayFail(errorMsg);
                            }

                            @Override
                            public void onSuccess(ResultBean value) {
                                super.onSuccess(value);
                                // getError() false means the server accepted the bind; otherwise
                                // the server's message goes to the listener. A transport failure
                                // arrives in onFail instead.
                                if (!value.getError()) {
                                    listener.onBindAliPaySuccess();
                                } else {
                                    listener.onBindAliPayFail(value.getMsg());
                                }
                            }
                        });
            }
        });
    }
}
