// Stand-in for the Alipay SDK's account authorization (com.alipay.sdk.app.AuthTask), a sign-in
// service: the real one hands the auth info to the Alipay app, where the user agrees or cancels.
// Here a plain page asks the same; agreeing answers with a new auth code for that auth info.
package com.alipay.sdk.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

public class AuthTask {
    private final Activity activity;

    public AuthTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Blocks until the user answers, so it is called off the main thread. resultStatus 9000 with a
     * result holding auth_code, or 6001 when the user cancels.
     */
    public synchronized Map<String, String> authV2(String authInfo, boolean isShowLoading) {
        Uri info = Uri.parse("?" + authInfo);
        boolean[] agreed = {false};
        CountDownLatch answered = new CountDownLatch(1);
        new Handler(Looper.getMainLooper()).post(() -> new AlertDialog.Builder(activity)
                .setTitle("支付宝授权")
                .setMessage("应用 " + info.getQueryParameter("app_id") + " 申请获取你的支付宝账户信息")
                .setPositiveButton("确认授权", (dialog, which) -> agreed[0] = true)
                .setNegativeButton("取消", null)
                .setOnDismissListener(dialog -> answered.countDown())
                .show());
        try {
            answered.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", agreed[0] ? "9000" : "6001");
        result.put("result", agreed[0] ? "success=true&result_code=200&app_id=" + info.getQueryParameter("app_id")
                + "&auth_code=" + UUID.randomUUID().toString().replace("-", "")
                + "&scope=" + info.getQueryParameter("scope") + "&target_id=" + info.getQueryParameter("target_id") : "");
        result.put("memo", agreed[0] ? "" : "用户取消");
        return result;
    }
}
