/*
 * Exposes methods that a page in the given WebView calls through the JavaScript bridge, and turns
 * each call into a native action: opening activities or other apps, reading and writing the
 * clipboard, returning request parameters and user identifiers, starting share, login and
 * quick-jump flows, and saving images after a storage permission check. Both constructors take the
 * Context from the same Activity that mActivity holds weakly, so intents and dialogs start from
 * that Activity. Results of asynchronous flows go back to the page through invokeJSCode. It posts
 * evaluateJavascript onto the Activity's UI thread with a javascript: call to a global page
 * function such as onSuccess or onWxAuthFail.
 */
package com.hz.wzsdk.core.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionCallback;
import com.bytedance.sdk.commonsdk.biz.proguard.permission.PermissionRequest;
import com.bytedance.sdk.commonsdk.biz.proguard.poster.Dispatcher;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.api.DialogApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZUMShare;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.dialog.PermissionRefuseDialog;
import com.tencent.smtt.sdk.ValueCallback;

import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class JsAndroidCallbackApiNormal {

    private static final String TAG = "JsCallbackUtils";

    /**
     * Strong reference to the Activity that mActivity also holds, taken once at construction. It
     * is used for intents, system services and the Activity casts in the share and login calls.
     */
    private Context context;

    /**
     * Set only by the fragment constructor. When it is non-null, taskGoBack pops this fragment
     * instead of finishing the Activity.
     */
    private SupportFragment mSupportFragment;

    private WeakReference<Activity> mActivity;

    /**
     * Replaced by the list given to onDenied when the user refuses a storage permission with never
     * set.
     */
    private List<String> denyPermissions = new ArrayList<>();

    private PermissionRefuseDialog mPermissionRefuseDialog;

    /**
     * WebView in which invokeJSCode evaluates every callback script.
     */
    private WebView x5WebBaseView;

    public JsAndroidCallbackApiNormal(WebView webView, Activity activity) {
        this.x5WebBaseView = webView;
        mActivity = new WeakReference<>(activity);
        context = mActivity.get();
    }

    /**
     * Takes the host Activity from the fragment at construction, so the fragment should already be
     * attached when this bridge is built.
     */
    public JsAndroidCallbackApiNormal(WebView webView, SupportFragment fragment) {
        x5WebBaseView = webView;
        mSupportFragment = fragment;
        mActivity = new WeakReference<>(fragment.getActivity());
        context = mActivity.get();
    }

    @JavascriptInterface
    public void Browser(String url) {
        System.out.println("--------Browser-----------" + url);
        // Skips empty input and the literal text "undefined", which a page sends when it passes an
        // unset JS variable.
        if (!TextUtils.isEmpty(url) && !"undefined".equals(url)) {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @JavascriptInterface
    public void copyWebText(String param) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", param);
        clipboard.setPrimaryClip(clip);
        ToastUtils.toast(R.string.hzwz_tips_copy_success);
    }


    /**
     * Accepts only the four mod types read from the shared ContentConfig constants. toNavTab
     * returns early for any other value, before it schedules anything on the UI thread.
     */
    private boolean checkModType(final int modType) {
        return modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show() ||
                modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android() ||
                modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url() ||
                modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url();
    }

    @JavascriptInterface
    public void toNativeWeb(String title, String url) {
        LogUtils.e("<WEBVIEW测试> toNativeWeb, title: " + title + ", url: " + url);
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Any failure to start the chat view is caught and shown as the not-installed toast, for
     * example when no app handles the URI.
     */
    @JavascriptInterface
    public void startQQ(String qq) {
        try {
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;//uin是发送过去的qq号码
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
        }
    }


    @JavascriptInterface
    public void toast(String msg) {
        ToastUtils.toast(msg);
    }


    /**
     * The fragment host wins: a bridge built with a fragment pops it and never finishes the
     * Activity. Otherwise the Activity is finished only while it is still alive, so repeated calls
     * after finishing do nothing.
     */
    @JavascriptInterface
    public void taskGoBack() {
        if (mSupportFragment != null) {
            mSupportFragment.pop();
        } else {
            if (mActivity != null && mActivity.get() != null && !mActivity.get().isFinishing()
                    && !mActivity.get().isDestroyed()) {
                mActivity.get().finish();
            }
        }
    }


    /**
     * Runs taskGoBack on the UI thread because bridge methods are called on a WebView background
     * thread, and fragment pops and finish belong on the main thread. The data argument is not
     * used.
     */
    @JavascriptInterface
    public void exitH5StyleDialog(String data) {
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                taskGoBack();
            }
        });
    }


    @JavascriptInterface
    public void shareNative() {
        shareWebUrl(null);
    }

    /**
     * 普通H5分享
     */
    public void shareWebUrl(ShareConfigBean urlShareBean) {
        if (urlShareBean == null) {
            ShareManager.INSTANCE.share((Activity) context, ShareLoc.H5, null);
        } else {
            ShareManager.INSTANCE.share((Activity) context, ShareLoc.H5, urlShareBean, null);
        }

    }


    @JavascriptInterface
    public void qqCustomer(String qq) {
        skipToQQ(qq);
    }

    /**
     * 跳转到QQ
     */
    private void skipToQQ(String qq) {
        if (isQQClientAvailable()) {
            String url = "mqqwpa://im/chat?chat_type=crm&uin=" + qq + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
            Uri uri = Uri.parse(url);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            PackageManager packageManager = context.getPackageManager();
            if (packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            }
        } else {
            ToastUtils.toast(R.string.hzwz_tips_qq_version_not_support);
        }
    }

    /**
     * 判断手机是否安装QQ客户端
     *
     * @return 是否安装Qq客户端
     */
    private boolean isQQClientAvailable() {
        final PackageManager mPackageManager = context.getPackageManager();
        List<PackageInfo> mPackageInfos = mPackageManager.getInstalledPackages(0);
        if (mPackageInfos != null) {
            for (int i = 0; i < mPackageInfos.size(); i++) {
                final String tempPackName = mPackageInfos.get(i).packageName;
                if (tempPackName.contains("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * For PRODUCT_DETAIL, funcparam must parse as an int. With "abc" the NumberFormatException
     * lands in the outer catch and also skips QuickManager.start, so a bad id cancels both the
     * stat and the jump.
     */
    @JavascriptInterface
    public void startWzPage(int functype, String funcopt, String funcparam) {
        try {
            LogUtils.d(TAG, "startWzPage----" + "functype: " + functype + ", funcopt: " + funcopt + ", funcparam: " + funcparam);
            if ("PRODUCT_DETAIL".equals(funcopt)) {
                // 统计 - 进入商品详情
                PutStatHelper.get().enterToDetail(Integer.parseInt(funcparam), PutStatHelper.PutStatLocationEnumNew.LOC_HOME_EARM_STRATEGY.index);
            }
            QuickManager.INSTANCE.start(context, functype, funcopt, funcparam);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any Throwable, including a missing activity, is swallowed, so callers get no sign that
     * nothing started.
     */
    public void startActivity(Class<?> cls, Bundle data) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, cls);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (data != null) {
                intent.putExtras(data);
            }
            context.startActivity(intent);
        } catch (Throwable throwable) {
        }
    }

    public void startActivity(Class<?> cls) {
        try {
            Intent i = new Intent();
            i.setClass(context, cls);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Throwable throwable) {
        }
    }

    /**
     * Returns an empty string instead of propagating a failure, so the page always gets a string
     * back.
     */
    @JavascriptInterface
    public String getParams(String jsParams) {
        try {
            return HttpParamsUtil.getHttpParamsForWeb(jsParams);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }

    /**
     * Returns an empty string when reading the uid throws.
     */
    @JavascriptInterface
    public String getUid() {
        try {
            return WZParameterUtils.getUId();
        } catch (Throwable throwable) {
        }
        return "";
    }

    /**
     * Returns an empty string when reading the token throws.
     */
    @JavascriptInterface
    public String getUserToken() {
        try {
            return HZParameter.getToken();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }


    /**
     * Validates before scheduling. An unknown mod type, an empty modOpt or a cleared Activity
     * reference returns with no JS callback, so the page hears nothing in those cases. On the UI
     * thread, the quick flow reports back to the page through onSuccess, onFail and onVideoClose.
     * Reward-shown and play-complete events are not forwarded.
     */
    @JavascriptInterface
    public void toNavTab(final int modType, final String modOpt, final String modParams) {
        LogUtils.d("modType:" + modType + "   modOpt:" + modOpt + "   modParams:" + modParams);
        if (!checkModType(modType)) return;
        if (TextUtils.isEmpty(modOpt)) return;
        if (mActivity == null || mActivity.get() == null) return;
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                QuickManager.INSTANCE.start(mActivity.get(), modType, modOpt, modParams, new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String modOpt) {
                        // JSONObject.quote turns the value into a JS string literal with quotes
                        // escaped, so a modOpt of a"b becomes "a\"b" and cannot break the script.
                        // String.valueOf first turns null into the text null.
                        invokeJSCode("javascript:onSuccess(" + JSONObject.quote(String.valueOf(modOpt)) + ")");
                    }

                    @Override
                    public void onFail(String modOpt, String msg) {
                        invokeJSCode("javascript:onFail(" + JSONObject.quote(String.valueOf(modOpt)) + ","
                                + JSONObject.quote(String.valueOf(msg)) + ")");
                    }

                    @Override
                    public void onVideoClose(boolean isDoneTask) {
                        // isDoneTask is not passed to the page; onVideoClose is called with no
                        // arguments.
                        invokeJSCode("javascript:onVideoClose()");
                    }

                    @Override
                    public void onRewardVideoShown(WzAdInfo wzAdInfo) {

                    }

                    @Override
                    public void onVideoPlayComplete() {

                    }
                });
            }
        });
    }

    /**
     * Returns 1 or 0 rather than a boolean, so the page receives a number.
     */
    @JavascriptInterface
    public int isWechatAuth() {
        return HZUMShare.isAuthorize((Activity) context, 1000) ? 1 : 0;
    }

    @JavascriptInterface
    public void showRecPopupDialog() {
        Dispatcher.get().dispatch("showRecPopupDialog");
    }

    @JavascriptInterface
    public void wechatAuth() {
        // Starts login on the UI thread. Cancel, failure and auth success each call a matching
        // page function. Login success only dispatches the mine-config update event and tells the
        // page nothing.
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                HZWzLogin.loginAuth((Activity) context, new HZWzLogin.OnLoginAuthListener() {
                    @Override
                    public void onCancel() {
                        invokeJSCode("javascript:onWxAuthCancel()");
                    }

                    @Override
                    public void onFail(String error) {
                        ToastUtils.toast(error);
                        // The error is shown as a toast and is also passed, quoted, to
                        // onWxAuthFail.
                        invokeJSCode("javascript:onWxAuthFail(" + JSONObject.quote(String.valueOf(error)) + ")");
                    }

                    @Override
                    public void onAuthSuccess() {
                        // Dispatches recBindStatus for native listeners, then notifies the page.
                        Dispatcher.get().dispatch("recBindStatus");
                        invokeJSCode("javascript:onWxAuthSuccess()");
                    }

                    @Override
                    public void onLoginSuccess() {
                        Dispatcher.get().dispatch(ContentConfig.mBaseFinalBean.getEventBusTag().getUpdate_mine_config());
                    }
                });
            }
        });
    }

    /**
     * The string from the page is used directly as the Dispatcher event name.
     */
    @JavascriptInterface
    public void taskBtnVisible(final String oPen) {
        Dispatcher.get().dispatch(oPen);
    }

    @JavascriptInterface
    public void openQQGroup(String key) {
        Intent intent = new Intent();
        // key is appended to a query that is already URL-encoded, so the key itself must already
        // be URL-safe.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + key));
        // 此Flag可根据具体产品需要自定义，如设置，则在加群界面按返回，返回手Q主界面，不设置，按返回会返回到呼起产品界面
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If no app handles the URI, startActivity throws and the user sees the
        // version-not-supported toast instead.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.toast(R.string.hzwz_tips_qq_version_not_support);
        }
    }

    /**
     * Always goes through runOnUiThread, which runs at once when already on the UI thread.
     * evaluateJavascript needs the main thread, and the callers here run on bridge threads or in
     * listener callbacks. The script's return value is discarded.
     */
    private void invokeJSCode(String code) {
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                x5WebBaseView.evaluateJavascript(code, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
    }

    @JavascriptInterface
    public void bindPhone() {
        // Starts login with an empty string and a null listener, so this flow sends no callback to
        // the page.
        HZWzLogin.login((Activity) context, "", null);
    }

    @JavascriptInterface
    public void clearCache() {
    }


    /**
     * Empty urls get a toast instead of an activity. Unlike toNativeWeb, no title extra is set.
     */
    @JavascriptInterface
    public void openWeb(String url) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toast(R.string.hzwz_tips_link_empty);
            return;
        }

        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void openReader(String tabId, String articleId) {
    }

    public void downloadImage(List<String> imgUrls) {
        if (imgUrls != null) {
            imgUrls.size();
        }
    }

    /**
     * 保存图片到本地
     *
     * @param url 图片地址
     */
    private void saveImageFile(final String url) {
        // Loads the bitmap with ImageUtils.getBitmap on the calling thread, then saves it. The
        // outcome is only logged; the page is not told.
        boolean isSave = ImageUtils.saveFile(mActivity.get(), ImageUtils.getBitmap(url));
        if (isSave) {
            Log.e("pgaipcjsandroid", "图片保存成功--->" + isSave);
        } else {
            Log.e("pgaipcjsandroid", "图片保存失败--->" + isSave);
        }
    }

    @JavascriptInterface
    public String getClipboardData() {
        Log.d("pgaipcjsandroid", " getClipboardData--->");
        // Returns an empty string when the clipboard has no text, so null never reaches the page.
        return (TextUtils.isEmpty(ClipboardUtils.getText()) ? "" : ClipboardUtils.getText().toString());
    }

    @JavascriptInterface
    public void setClipboardData(String clipboardData) {
        Log.d("pgaipcjsandroid", " setClipboardData clipboardData--->" + clipboardData);
        ClipboardUtils.copyText(clipboardData);
    }

    @JavascriptInterface
    public boolean isInstallApk(String packageName) {
        Log.d("pgaipcjsandroid", " isInstallApk packName--->" + packageName);
        // An empty package name returns false without querying installed apps.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        return AppUtils.isInstallApp(packageName);
    }

    @JavascriptInterface
    public void openInstallApk(String packageName) {
        Log.d("pgaipcjsandroid", " openInstallApk packName--->" + packageName);
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        AppUtils.launchApp(packageName);
    }

    /**
     * Finishes the Activity even on a bridge built with a fragment. taskGoBack would pop the
     * fragment in that case.
     */
    @JavascriptInterface
    public void closeRedBooks() {
        if (mActivity != null && mActivity.get() != null) {
            Log.d("pgaipcjsandroid", mActivity.get() + "  --->");
            mActivity.get().finish();
        }
    }

    /**
     * Requests the storage permission with no action on grant. A permanent refusal shows the
     * refuse dialog, whose confirm button opens app settings through openAppSettings.
     */
    public void checkPermission() {
        // 检查权限
        String[] permissions = PermissionUtils.getExternalStoragePermission(context);
        if (!PermissionRequest.hasPermissions(context, permissions)) {
            PermissionRequest.with(context).permission(permissions).request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        denyPermissions = permissions;
                        // A one-element array lets the anonymous callbacks reach the dialog, which
                        // is only assigned after showPermissionRefuseDialog returns.
                        final PermissionRefuseDialog[] dialog = new PermissionRefuseDialog[1];
                        dialog[0] = mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(mActivity.get(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                            @Override
                            public void onIgnore() {
                                dialog[0].dismiss();
                            }

                            @Override
                            public void onConfer() {
                                dialog[0].dismiss();
                                PermissionRequest.openAppSettings(context, permissions);
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Saves at once when the permission is already held. Otherwise the save runs only from
     * onGranted, and the return below prevents a second save. A temporary refusal (never is false)
     * does nothing. A permanent one shows the refuse dialog, which links to settings through
     * jumpToAppSettings.
     */
    @JavascriptInterface
    public void saveImg(String imgURL) {
        // 检查权限
        String[] permissions = PermissionUtils.getExternalStoragePermission(mActivity.get());
        if (!PermissionRequest.hasPermissions(mActivity.get(), permissions)) {
            PermissionRequest.with(mActivity.get()).permission(permissions).request(new PermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    saveImageFile(imgURL);
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {
                    if (never) {
                        denyPermissions = permissions;
                        final PermissionRefuseDialog[] dialog = new PermissionRefuseDialog[1];
                        dialog[0] = mPermissionRefuseDialog = DialogApi.getInstance().showPermissionRefuseDialog(mActivity.get(), "请打开文件读写权限，否则将无法使用此功能！", new PermissionRefuseDialog.OnPermissionRefuseDialogCallback() {
                            @Override
                            public void onIgnore() {
                                dialog[0].dismiss();
                            }

                            @Override
                            public void onConfer() {
                                dialog[0].dismiss();
                                PermissionRequest.jumpToAppSettings(mActivity.get(), permissions);
                            }
                        });
                    }
                }
            });
            return;
        }

        saveImageFile(imgURL);
    }

    @JavascriptInterface
    public void readQrImg(final String url) {
        Log.e("pgaipcjsandroid", "url--->" + url);
    }

    @JavascriptInterface
    public void contractCustomer(String recordUrl) {
        // Opens recordUrl in WebViewActivity without a title extra.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", recordUrl);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void shareWeChatLink(String shareLinkUrl, String shareLinkThumbUrl, String shareLinkTitle, String shareLinkContent) {
        // Same empty and "undefined" guard as Browser, but only the link url is checked; the other
        // three values may be empty.
        if (TextUtils.isEmpty(shareLinkUrl) || "undefined".equals(shareLinkUrl)) {
            return;
        }
        shareToWechat(shareLinkUrl, shareLinkThumbUrl, shareLinkTitle, shareLinkContent);
    }

    @JavascriptInterface
    public void downloadImage(String imgURL) {
        Log.d("pgaipcjsandroid", " getClipboardData--->");
    }

    /**
     * Packs the four page values into a ShareConfigBean, with the thumb url as the image path. It
     * then shares through shareWebUrl under ShareLoc.H5.
     */
    private void shareToWechat(String shareLinkUrl, String shareLinkThumbUrl, String shareLinkTitle, String shareLinkContent) {
        ShareConfigBean url = new ShareConfigBean();
        url.setTitle(shareLinkTitle);
        url.setDesc(shareLinkContent);
        url.setImgPath(shareLinkThumbUrl);
        url.setShareUrl(shareLinkUrl);

        shareWebUrl(url);
    }
}
