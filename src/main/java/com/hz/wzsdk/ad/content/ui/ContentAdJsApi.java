/*
 * Exposes native functions to a page shown in CustomWebView: opening links externally, reading a
 * configured duration, WeChat binding, and AES encryption with the HTTP key. It also relays
 * content-ad events to the web-ad listener held by ContentAdManager. Methods that touch the UI or
 * the listener post their work to the activity's UI thread, and most of them first check that the
 * activity is neither finishing nor destroyed. The isHasReward flag links the reward and close
 * events, and invokeJSCode sends results back into the page.
 */
package com.hz.wzsdk.ad.content.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.security.AesUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.ad.content.ContentAdManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dynamic.DynamicManager;
import com.hz.wzsdk.core.bll.dynamic.entity.NewDynamicConfig;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.web.CustomWebView;

import java.lang.ref.WeakReference;

public class ContentAdJsApi {

    private static final String TAG = "ContentAdJsApi";

    /**
     * Held weakly, so the bridge does not keep a closed activity alive; checkActivityValid may
     * replace it with a newer one.
     */
    private WeakReference<AppCompatActivity> mActivity;
    private CustomWebView x5WebBaseView;

    /**
     * True only after onRewardSuccess and until the next onAdShow or onRewardFail. It is read and
     * written only inside UI-thread runnables.
     */
    private boolean isHasReward = false;

    public ContentAdJsApi(AppCompatActivity activity, CustomWebView x5WebBaseView) {
        this.mActivity = new WeakReference<>(activity);
        this.x5WebBaseView = x5WebBaseView;
    }

    /**
     * Points mActivity at the current activity when that activity is a ContentAdWebActivity. Any
     * other current activity leaves the old reference unchanged.
     */
    private void checkActivityValid() {
        Activity activity = XUtil.getActivityLifecycleHelper().getCurrentActivity();
        if (activity instanceof ContentAdWebActivity) {
            mActivity = new WeakReference<>((AppCompatActivity) activity);
        }
    }

    @JavascriptInterface
    public void Browser(final String url) {
        LogUtils.d(TAG, "Browser-----" + url);
        // Ignores empty input and the literal "undefined" that JavaScript produces when an
        // undefined value becomes a string.
        if (!TextUtils.isEmpty(url) && !"undefined".equals(url)) {
            final AppCompatActivity activity = mActivity.get();
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                        // The link opens in a new task, in whatever app handles ACTION_VIEW for
                        // the URI.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
            }
        }
    }

    @JavascriptInterface
    public int getReadgoodarticletime() {
        NewDynamicConfig dynamic = DynamicManager.getInstance().getDynamic();
        if (dynamic != null && dynamic.getAdcontrol() != null && dynamic.getAdcontrol().getGoodarticle() != null) {
            int time = dynamic.getAdcontrol().getGoodarticle().getReadgoodarticletime();
            // Only a positive configured value is used. For example, a configured 20 returns 20,
            // while a missing config, 0 or -1 returns 13.
            if (time > 0) {
                return time;
            }
        }
        return 13;
    }


    /**
     * Runs code in the page on the UI thread and discards the result. After refreshing the
     * activity through checkActivityValid, it checks the activity only for null.
     */
    public void invokeJSCode(final String code) {
        checkActivityValid();
        final AppCompatActivity activity = mActivity.get();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    x5WebBaseView.evaluateJavascript(code, null);
                }
            });
        }
    }

    @JavascriptInterface
    public void onAdClose() {
        LogUtils.d(TAG, "onAdClose-----");
        final AppCompatActivity activity = mActivity.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // The listener learns of the close only after a reward has succeeded; the
                    // activity is finished in either case.
                    if (isHasReward && ContentAdManager.getInstance().getWebAdListener() != null) {
                        ContentAdManager.getInstance().getWebAdListener().onAdClose();
                    }
                    activity.finish();
                }
            });
        }
    }

    @JavascriptInterface
    public void onAdShow() {
        final AppCompatActivity activity = mActivity.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // A new show clears any earlier reward, so a close without a fresh success is
                    // not forwarded.
                    isHasReward = false;
                    if (ContentAdManager.getInstance().getWebAdListener() != null) {
                        ContentAdManager.getInstance().getWebAdListener().onAdShow();
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void onRewardFail(final String errorCode, final String errorMsg) {
        final AppCompatActivity activity = mActivity.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    isHasReward = false;
                    LogUtils.d(TAG, "onRewardFail-----errorCode: " + errorCode + ", errorMsg: " + errorMsg);
                    if (ContentAdManager.getInstance().getWebAdListener() != null) {
                        ContentAdManager.getInstance().getWebAdListener().onRewardFail(errorCode, errorMsg);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void onRewardSuccess(final String adInfoJson) {
        final AppCompatActivity activity = mActivity.get();
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Marks the reward, so the following onAdClose is forwarded to the listener.
                    isHasReward = true;
                    LogUtils.d(TAG, "onRewardSuccess-----" + adInfoJson);
                    if (ContentAdManager.getInstance().getWebAdListener() != null) {
                        ContentAdManager.getInstance().getWebAdListener().onRewardSuccess(adInfoJson);
                    }
                }
            });
        }
    }

    @JavascriptInterface
    public void wechatAuth() {
        checkActivityValid();
        final AppCompatActivity activity = mActivity.get();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // An already authorized user gets no call back to the page. Otherwise, the
                    // binding result reaches the page as onWxAuthSuccess or onWxAuthCancel.
                    if (!HZWzLogin.isAuth()) {
                        QuickManager.INSTANCE.startWithAndroid(activity, "OPERATE_BIND_WECHAT", "",
                                new QuickManager.OnQuicklistener() {
                                    @Override
                                    public void onSuccess(String info) {
                                        invokeJSCode("javascript:onWxAuthSuccess()");
                                    }

                                    @Override
                                    public void onFail(String errorCode, String errorMsg) {
                                        invokeJSCode("javascript:onWxAuthCancel()");
                                    }

                                    // The video callbacks of QuickManager's listener play no part
                                    // in binding and do nothing.
                                    @Override
                                    public void onVideoPlayComplete() {

                                    }

                                    @Override
                                    public void onVideoClose(boolean isActive) {

                                    }

                                    @Override
                                    public void onRewardVideoShown(WzAdInfo wzAdInfo) {

                                    }
                                });
                    }
                }
            });
        }
    }


    /**
     * The unsuffixed methods call AesUtils' 2 variants, and the 1-suffixed methods call the plain
     * ones. All four use the key from HttpParamsUtil.
     */
    @JavascriptInterface
    public String decrypt(String token) {
        return AesUtils.decrypt2(token, HttpParamsUtil.getHttpKey());
    }

    @JavascriptInterface
    public String decrypt1(String token) {
        return AesUtils.decrypt(token, HttpParamsUtil.getHttpKey());
    }

    @JavascriptInterface
    public String encrypt(String token) {
        return AesUtils.encrypt2(token, HttpParamsUtil.getHttpKey());
    }

    @JavascriptInterface
    public String encrypt1(String token) {
        return AesUtils.encrypt(token, HttpParamsUtil.getHttpKey());
    }
}
