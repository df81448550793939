/*
 * Exposes native features to pages shown in a CustomWebView through @JavascriptInterface methods:
 * navigation, sharing, login and authorization, clipboard access, installed-app checks, request
 * parameters and encryption, and saving images, base64 data, videos and APKs. Calls arrive from
 * page JavaScript and are often moved to the UI thread or a thread pool. Results go back as
 * "javascript:" strings that invokeJSCode evaluates on the same web view. mActivity is the shared
 * handle: many methods swap it for the current activity from XUtil's lifecycle helper when it is
 * empty or destroyed, while context stays as set at construction. Save and download calls first
 * pass a storage-permission check through PermissionsTask, then hand the work to Glide or
 * FileDownloader, whose callbacks either toast or call a JS function name supplied by the page.
 */
package com.hz.wzsdk.core.web;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadTask;
import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloadListener;
import com.bytedance.sdk.commonsdk.biz.proguard.filedownloader.FileDownloader;
import com.bytedance.sdk.commonsdk.biz.proguard.runtimepermission.PermissionResultCallback;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.file.FileUtils;
import com.hz.lib.xutil.system.ClipboardUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.sdk.core.utils.SDCardUtils;
import com.hz.sdk.core.utils.SPUtils;
import com.hz.wzsdk.common.fragmentation.SupportFragment;
import com.hz.wzsdk.common.http.DomainManager;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.common.utils.HAesUtils;
import com.hz.wzsdk.common.utils.ImageUtils;
import com.hz.wzsdk.common.utils.PermissionUtils;
import com.hz.wzsdk.common.utils.VideoUtils;
import com.hz.wzsdk.common.utils.WZParameterUtils;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.CustomServiceManager;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.PermissionsTask;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.putStat.PutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.db.download.DownloadApp;
import com.hz.wzsdk.core.download.DownloadManager;
import com.hz.wzsdk.core.download.DownloadStatus;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.share.ShareConfigBean;
import com.hz.wzsdk.core.entity.stat.ShareLoc;
import com.hz.wzsdk.core.share.HZUMShare;
import com.hz.wzsdk.core.share.ShareManager;
import com.hz.wzsdk.core.ui.activity.WebViewActivity;
import com.hz.wzsdk.core.ui.activity.WebViewActivityNew;
import com.tencent.smtt.sdk.ValueCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class JsAndroidCallbackApi {
    private static final String TAG = "JsCallbackUtils";
    /**
     * The web view that every invokeJSCode call evaluates script on; it is set once in the
     * constructor and never replaced.
     */
    private CustomWebView x5WebBaseView;
    /**
     * Non-null only when built through a fragment constructor; taskGoBack uses it to decide
     * between popping the fragment and finishing the activity.
     */
    private SupportFragment mSupportFragment;
    /**
     * Taken from mActivity at construction and never updated, so methods using context keep the
     * original activity even after mActivity is swapped for the current one.
     */
    private Context context;
    /**
     * Weak handle to the hosting activity; many methods replace it with the lifecycle helper's
     * current activity when it is null, cleared or destroyed, before calling runOnUiThread or
     * passing it on.
     */
    public WeakReference<Activity> mActivity;
    /**
     * Returned to the page by getH5Type; stays 0 when one of the two-argument constructors is
     * used.
     */
    private int mH5Type;

    /**
     * Set only through setIsFromMine and read back by the isFromMine bridge method; 0 until set.
     */
    private int isFromMine;
    private boolean hasResponseToWeb = false;

    /**
     * Stores the web view and activity; context is read straight from the new weak reference, so
     * it is a strong reference to the same activity.
     */
    public JsAndroidCallbackApi(CustomWebView x5WebView, Activity activity) {
        this.x5WebBaseView = x5WebView;
        this.mActivity = new WeakReference<>(activity);

        this.context = this.mActivity.get();
    }

    /**
     * The activity comes from the fragment; if the fragment is not attached yet, getActivity()
     * returns null and both mActivity's referent and context are null.
     */
    public JsAndroidCallbackApi(CustomWebView x5WebView, SupportFragment supportFragment) {
        this.x5WebBaseView = x5WebView;
        this.mSupportFragment = supportFragment;
        this.mActivity = new WeakReference<>(supportFragment.getActivity());

        this.context = this.mActivity.get();
    }

    /**
     * Same as the two-argument activity constructor, plus the H5 type the page can read back
     * through getH5Type.
     */
    public JsAndroidCallbackApi(CustomWebView x5WebView, Activity activity, int h5Type) {
        this.x5WebBaseView = x5WebView;
        this.mActivity = new WeakReference<>(activity);
        this.mH5Type = h5Type;

        this.context = this.mActivity.get();
    }

    /**
     * Fragment variant that also records the H5 type; the same null-activity case as the other
     * fragment constructor applies.
     */
    public JsAndroidCallbackApi(CustomWebView x5WebView, SupportFragment supportFragment, int h5Type) {
        this.x5WebBaseView = x5WebView;
        this.mSupportFragment = supportFragment;
        this.mActivity = new WeakReference<>(supportFragment.getActivity());
        this.mH5Type = h5Type;

        this.context = this.mActivity.get();
    }

    /**
     * Starts clz from context in a new task, adding bundle extras only when bundle is non-null;
     * any Throwable, such as a null context or a missing activity, is swallowed so nothing reaches
     * the caller.
     */
    public void startActivity(Class<?> clz, Bundle bundle) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, clz);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (bundle != null)
                intent.putExtras(bundle);
            context.startActivity(intent);
        } catch (Throwable t) {
        }
    }

    /**
     * Same as the overload above without extras; failures are swallowed.
     */
    public void startActivity(Class<?> clz) {
        try {
            Intent intent = new Intent();
            intent.setClass(context, clz);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Throwable t) {
        }
    }

    /**
     * 转义要放进单引号JS字符串中的内容，避免截断或注入
     */
    private static String escapeJs(String value) {
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; for example it's becomes it\'s, and a newline becomes the two
        // characters \n.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Sends {"status":1 or -1,"filePath":...} to the page function named invokeJSFunc; an empty
     * name means the page asked for no callback, so nothing is sent.
     */
    private void invokeJs(boolean result, String filePath, String invokeJSFunc) {
        if (TextUtils.isEmpty(invokeJSFunc)) {
            return;
        }
        try {
            JSONObject object = new JSONObject();
            if (result) {
                object.put("status", 1);
            } else {
                object.put("status", -1);
            }
            object.put("filePath", filePath);

            // For result true, filePath a.png and name cb this evaluates
            // javascript:cb('{"status":1,"filePath":"a.png"}'); the JSON is escaped because it
            // sits inside a single-quoted JS string.
            invokeJSCode("javascript:" + invokeJSFunc + "('" + escapeJs(object.toString()) + "')");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans every installed package; a match is any package name containing the string, not only
     * an exact match, and a null list counts as not installed.
     */
    private boolean isQQClientAvailable() {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pInfo = packageManager.getInstalledPackages(0);
        if (pInfo != null) {
            for (int i = 0; i < pInfo.size(); i++) {
                String pn = pInfo.get(i).packageName;
                if (pn.contains("com.tencent.mobileqq")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 保存图片到本地
     */
    private void saveImageFile(String path) {
        // Refreshes mActivity if needed, then loads a bitmap from the local path and saves it
        // through ImageUtils; the outcome is only logged, and the page receives no callback.
        if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed()) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        Bitmap bitmap = ImageUtils.getBitmap(path);
        boolean isSaved = ImageUtils.saveFile(this.mActivity.get(), bitmap);
        if (isSaved) {
            LogUtils.e("pgaipcjsandroid", "图片保存成功--->" + isSaved);
        } else {
            LogUtils.e("pgaipcjsandroid", "图片保存失败--->" + isSaved);
        }
    }

    /**
     * Loads url with Glide, saves the bitmap, and reports through invokeJs with the url as
     * filePath; an empty url fails at once with a toast and a failure callback.
     */
    private void saveImageIntentApp(String url, String onDownloadListener) {
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toast("下载地址为空");
            invokeJs(false, url, onDownloadListener);
            return;
        }
        if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed()) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }

        Glide.with(this.mActivity.get())
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The file write is moved to the thread pool so it does not run on the
                        // thread that delivers Glide's result.
                        TaskManager.getInstance().runOnThreadPool(new Runnable() {
                            @Override
                            public void run() {
                                boolean isSaved = FileUtils.saveFile(XUtil.getContext(), resource);
                                invokeJs(isSaved, url, onDownloadListener);
                            }
                        });
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        invokeJs(false, url, onDownloadListener);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });

    }

    /**
     * 保存网络图片
     */
    private void saveNetImage(String url) {
        if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed()) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        // Same Glide-then-save flow as saveImageIntentApp, but the result is shown as a toast
        // instead of a JS callback.
        Glide.with(this.mActivity.get())
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        TaskManager.getInstance().runOnThreadPool(new Runnable() {
                            @Override
                            public void run() {
                                boolean isSaved = FileUtils.saveFile(XUtil.getContext(), resource);
                                if (isSaved) {
                                    ToastUtils.toast("图片下载成功，请到相册查看");
                                } else {
                                    ToastUtils.toast("图片保存失败，请重试!");
                                }
                            }
                        });
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    /**
     * 分享微信好友
     *
     * @param shareLinkUrl  链接分享url
     * @param shareLinkThumbUrl 链接分享图标
     * @param shareLinkTitle    链接分享标题
     * @param shareLinkContent  链接分享描述
     */
    private void shareToWechat(String shareLinkUrl, String shareLinkThumbUrl, String shareLinkTitle, String shareLinkContent) {
        ShareConfigBean bean = new ShareConfigBean();
        bean.setTitle(shareLinkTitle);
        bean.setDesc(shareLinkContent);
        bean.setImgPath(shareLinkThumbUrl);
        bean.setShareUrl(shareLinkUrl);
        // Passes a non-null bean, so shareWebUrl picks the ShareManager overload that takes the
        // page's title, description, image and link.
        shareWebUrl(bean);
    }

    /**
     * Opens a chat for qqNum only when isQQClientAvailable finds the client and some activity
     * resolves the URI; if the client is found but nothing resolves, the call ends silently, and
     * if the client is absent a toast is shown.
     */
    private void skipToQQ(String qqNum) {
        if (isQQClientAvailable()) {
            final String qqUri = "mqqwpa://im/chat?chat_type=crm&uin=" + qqNum + "&version=1&src_type=web&web_src=http:://wpa.b.qq.com";
            Uri uri = Uri.parse(qqUri);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(uri);
            // resolveActivity is checked first so startActivity is not called with an intent no
            // activity can handle.
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            }
        } else {
            ToastUtils.toast(R.string.hzwz_tips_qq_version_not_support);
        }
    }

    /**
     * Called by the host before or while the page runs; the value is handed back to the page
     * unchanged through isFromMine().
     */
    public void setIsFromMine(int isFromMine) {
        this.isFromMine = isFromMine;
    }

    /**
     * True only when modType equals one of the four mod-type constants read from
     * ContentConfig.mBaseFinalBean; toNavTab ignores any other value.
     */
    private boolean checkModType(int modType) {
        return modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_show()
                || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_android()
                || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_mine_url()
                || modType == ContentConfig.mBaseFinalBean.getModTypeConstants().getMod_type_other_url();
    }

    @JavascriptInterface
    public void log(String msg) {
        // Forwards page log messages to LogUtils under the tag webLog.
        LogUtils.d("webLog", msg);
    }

    /**
     * 调用JS方法
     */
    public void invokeJSCode(final String jsCode) {
        // Central path back to the page: every callback in this class ends here, after refreshing
        // mActivity so runOnUiThread has a live activity when possible.
        if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed()) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        // Bridge methods, Glide targets and download listeners may call in off the UI thread, so
        // evaluation is posted to the activity's UI thread; the value returned by the script is
        // ignored.
        this.mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                x5WebBaseView.evaluateJavascript(jsCode, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {

                    }
                });
            }
        });
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void taskGoBack() {
        // With a fragment host the fragment is popped; otherwise a live activity is finished, and
        // if the activity is gone only mActivity is refreshed and nothing is closed.
        if (mSupportFragment != null) {
            mSupportFragment.pop();
        } else {
            if (this.mActivity != null && this.mActivity.get() != null && !this.mActivity.get().isFinishing() && !this.mActivity.get().isDestroyed())
                this.mActivity.get().finish();
            else {
                if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed())
                    this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
            }
        }
    }

    @JavascriptInterface
    public String getUserToken() {
        try {
            // Any Throwable from the token lookup becomes an empty string, so the page gets ""
            // rather than an error.
            return HZParameter.getToken();
        } catch (Throwable e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取用户id
     */
    @JavascriptInterface
    public String getUid() {
        try {
            // As with getUserToken, a failure returns an empty string.
            return WZParameterUtils.getUId();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * 获取域名
     */
    @JavascriptInterface
    public String getUrl() {
        // Returns whichever domain DomainManager currently has selected, so the page follows any
        // domain switch made natively.
        return DomainManager.getInstance().getCurrentDomainName();
    }

    /**
     * 获取SDK类型
     */
    @JavascriptInterface
    public int getWzSdkType() {
        return ContentConfig.getWz_sdk_type();
    }

    /**
     * 获取微信是否授权
     */
    @JavascriptInterface
    public int isWechatAuth() {
        // context is cast to Activity, so this depends on the instance having been built with a
        // real activity; the boolean is mapped to 1 or 0 for the page.
        return HZUMShare.isAuthorize((Activity) context, 1000) ? 1 : 0;
    }

    /**
     * 获取AppId
     */
    @JavascriptInterface
    public String getAppId() {
        return HZParameter.getAppId();
    }

    /**
     * 获取版本号
     */
    @JavascriptInterface
    public int getVersionCode() {
        // Returns a fixed literal, as getVersionName does, rather than reading the package's
        // version.
        return 14050;
    }

    /**
     * 获取版本名称
     */
    @JavascriptInterface
    public String getVersionName() {
        return "1.4.5.0";
    }

    /**
     * 通知显示弹窗
     */
    @JavascriptInterface
    public void showRecPopupDialog() {
        // Posts the plain string event showRecPopupDialog on AppEventBus; whatever subscribes to
        // that string does the showing.
        com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus.getInstance()
                .post("showRecPopupDialog");
    }

    /**
     * 返回H5的type方式
     */
    @JavascriptInterface
    public int getH5Type() {
        // 0 unless a constructor with h5Type was used.
        return mH5Type;
    }

    @JavascriptInterface
    public int isFromMine() {
        return isFromMine;
    }

    @JavascriptInterface
    public void clearCache() {
    }

    /**
     * 退出h5页面
     * 参数：文本
     */
    @JavascriptInterface
    public void exitH5StyleDialog(String str) {
        // The text argument is not used; taskGoBack is posted to the UI thread because popping a
        // fragment or finishing an activity is done there.
        mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                taskGoBack();
            }
        });
    }

    /**
     * 绑定手机
     */
    @JavascriptInterface
    public void bindPhone() {
        // Starts the login flow with an empty second argument and no listener, so the page gets no
        // result callback from this call.
        HZWzLogin.login((Activity) context, "", null);
    }

    /**
     * 分享链接到微信
     *
     * @param shareLinkUrl      链接分享url
     * @param shareLinkThumbUrl 链接分享图标
     * @param shareLinkTitle    链接分享标题
     * @param shareLinkContent  链接分享描述
     */
    @JavascriptInterface
    public void shareWeChatLink(final String shareLinkUrl, final String shareLinkThumbUrl, final String shareLinkTitle, final String shareLinkContent) {
        // An empty url or the literal string undefined, which a page sends when its variable was
        // never set, is ignored.
        if (!TextUtils.isEmpty(shareLinkUrl) && !"undefined".equals(shareLinkUrl)) {
            shareToWechat(shareLinkUrl, shareLinkThumbUrl, shareLinkTitle, shareLinkContent);
        }
    }

    @JavascriptInterface
    public void shareNative() {
        // A null bean makes shareWebUrl use ShareManager's default H5 share content.
        shareWebUrl(null);
    }

    public void shareWebUrl(ShareConfigBean shareConfigBean) {
        // Both branches share from the H5 location; null selects the overload without
        // page-supplied content.
        if (shareConfigBean == null) {
            ShareManager.INSTANCE.share((Activity) context, ShareLoc.H5, null);
        } else {
            ShareManager.INSTANCE.share((Activity) context, ShareLoc.H5, shareConfigBean, null);
        }
    }

    /**
     * 打开微信直接扫一扫
     */
    @JavascriptInterface
    public void toWeChatScanDirect() {
        try {
            Intent intent = new Intent();
            // Targets the launcher activity of the com.tencent.mm package directly and adds the
            // extra that asks it to open its scanner.
            ComponentName cmp = new ComponentName("com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI");
            intent.setComponent(cmp);
            intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction(Intent.ACTION_VIEW);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure, including the app not being installed, ends here; the message assumes
            // an image was just saved, which matches its use in saveImageFileNew.
            ToastUtils.toast("图片保存成功!\n调取微信失败，请手动打开微信扫一扫。");
            e.printStackTrace();
        }
    }

    /**
     * 打开QQ客服
     */
    @JavascriptInterface
    public void startQQ(String qqNum) {
        try {
            // If no app handles the mqqwpa URI, startActivity throws and a not-installed toast is
            // shown.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qqNum;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.toast(R.string.hzwz_tips_qq_not_installed);
        }
    }

    /**
     * 打开原生H5页面
     */
    @JavascriptInterface
    public void toNativeWeb(String title, String url) {
        LogUtils.e("<WEBVIEW测试> toNativeWeb, title: " + title + ", url: " + url);
        // Opens WebViewActivityNew with url and title extras; no empty check is done here, unlike
        // openWeb.
        Intent intent = new Intent(context, WebViewActivityNew.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * 打开网页
     */
    @JavascriptInterface
    public void openWeb(String url) {
        // An empty url only shows a toast; otherwise WebViewActivity is started with the url
        // extra.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.toast(R.string.hzwz_tips_link_empty);
        } else {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            context.startActivity(intent);
        }
    }

    /**
     * 打开客服页面
     */
    @JavascriptInterface
    public void contractCustomer(String url) {
        // Same launch as openWeb without the empty-url check.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    /**
     * 复制文本
     */
    @JavascriptInterface
    public void copyWebText(String wx) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts wx on the clipboard as plain text under the fixed label Label, then confirms with a
        // toast.
        ClipData myClip = ClipData.newPlainText("Label", wx);
        clipboard.setPrimaryClip(myClip);
        ToastUtils.toast(R.string.hzwz_tips_copy_success);
    }

    /**
     * 跳转到企业微信客服
     */
    @JavascriptInterface
    public void contactWxCustomer() {
        // Jumps to the customer-service chat and then records a delayed stat event for entering
        // it.
        CustomServiceManager.getInstance().jumpToWxCustomer();
        DelayPutStatHelper.get().putStat("Group_EnterCustomerService", "h5页面(进入 [链接地址])");
    }


    /**
     * 获取当前剪切板的内容
     */
    @JavascriptInterface
    public String getClipboardData() {
        LogUtils.d("pgaipcjsandroid", " getClipboardData--->");
        // Returns the clipboard text, or an empty string when the clipboard is empty, so the page
        // never receives null.
        return !TextUtils.isEmpty(ClipboardUtils.getText()) ? ClipboardUtils.getText().toString() : "";
    }

    /**
     * 给剪切板绑定
     */
    @JavascriptInterface
    public void setClipboardData(String clipboardData) {
        LogUtils.d("pgaipcjsandroid", " setClipboardData clipboardData--->" + clipboardData);
        ClipboardUtils.copyText(clipboardData);
    }


    /**
     * 判断是否为第一次打开
     */
    @JavascriptInterface
    public boolean isFirstOpen() {
        // Read-and-clear flag: the first call reads the default true and stores false, so it
        // returns true once and false on later calls while the stored value lasts.
        boolean isFirst = SPUtils.getInstance().getBoolean("isFirstRedBook", true);
        if (isFirst) {
            SPUtils.getInstance().put("isFirstRedBook", false);
        }
        return isFirst;
    }

    /**
     * 关闭当前页面
     */
    @JavascriptInterface
    public void closeRedBooks() {
        // Unlike most methods here, only a null or cleared reference triggers the refresh; a
        // destroyed activity is still finished.
        if (this.mActivity == null || this.mActivity.get() == null) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        LogUtils.d("pgaipcjsandroid", this.mActivity.get() + "  --->");
        this.mActivity.get().finish();
    }


    /**
     * 判断App是否已经安装
     */
    @JavascriptInterface
    public boolean isInstallApk(String packName) {
        LogUtils.d("pgaipcjsandroid", " isInstallApk packName--->" + packName);
        boolean result = false;
        // An empty package name returns false without asking AppUtils.
        if (!TextUtils.isEmpty(packName)) {
            result = AppUtils.isInstallApp(packName);
        }
        return result;
    }

    /**
     * 打开已经安装App
     */
    @JavascriptInterface
    public void openInstallApk(String packName) {
        LogUtils.d("pgaipcjsandroid", " openInstallApk packName--->" + packName);
        if (!TextUtils.isEmpty(packName)) {
            // Nothing happens for an empty package name; otherwise launching is left to AppUtils.
            AppUtils.launchApp(packName);
        }
    }

    @JavascriptInterface
    public String getAppPackageName() {
        try {
            // Refreshes mActivity, then returns its package name; any exception, including no
            // current activity, gives an empty string.
            if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed()) {
                this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
            }
            return this.mActivity.get().getPackageName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 打开QQ群
     */
    @JavascriptInterface
    public void openQQGroup(String qqGroup) {
        Intent intent = new Intent();
        // The group key is appended to an already URL-encoded query, so qqGroup should be a value
        // that needs no encoding of its own.
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + qqGroup));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivity throws when no installed app handles the URI, which is turned into a
        // toast.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 未安装手Q或安装的版本不支持
            ToastUtils.toast(R.string.hzwz_tips_qq_version_not_support);
        }
    }

    /**
     * 打开SDK内部页面
     *
     * @param modType   模式
     * @param modOpt    操作
     * @param modParams 参数
     */
    @JavascriptInterface
    public void startWzPage(final int modType, final String modOpt, final String modParams) {
        try {
            LogUtils.d(TAG, "startWzPage----functype: " + modType + ", funcopt: " + modOpt + ", funcparam: " + modParams);
            // PutStat
            if ("PRODUCT_DETAIL".equals(modOpt)) {
                // The stat is recorded before navigating; if modParams is not an integer, parseInt
                // throws, the catch below handles it, and the page is not started.
                PutStatHelper.get().enterToDetail(Integer.parseInt(modParams), PutStatHelper.PutStatLocationEnumNew.LOC_HOME_EARM_STRATEGY.index);
            }
            // QuickManager.start runs on the UI thread; it is given context rather than the
            // possibly refreshed mActivity.
            mActivity.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    QuickManager.INSTANCE.start(JsAndroidCallbackApi.this.context, modType, modOpt, modParams);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送事件
     *
     * @param taskCode 任务标识
     */
    @JavascriptInterface
    public void taskBtnVisible(String taskCode) {
        // Posts the page-supplied taskCode itself as the event, so the page chooses which
        // subscriber reacts.
        com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus.getInstance().post(taskCode);
    }

    /**
     * 执行快捷操作，并把结果回调给js
     *
     * @param modType   模式
     * @param modOpt    操作
     * @param modParams 参数
     */
    @JavascriptInterface
    public void toNavTab(final int modType, final String modOpt, final String modParams) {
        LogUtils.d("modType:" + modType + "   modOpt:" + modOpt + "   modParams:" + modParams);
        // Mod types outside the four accepted by checkModType are dropped without any callback to
        // the page.
        if (!checkModType(modType)) {
            return;
        }
        // An empty operation is also dropped without a callback.
        if (TextUtils.isEmpty(modOpt)) {
            return;
        }
        // Only null or cleared references are refreshed here; a destroyed activity is kept.
        if (this.mActivity == null || this.mActivity.get() == null) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        this.mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The listener turns QuickManager results into calls to the page's global
                // onSuccess, onFail and onVideoClose functions; ad-shown and play-complete events
                // are not passed on.
                QuickManager.INSTANCE.start(JsAndroidCallbackApi.this.mActivity.get(), modType, modOpt, modParams, new QuickManager.OnQuicklistener() {
                    @Override
                    public void onSuccess(String modOpt) {
                        // The operation name is escaped before it goes inside the single-quoted
                        // argument.
                        invokeJSCode("javascript:onSuccess('" + escapeJs(modOpt) + "')");
                    }

                    @Override
                    public void onFail(String modOpt, String adOptFailCode) {
                        // Both the operation and the failure code are escaped and passed as two
                        // string arguments.
                        invokeJSCode("javascript:onFail('" + escapeJs(modOpt) + "','" + escapeJs(adOptFailCode) + "')");
                    }

                    @Override
                    public void onRewardVideoShown(WzAdInfo wzAdInfo) {
                    }

                    @Override
                    public void onVideoClose(boolean isRewarded) {
                        // isRewarded is not sent; the page only learns that the video closed.
                        invokeJSCode("javascript:onVideoClose()");
                    }

                    @Override
                    public void onVideoPlayComplete() {
                    }
                });
            }
        });

    }

    /**
     * 微信授权登录
     */
    @JavascriptInterface
    public void wechatAuth() {
        if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed()) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        this.mActivity.get().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread after refreshing mActivity, but the login itself receives
                // context cast to Activity.
                HZWzLogin.loginAuth((Activity) context, new HZWzLogin.OnLoginAuthListener() {
                    @Override
                    public void onLoginSuccess() {
                        // A completed login posts the event tag that tells listeners to refresh
                        // the user-center config; the page gets no JS call for this case.
                        com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus.getInstance()
                                .post(ContentConfig.mBaseFinalBean.getEventBusTag().getUpdate_mine_config());
                    }

                    @Override
                    public void onAuthSuccess() {// 授权成功
                        // A successful authorization posts recBindStatus for native listeners,
                        // then calls the page's onWxAuthSuccess.
                        com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus.getInstance()
                                .post("recBindStatus");
                        invokeJSCode("javascript:onWxAuthSuccess()");
                    }

                    @Override
                    public void onFail(String msg) {// 授权失败
                        ToastUtils.toast(msg);
                        // The failure message is shown natively and also passed, escaped, to
                        // onWxAuthFail.
                        invokeJSCode("javascript:onWxAuthFail('" + escapeJs(msg) + "')");
                    }

                    @Override
                    public void onCancel() {
                        // 取消授权
                        invokeJSCode("javascript:onWxAuthCancel()");
                    }
                });
            }
        });
    }

    /**
     * 获取用户信息
     */
    @JavascriptInterface
    public String getUserInfo() {
        // Returns the cached user info as JSON, or an empty string when none is loaded yet.
        MineInfo mineInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if(mineInfo == null) {
            return "";
        }
        return GsonUtils.toJson(mineInfo);
    }

    /**
     * 保存H5页面图片
     */
    @JavascriptInterface
    public void saveImg(String imgUrl) {
        if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed()) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        // Asks for the storage permissions that PermissionUtils picks for this activity; the local
        // file is saved only when isAllGranted is true.
        String[] para = PermissionUtils.getExternalStoragePermission(this.mActivity.get());
        PermissionsTask.checkPermissions(this.mActivity.get(), para, "请打开文件读写权限，否则将无法使用此功能！", new PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                if (isAllGranted) {
                    saveImageFile(imgUrl);
                }
            }
        });
    }

    /**
     * 保存网络图片
     */
    @JavascriptInterface
    public void saveNetImg(String url) {
        if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed()) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        // After the permission check, saveNetImage downloads and stores the image, reporting by
        // toast.
        PermissionsTask.checkPermissions(this.mActivity.get(), PermissionUtils.getExternalStoragePermission(this.mActivity.get()), "请打开文件读写权限，否则将无法使用此功能！", new PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                saveNetImage(url);
            }
        });
    }

    /**
     * 保存网络图片，并把结果回调给js
     */
    @JavascriptInterface
    public void saveNetImgIntentApp(String url, String onDownloadListener) {
        if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed()) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }
        // After the permission check, saveImageIntentApp reports to onDownloadListener instead of
        // toasting.
        PermissionsTask.checkPermissions(this.mActivity.get(), PermissionUtils.getExternalStoragePermission(this.mActivity.get()), "请打开文件读写权限，否则将无法使用此功能！", new PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                saveImageIntentApp(url, onDownloadListener);
            }
        });
    }

    /**
     * 下载APK文件
     */
    @JavascriptInterface
    public void downloadFile(String data, String invokeJSFunc) {
        // data is JSON for DownloadApp; a parse result of null or one without a download URL ends
        // with a toast and no JS callback.
        DownloadApp downloadApp = GsonUtils.fromJson(data, DownloadApp.class);
        if(downloadApp == null || TextUtils.isEmpty(downloadApp.getAppDownUrl())) {
            ToastUtils.toast("数据异常");
            return;
        }
        try {
            if (TextUtils.isEmpty(downloadApp.getAppDownUrl())) {
                return;
            }
            String downDirPath = new File(SDCardUtils.getSDCardPathByEnvironment(), "wz/down/app/").getAbsolutePath();
            // The APK goes into wz/down/app/ on external storage, named after the URL's last
            // segment or a hash name ending in .apk.
            String path = downloadPath(downDirPath, downloadApp.getAppDownUrl(), ".apk");

            FileDownloadListener downloadListener = new FileDownloadListener() {
                @Override
                public void paused(FileDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                public void pending(FileDownloadTask task, int soFarBytes, int totalBytes) {

                }

                @Override
                public void completed(FileDownloadTask task) {
                    // A finished download is handed to AppUtils.installApp; the page receives no
                    // completion callback.
                    AppUtils.installApp(new File(path));
                }

                @Override
                public void progress(FileDownloadTask task, int soFarBytes, int totalBytes) {
                    // Percent of bytes received, e.g. 512 of 2048 gives round(0.25 * 100) = 25;
                    // with totalBytes 0 the float division gives NaN or Infinity, which round to 0
                    // or Integer.MAX_VALUE.
                    int progress = Math.round((soFarBytes * 1.0F / totalBytes) * 100);

                    JSONObject object = new JSONObject();
                    try {
                        object.put("progress", progress);
                        object.put("packageName", downloadApp.getPackageName());
                        if (!TextUtils.isEmpty(invokeJSFunc)) {
                            invokeJSCode("javascript:" + invokeJSFunc + "('" + escapeJs(object.toString()) + "')");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void error(FileDownloadTask task, Throwable e) {
                    JSONObject object = new JSONObject();
                    try {
                        // Errors send only a status field holding DownloadStatus.ERROR's value,
                        // without packageName.
                        object.put("status", DownloadStatus.ERROR.getStatus());
                        if (!TextUtils.isEmpty(invokeJSFunc)) {
                            invokeJSCode("javascript:" + invokeJSFunc + "('" + escapeJs(object.toString()) + "')");
                        }
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                    }
                }

                @Override
                public void warn(FileDownloadTask task) {

                }
            };
            // asInQueueTask().enqueue() only queues the task with a progress interval of 500 and
            // up to 3 automatic retries; nothing starts until the next line.
            FileDownloader.getImpl().create(downloadApp.getAppDownUrl())
                    .setPath(path)
                    .setListener(downloadListener)
                    .setCallbackProgressMinInterval(500)
                    .setAutoRetryTimes(3)
                    .asInQueueTask()
                    .enqueue();
            // start(downloadListener, false) launches the queued tasks bound to this listener, in
            // parallel rather than serially; this listener must be the one set on the task.
            FileDownloader.getImpl().start(downloadListener, false);
        } catch (Throwable e) {
            e.printStackTrace();
            ToastUtils.toast("下载失败，请重试!");
        }
    }

    /**
     * 保存base64文件
     */
    @JavascriptInterface
    public void saveBase64File(String fileData) {
        // JS picks this overload by argument count; the null callback name makes the two-argument
        // version report by toast.
        saveBase64File(fileData, null);
    }

    /**
     * 保存base64文件
     */
    @JavascriptInterface
    public void saveBase64File(final String fileData, final String invokeJSFunc) {
        if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed()) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }

        // Base64 decoding and file writing run on the thread pool; mActivity is read there, after
        // the refresh above.
        TaskManager.getInstance().runOnThreadPool(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = ImageUtils.getBase64ToBitmap(fileData);
                boolean success = ImageUtils.saveFile(JsAndroidCallbackApi.this.mActivity.get(), bitmap);
                if (TextUtils.isEmpty(invokeJSFunc)) {
                    if (success) {
                        ToastUtils.toast("图片保存成功!");
                    } else {
                        ToastUtils.toast("图片保存失败，请重试!");
                    }
                } else {
                    // The filePath sent back is the base64 input itself, not a saved path.
                    invokeJs(success, fileData, invokeJSFunc);
                }
            }
        });

    }

    /**
     * 保存视频文件
     */
    @JavascriptInterface
    public void saveVideoFile(String videoUrl) {
        // Null callback name, so results are reported by toast.
        saveVideoFile(videoUrl, null);
    }

    /**
     * 保存视频文件
     */
    @JavascriptInterface
    public void saveVideoFile(String videoUrl, String invokeJSFunc) {
        if (TextUtils.isEmpty(videoUrl)) {
            ToastUtils.toast("下载地址为空");
            // invokeJs returns early when invokeJSFunc is empty, so with no callback name only the
            // toast appears.
            invokeJs(false, videoUrl, invokeJSFunc);
            return;
        }
        if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed()) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }

        PermissionsTask.checkPermissions(this.mActivity.get(), PermissionUtils.getExternalStoragePermission(this.mActivity.get()), "请打开文件读写权限，否则将无法使用此功能！", new PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                try {
                    String downDirPath = new File(SDCardUtils.getSDCardPathByEnvironment(), "wz/down/video/").getAbsolutePath();
                    String url = videoUrl;
                    // The video goes into wz/down/video/, named after the URL's last segment or a
                    // hash name ending in .mp4.
                    String path = downloadPath(downDirPath, videoUrl, ".mp4");

                    FileDownloadListener downloadListener = new FileDownloadListener() {
                        @Override
                        public void paused(FileDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void pending(FileDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void completed(FileDownloadTask task) {
                            // Once downloaded, the file at task.getPath() is copied to the album
                            // by VideoUtils; the boolean result drives the toast or the JS
                            // callback.
                            boolean saveVideoToAlbum = VideoUtils.saveVideoToAlbum(mActivity.get(), task.getPath());
                            if (TextUtils.isEmpty(invokeJSFunc)) {
                                if (saveVideoToAlbum) {
                                    ToastUtils.toast("视频保存成功!");
                                } else {
                                    ToastUtils.toast("视频保存失败，请重试!");
                                }
                            } else {
                                invokeJs(saveVideoToAlbum, videoUrl, invokeJSFunc);
                            }
                        }

                        @Override
                        public void progress(FileDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        // Download errors are reported the same way as a failed album save.
                        @Override
                        public void error(FileDownloadTask task, Throwable e) {
                            if (TextUtils.isEmpty(invokeJSFunc)) {
                                ToastUtils.toast("视频保存失败，请重试!");
                            } else {
                                invokeJs(false, videoUrl, invokeJSFunc);
                            }
                        }

                        @Override
                        public void warn(FileDownloadTask task) {

                        }
                    };
                    FileDownloader.getImpl().create(url)
                            .setPath(path)
                            .setListener(downloadListener)
                            .setCallbackProgressMinInterval(500)
                            .setAutoRetryTimes(3)
                            .asInQueueTask()
                            .enqueue();
                    // Same queue-then-start pair as in downloadFile.
                    FileDownloader.getImpl().start(downloadListener, false);
                } catch (Throwable e) {
                    // Failures while setting up the download, e.g. no external-storage path, are
                    // reported like a failed download.
                    e.printStackTrace();
                    if (TextUtils.isEmpty(invokeJSFunc)) {
                        ToastUtils.toast("视频保存失败，请重试!");
                    } else {
                        invokeJs(false, videoUrl, invokeJSFunc);
                    }
                }

            }
        });
    }

    @JavascriptInterface
    public String getCommonParams() {
        // Starts from the web request parameters, then adds the token and, when user info is
        // loaded, the device id, and returns all of it as JSON.
        Map<String, Object> data = HttpParamsUtil.getHttpParamsWeb(null);
        data.put("token", HZParameter.getToken());
        if(MineInfoDispatcher.getInstance().getMinInfo() != null) {
            data.put("devId", MineInfoDispatcher.getInstance().getMinInfo().getDevId());
        }
        return GsonUtils.toJson(data);
    }

    @JavascriptInterface
    public String getParams(String data) {
        try {
            // Parameter building is delegated to HttpParamsUtil; any Throwable gives an empty
            // string.
            return HttpParamsUtil.getHttpParamsForWeb(data);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return "";
    }

    @JavascriptInterface
    public String getMemberId() {
        // Empty string when no user info is loaded.
        MineInfo mineInfo = MineInfoDispatcher.getInstance().getMinInfo();
        if(mineInfo != null) {
            return mineInfo.getMemberId();
        }
        return "";
    }

    @JavascriptInterface
    public String encrypt(String data) {
        // Encrypts with the same key HttpParamsUtil uses for HTTP traffic, so the page can produce
        // data in the native request format.
        return HAesUtils.encrypt(data, HttpParamsUtil.getHttpKey());
    }

    @JavascriptInterface
    public String decrypt(String data) {
        // Counterpart of encrypt, using the same key.
        return HAesUtils.decrypt(data, HttpParamsUtil.getHttpKey());
    }

    @JavascriptInterface
    public long getFirstInstallTime(String packageName) {
        try {
            // Returns the first install time in milliseconds since the epoch; an unknown package
            // makes getPackageInfo throw, giving 0.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @JavascriptInterface
    public long getLastInstallTime(String packageName) {
        try {
            // Returns the last update time in milliseconds since the epoch, or 0 when the package
            // is not found.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            return packageInfo.lastUpdateTime;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @JavascriptInterface
    public void Browser(String url) {
        System.out.println("--------Browser-----------" + url);
        // Empty urls and the literal undefined are ignored; anything else opens with ACTION_VIEW
        // in a new task, and an unhandled URI throws to the caller.
        if (TextUtils.isEmpty(url) || "undefined".equals(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @JavascriptInterface
    public void qqCustomer(String qqGroup) {
        // The argument is passed to skipToQQ as the uin of the chat link.
        skipToQQ(qqGroup);
    }

    /**
     * Where a download from the page goes in downDirPath: the URL's last path segment as a plain
     * file name, or, when it has none, a name made from the URL's hash with the given extension.
     */
    private static String downloadPath(String downDirPath, String url, String extension) {
        //获取最后一段
        String fileName = Uri.parse(url).getLastPathSegment();
        if (fileName != null) {
            // Keeps only the final name, so a decoded segment that still holds a separator cannot
            // add directories to the path.
            fileName = new File(fileName).getName();
        }
        // Empty, . and .. would not name a file inside downDirPath, so they fall back to the hash
        // name.
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            // The name is url.hashCode() in hex, up to eight digits, plus the extension; the same
            // URL always maps to the same file.
            return downDirPath + "/" + Integer.toHexString(url.hashCode()) + extension;
        }
        return downDirPath + "/" + fileName;
    }

    @JavascriptInterface
    public void saveImageFileNew(final String url, final boolean isOpenWx) {
        if (this.mActivity == null || this.mActivity.get() == null || this.mActivity.get().isDestroyed()) {
            this.mActivity = new WeakReference<>(XUtil.getActivityLifecycleHelper().getCurrentActivity());
        }

        // Download, save and the optional scanner launch all happen inside the permission
        // callback, without checking isAllGranted.
        PermissionsTask.checkPermissions(this.mActivity.get(), PermissionUtils.getExternalStoragePermission(this.mActivity.get()), "请打开文件读写权限，否则将无法使用此功能！", new PermissionResultCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean isAllGranted) {
                try {
                    // An empty url is rejected inside the callback, so the permission prompt can
                    // still appear first.
                    if(TextUtils.isEmpty(url)){
                        ToastUtils.toast("下载地址为空");
                        return;
                    }
                    String downDirPath = new File(SDCardUtils.getSDCardPathByEnvironment(), "wz/down/image/").getAbsolutePath();
                    // The image goes into wz/down/image/, named after the URL's last segment or a
                    // hash name ending in .jpg.
                    String path = downloadPath(downDirPath, url, ".jpg");

                    String locPath = path;
                    FileDownloadListener downloadListener = new FileDownloadListener() {
                        @Override
                        public void paused(FileDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void pending(FileDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void completed(FileDownloadTask task) {
                            // The downloaded file is decoded and saved again through ImageUtils;
                            // only if that works is the downloaded copy removed.
                            boolean isSaved = ImageUtils.saveFile(mActivity.get(), ImageUtils.getBitmap(task.getPath()));
                            if (isSaved) {
                                // locPath is the same path the task wrote to, so this deletes the
                                // temporary download after the save.
                                File file = new File(locPath);
                                if (file.exists()) {
                                    file.delete();
                                }
                                ToastUtils.toast("图片保存成功!");
                                // When asked, the scanner opens only if the com.tencent.mm package
                                // is installed; otherwise a toast asks the user to install it.
                                if (isOpenWx) {
                                    if (AppUtils.isInstallApp("com.tencent.mm")) {
                                        toWeChatScanDirect();
                                    } else {
                                        ToastUtils.toast("您的微信版本过低或您当前未安装微信，请安装最新版微信后再试");
                                    }
                                }
                            } else {
                                ToastUtils.toast("图片保存失败，请重试!");
                            }
                        }

                        @Override
                        public void progress(FileDownloadTask task, int soFarBytes, int totalBytes) {

                        }

                        @Override
                        public void error(FileDownloadTask task, Throwable e) {
                            ToastUtils.toast("图片保存失败，请重试!");
                        }

                        @Override
                        public void warn(FileDownloadTask task) {

                        }
                    };
                    FileDownloader.getImpl().create(url)
                            .setPath(path)
                            .setListener(downloadListener)
                            .setCallbackProgressMinInterval(500)
                            .setAutoRetryTimes(3)
                            .asInQueueTask()
                            .enqueue();
                    FileDownloader.getImpl().start(downloadListener, false);
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.toast("图片保存失败，请重试!");
                }

            }
        });
    }

    @JavascriptInterface
    public void saveVideoFileNew(final String url, final String invokeJSFunc) {
        // Same behavior as saveVideoFile with a callback name.
        saveVideoFile(url, invokeJSFunc);
    }

    @JavascriptInterface
    public void readQrImg(String base64String) {
        // Only logs the received base64 string; nothing is decoded or read.
        LogUtils.e("pgaipcjsandroid", "url--->" + base64String);
    }

    @JavascriptInterface
    public void toast(String str) {
        // Shows the page's text as a native toast.
        ToastUtils.toast(str);
    }
}
