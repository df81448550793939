/*
 * Fetches customer-service contact settings from the server, caches them by type, and uses them to
 * send the user to a WeChat customer page, an in-app IM group, a QR-code group dialog or a group
 * URL. The serviceBeans map is the shared state. init() prefetches type 6 with no callback and
 * keeps retrying after network failures. The callback form of pullCustomerConfig answers from the
 * cache when it can, and otherwise fetches and caches on a background task. showJoinWxGroupDialog
 * picks one of three routes: the IM route (login, then bindPhone, then joinGroupStudy) or the
 * plain QR dialog.
 */
package com.hz.wzsdk.core.bll;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.utils.ActivityLifecycleUtils;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.umeng.UmengInit;
import com.hz.wzsdk.common.utils.RxTimerUtils;
import com.hz.wzsdk.common.widget.dialogs.CustomProgressDialog;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.ad.WzAdInfo;
import com.hz.wzsdk.core.bll.dialog.DialogQueueManager;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.putStat.DelayPutStatHelper;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.config.ContactServiceBean;
import com.hz.wzsdk.core.entity.im.IMJoinGroupStudyBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.ui.dialog.CommonDialog;
import com.hz.wzsdk.core.ui.dialog.CommonOneBtnDialog;
import com.hz.wzsdk.core.ui.dialog.JoinWxGroupDialog;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class CustomServiceManager {

    /**
     * Cache keyed by config type. An entry is written only when the response is not an error and
     * parses to a non-null bean. Nothing here clears or replaces it, so the first good answer for
     * a type stays for the life of the process. Writes happen in network observers, while reads
     * happen on caller threads.
     */
    private HashMap<Integer, ContactServiceBean> serviceBeans = new HashMap<>();
    private static String TAG = "CustomServiceManager";
    /**
     * Success receives either the cached bean or a freshly parsed one. Failure receives the
     * server's message, the observer's failure text, or the fixed "in development" text when
     * parsing yields null.
     */
    public interface CustomServiceCallback{
        void getConfigSuccess(ContactServiceBean serviceBean);
        void getConfigFail(String msg);
    }
    /**
     * Holder idiom: the single instance is created when getInstance first touches this class.
     */
    public static class InstanceClassHolder {
        private final static CustomServiceManager instance = new CustomServiceManager();

        private InstanceClassHolder() {
        }
    }

    public static CustomServiceManager getInstance() {
        return InstanceClassHolder.instance;
    }

    private CustomServiceManager() {
    }

    /**
     * Prefetches type 6, the type that pullCustomerConfig(Context, ...) opens directly as a WeChat
     * customer URL, so that a later lookup can be answered from the cache.
     */
    public synchronized void init() {
        pullCustomerConfig(6);
    }


    /**
     * 显示微信提示群框
     *
     * @param imageUrl 图片链接
     */
    public void showJoinWxGroupDialog(String imageUrl, Context context) {
        // Defaults to type 0 and groupType 1. type reaches joinGroupStudy, where 1 selects the
        // "JW_IM_MESSAGE" fallback.
        showJoinWxGroupDialog(imageUrl, context,0,1);
    }

    /**
     * If the IM entrance is hidden, only the QR dialog is shown. If it is shown and the user is
     * not logged in, a login prompt appears first and its button leads to bindPhone. If the user
     * is logged in, the method goes straight to joinGroupStudy. context is cast to Activity, so it
     * must be one.
     */
    public void showJoinWxGroupDialog(String imageUrl, Context context, int type,int groupType){
        if (IMManager.getInstance().isShowMessageEntrance()){
            //IM版本 弹框 登录 进入
            if (!HZWzLogin.isLogin()){
                CommonOneBtnDialog dialog = new CommonOneBtnDialog((Activity) context,"登录提醒","登陆会员后才能够使用聊天功能",0,"登录会员",R.drawable.ic_dev_sim_remind);
                dialog.setClickCallback(new CommonOneBtnDialog.ClickCallback() {
                    @Override
                    public void onClickBtn() {
                        dialog.dismiss();
                        bindPhone(context,imageUrl,type,groupType);
                    }
                });
                dialog.show();
            }else{
                joinGroupStudy(context,imageUrl,type,groupType);
            }
        }else{
            showJoinWxGroupDialog(context,imageUrl);
        }
    }

    /**
     * Only onSuccess continues, into joinGroupStudy. A failed bind and the video callbacks do
     * nothing, so that route ends with no further UI.
     */
    private void bindPhone(Context context,String imageUrl,int type,int groupType) {
        QuickManager.INSTANCE.startWithAndroid(context, "OPERATE_BIND_PHONE", "", new QuickManager.OnQuicklistener() {
            @Override
            public void onSuccess(String modOpt) {
                joinGroupStudy(context,imageUrl,type,groupType);
            }

            @Override
            public void onFail(String modOpt, String msg) {

            }

            @Override
            public void onRewardVideoShown(WzAdInfo wzAdInfo) {

            }

            @Override
            public void onVideoClose(boolean isReward) {

            }

            @Override
            public void onVideoPlayComplete() {

            }
        });
    }

    /**
     * 点击跳转微信客服
     */
    public void jumpToWxCustomer() {
        // The stat is recorded before the config lookup, so it counts every tap even when no URL
        // is available.
        DelayPutStatHelper.get().putStat(DelayPutStatHelper.DelayPutStatMnum.Group_EnterCustomerService.key,DelayPutStatHelper.DelayPutStatMnum.Group_EnterCustomerService.loc,true);
        // Served from the cache when type 6 was already fetched. An empty URL and a fetch failure
        // both end in the same toast.
        pullCustomerConfig(6, new CustomServiceManager.CustomServiceCallback() {
            @Override
            public void getConfigSuccess(ContactServiceBean serviceBean) {
                if(serviceBean!=null && !TextUtils.isEmpty(serviceBean.getUrl())){
                    startWxCustomer(serviceBean.getUrl());
                }else{
                    ToastUtils.toast("此功能研发中，尽请期待");
                }
            }

            @Override
            public void getConfigFail(String msg) {
                ToastUtils.toast("此功能研发中，尽请期待");
            }
        });

    }

    /**
     * 微信客服
     *
     * @param openUrl
     */
    public void startWxCustomer(String openUrl) {
        // The app id from the analytics config is used to create the WeChat API object, which then
        // reports the installed WeChat's supported API level.
        String id = UmengInit.getUmConfig().wechat.appId;
        // 判断微信版本是否兼容
        int wxSdkVersion = WXAPIFactory.createWXAPI(XUtil.getContext(), id).getWXAppSupportAPI();
        // Below this supported-API threshold, no launch is tried. The user gets one toast if the
        // WeChat package is installed and another if it is not.
        if (wxSdkVersion >= 671090490) {
            try {
                // The URL is parsed as an intent: URI. Clearing the component makes the system
                // resolve the intent by its data and categories instead of any class named in the
                // URI. Any exception, such as a bad URI, no handling activity or no top activity,
                // is swallowed without a message.
                Intent intent = Intent.parseUri(openUrl, Intent.URI_INTENT_SCHEME);
                intent.addCategory("android.intent.category.BROWSABLE");
                intent.setComponent(null);
                Activity activity = ActivityLifecycleUtils.getInstance().getTopActivity();
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            if (AppUtils.isInstallApp("com.tencent.mm")) {
                ToastUtils.toast("当前微信版本过低，请更新微信版本!");
            } else {
                ToastUtils.toast("请安装微信!");
            }
        }
    }

    /**
     * Returns null until a fetch for this type has succeeded.
     */
    public ContactServiceBean getServiceBean(int type) {
        return serviceBeans.get(type);
    }

    public void pullCustomerConfig(Context context, int type) {
        pullCustomerConfig(context, type, 0, 1);
    }

    /**
     * Type 6 opens its URL through startWxCustomer. Any other type with entranceType 1 shows the
     * QR image in the group dialog, and all other types pass the URL to the "JOIN_QQ_GROUP" quick
     * action. A null bean does nothing, and a failure shows its message as a toast.
     */
    public void pullCustomerConfig(Context context, int type, int startType, int groupType) {
        getInstance().pullCustomerConfig(type, new CustomServiceManager.CustomServiceCallback() {
            @Override
            public void getConfigSuccess(ContactServiceBean serviceBean) {
                if (serviceBean != null) {
                    if (type == 6) {
                        getInstance().startWxCustomer(serviceBean.getUrl());
                    } else {
                        if (serviceBean.getEntranceType() == 1) {
                            //二维码
                            showJoinWxGroupDialog(serviceBean.getQrCode(), context,startType,groupType);
                        } else {
                            //跳转Url
                            QuickManager.INSTANCE.startWithAndroid(context, "JOIN_QQ_GROUP", serviceBean.getUrl());
                        }
                    }
                }
            }

            @Override
            public void getConfigFail(String msg) {
                ToastUtils.toast(msg);
            }
        });
    }

    /**
     * On a cache hit the callback runs at once on the caller's thread, and any Throwable it throws
     * is printed. On a miss, the request runs inside a TaskManager single task and the callback
     * fires from the HTTP observer. Two misses for the same type both send requests, and the later
     * success overwrites the cached entry.
     */
    public void pullCustomerConfig(int type, CustomServiceManager.CustomServiceCallback callback) {
        if (serviceBeans.get(type) != null) {
            try {
                if (callback != null) {
                    callback.getConfigSuccess(serviceBeans.get(type));
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return;
        }

        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                LogUtils.e(TAG, "拉取客服配置 ----  " + type);
                Map<String, Object> map = new HashMap<>();
                map.put("type", type);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                                .customerCfg(HttpParamsUtil.getHttpParams(map)),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                if (callback != null) {
                                    callback.getConfigFail(message);
                                }
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                // There are three outcomes. A parsed bean is cached and then
                                // delivered. A null bean gets the fixed "in development" message.
                                // An error response forwards the server's message.
                                if (!response.getError()) {
                                    ContactServiceBean serviceBean = response.getJavaBean(ContactServiceBean.class);
                                    if (serviceBean != null) {
                                        // The bean is cached before the callback runs, so code
                                        // inside the callback already sees it through
                                        // getServiceBean.
                                        serviceBeans.put(type, serviceBean);
                                        if (callback != null) {
                                            try {
                                                callback.getConfigSuccess(serviceBean);
                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        if (callback != null) {
                                            callback.getConfigFail("此功能研发中，尽请期待");
                                        }
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.getConfigFail(response.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }
                        });
            }
        });
    }

    /**
     * Prefetch form with no callback. Only a network failure (onFail) schedules a retry. An error
     * response or a null bean is dropped, with no cache entry and no retry.
     */
    private void pullCustomerConfig(int type) {
        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                LogUtils.e(TAG, "拉取客服配置 ----  " + type);
                Map<String, Object> map = new HashMap<>();
                map.put("type", type);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                                .customerCfg(HttpParamsUtil.getHttpParams(map)),
                        new CommonObserver<ResultBean>() {

                            @Override
                            public void onFail(String message) {
                                super.onFail(message);
                                requestFail(type);
                            }

                            @Override
                            public void onSuccess(ResultBean response) {
                                super.onSuccess(response);
                                if (!response.getError()) {
                                    ContactServiceBean serviceBean = response.getJavaBean(ContactServiceBean.class);
                                    if (serviceBean != null) {
                                        serviceBeans.put(type, serviceBean);
                                    }
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                super.onSubscribe(d);
                            }
                        });
            }
        });
    }

    /**
     * A progress dialog stays up until the request returns. A network failure falls back to the QR
     * dialog. A group id opens the IM group if IM is logged in, and otherwise shows the QR dialog.
     * With no group id, type 1 opens "JW_IM_MESSAGE" and any other type queues an error dialog. An
     * error response only closes the progress dialog.
     */
    private void joinGroupStudy(Context context,String imagePath,int type,int groupType){
        CustomProgressDialog.show(context);
        TaskManager.getInstance().executeSingleTask(new Runnable() {
            @Override
            public void run() {
                Map<String,Object> params = new HashMap<>();
                params.put("groupType",groupType);
                HttpClient.INSTANCE.execute(HttpClient.INSTANCE.getService(CoreService.class)
                        .joinGroupStudy(HttpParamsUtil.getHttpParams(params)), new CommonObserver<ResultBean>() {
                    @Override
                    public void onFail(String message) {
                        super.onFail(message);
                        // The progress dialog is closed before the fallback dialog appears, so the
                        // two are never shown together.
                        CustomProgressDialog.disMissYetDialog();
                        showJoinWxGroupDialog(context,imagePath);
                    }

                    @Override
                    public void onSuccess(ResultBean response) {
                        super.onSuccess(response);
                        CustomProgressDialog.disMissYetDialog();
                        if (!response.getError()){
                            IMJoinGroupStudyBean bean = response.getJavaBean(IMJoinGroupStudyBean.class);
                            if (bean!=null&&!TextUtils.isEmpty(bean.getGroupId())){
                                if (IMManager.getInstance().isLoginIM()){
                                    IMManager.getInstance().startGroup((Activity) context,bean.getGroupId());
                                }else{
                                    showJoinWxGroupDialog(context,imagePath);
                                }
                            }else{
                                if (type==1){
                                    QuickManager.INSTANCE.startWithAndroid(context,"JW_IM_MESSAGE");
                                }else{
                                    CommonDialog commonDialog = new CommonDialog((Activity) context,"错误提示","暂未加入平台群","如有疑问，请联系",R.drawable.ic_dev_sim_remind);
                                    DialogQueueManager.INSTANCE.addTask((Activity) context,commonDialog);
                                }
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                    }
                });
            }
        });
    }

    /**
     * context is cast to Activity, so callers must pass an Activity.
     */
    private void showJoinWxGroupDialog(Context context,String imagePath) {
        JoinWxGroupDialog dialog = new JoinWxGroupDialog((Activity) context);
        dialog.setmImagePath(imagePath);
        dialog.show();
    }

    /**
     * Waits 30 * 1000 through RxTimerUtils.timer, then re-runs the prefetch. Each further network
     * failure schedules another retry, with no limit on attempts.
     */
    private void requestFail(int type) {
        RxTimerUtils.get().timer(30 * 1000, new RxTimerUtils.OnRxTimer() {
            @Override
            public void doNext(long number) {
                pullCustomerConfig(type);
            }

            @Override
            public void onComplete() {

            }
        });
    }



}
