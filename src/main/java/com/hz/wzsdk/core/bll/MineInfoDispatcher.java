/*
 * Keeps the current user's profile (MineInfo) in one process-wide instance, restores it from
 * shared preferences when the instance is built, and refreshes it from the getUserInfo endpoint. A
 * refresh runs on the task pool. A non-error, mappable response goes through dispatchMineInfo,
 * which caches and persists the profile as JSON, pushes login, auth and member-id state to other
 * components, posts the profile on AppEventBus and triggers an IM login check. Callers can read
 * the cached copy, ask with a callback that fetches only when nothing is cached, or force a
 * refresh.
 */
package com.hz.wzsdk.core.bll;

import android.text.TextUtils;

import com.bytedance.sdk.commonsdk.biz.proguard.eventbus.AppEventBus;
import com.hz.lib.xutil.XUtil;
import com.hz.lib.xutil.data.SPUtils;
import com.hz.sdk.core.api.HZParameter;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.utils.GsonUtils;
import com.hz.wzsdk.core.api.DataApi;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.MineInfo;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.tencent.bugly.library.Bugly;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.Disposable;

public class MineInfoDispatcher {
    /**
     * Shared-preferences key where dispatchMineInfo writes the profile as JSON and the constructor
     * reads it back.
     */
    private static final String SP_USER_INFO = "sp_user_info";

    private  MineInfo mMineInfo;//用户信息

    /**
     * Set after the first dispatch, so the crash-reporting and analytics user ids are written once
     * per instance; a later dispatch with a different devId does not update them.
     */
    private  boolean hasSetUserId=false;//友盟

    /**
     * onDispatched gets the profile; onDispatchFailed gets the server message, a fixed text when
     * the payload cannot be mapped, or the network error text.
     */
    public interface OnDispatchCallback {
        void onDispatched(MineInfo info);

        void onDispatchFailed(String message);
    }

    public static boolean isReport=false;

    private MineInfoDispatcher() {
        // A missing or empty entry leaves mMineInfo null, and unparsable JSON is logged and also
        // leaves it null, so the first getMinInfo(callback) then goes to the network.
        String string = SPUtils.getString(SP_USER_INFO, "");
        if(!TextUtils.isEmpty(string)){
            try{
                mMineInfo = GsonUtils.fromJson(string, MineInfo.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * The holder's static field is built only when getInstance first touches this class, so
     * construction and the preferences read happen lazily, and JVM class initialisation runs them
     * once even under concurrent first calls.
     */
    public static class SingletionInternalClassHolder {
        private static final MineInfoDispatcher instance = new MineInfoDispatcher();

        private SingletionInternalClassHolder() {}
    }

    public static MineInfoDispatcher getInstance() {
        return MineInfoDispatcher.SingletionInternalClassHolder.instance;
    }

    /**
     * With a cached profile the callback runs at once on the caller's thread and no request is
     * made; otherwise the result arrives later through updateAndDispatchMineInfo.
     */
    public void getMinInfo(OnDispatchCallback callback) {
        if (mMineInfo != null) {
            if (callback != null) callback.onDispatched(mMineInfo);
            return;
        }
        updateAndDispatchMineInfo(callback);
    }

    /**
     * Returns null until a profile has been restored at construction or dispatched.
     */
    public MineInfo getMinInfo() {
        return mMineInfo;
    }

    public void updateAndDispatchMineInfo() {
        updateAndDispatchMineInfo(null);
    }

    /**
     * The request runs on the thread pool. The callback is told of server errors, unparsable
     * data and network failures.
     */
    public void updateAndDispatchMineInfo(OnDispatchCallback callback) {
        // The observer is built on the calling thread and captured by the worker below; only the
        // non-error, mappable branch changes any state.
        CommonObserver<ResultBean> observer = new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean resultBean) {
                super.onSuccess(resultBean);
                if (resultBean.getError()) {
                    if (callback != null) {
                        callback.onDispatchFailed(resultBean.getMsg());
                    }
                } else {
                    MineInfo javaBean = resultBean.getJavaBean(MineInfo.class);
                    if (javaBean == null) {
                        if (callback != null) {
                            callback.onDispatchFailed("数据异常");
                        }
                    } else {
                        HZParameter.setMemberId(javaBean.getMemberId());

                        // Risk binding is skipped for an empty member id, for the literal "0", and
                        // when JwRiskManager reports that its initialisation did not succeed; for
                        // example, memberId "0" still reaches HZParameter but is never bound.
                        if(!TextUtils.isEmpty(javaBean.getMemberId()) && !"0".equals(javaBean.getMemberId())){
                            if (JwRiskManager.getInstance().isYdInitSuccess()) {//御盾初始化成功
                                JwRiskManager.getInstance().bindYdVip(javaBean.getMemberId(), javaBean.getUnionId());
                            }
                        }

                        // Dispatch runs before the callback, so onDispatched observers already see
                        // the new profile through getMinInfo().
                        dispatchMineInfo(javaBean);
                        if (callback != null) {
                            callback.onDispatched(javaBean);
                        }
                    }
                }
            }

            @Override
            public void onFail(String errorMessage) {
                super.onFail(errorMessage);
                if (callback != null) {
                    callback.onDispatchFailed(errorMessage);
                }
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
            }
        };
        TaskManager.getInstance().runOnThreadPool(new Worker() {
            @Override
            public void work(Object... params) {
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(CoreService.class).getUserInfo(HttpParamsUtil.getHttpParams(null)),
                        observer);
            }
        });
    }

    public void dispatchMineInfo(MineInfo info) {
        if (info == null) return;
        // Computed before mMineInfo is replaced: true only when a previous profile exists and its
        // wxBind differs from the new one, e.g. cached 0 and new 1 gives true; with nothing cached
        // it is false.
        boolean oldBoundWechat = mMineInfo != null && mMineInfo.getWxBind() != info.getWxBind();
        mMineInfo = info;
        //存储用户信息
        SPUtils.putString(SP_USER_INFO, GsonUtils.toJson(info));
        QuickManager.setUserID(info.getDevId());
        QuickManager.setMineInfo(info);
        // Logged in means a non-empty mobile; auth means wxBind is exactly 1, so any other value
        // counts as unbound.
        HZWzLogin.setLogin(!TextUtils.isEmpty(info.getMobile()));
        HZWzLogin.setAuth(info.getWxBind() == 1);
        HZParameter.setMemberId(info.getMemberId());
        AppEventBus.getInstance().post(info);
//用户信息的缓存
        SPUtils.put("wxIconurl", info.getAvatar());
        if (!hasSetUserId) {
            Bugly.updateUserId(XUtil.getContext(), info.getDevId());
            Bugly.updateUniqueId(XUtil.getContext(), info.getDevId());
            MobclickAgent.onProfileSignIn(info.getDevId());
            hasSetUserId = true;
        }
        // The bind report goes out on every dispatch with wxBind 1, not only on a change;
        // oldBoundWechat carries whether the value just changed.
        if (info.getWxBind() == 1) {
            DataApi.getInstance().reportBind(1, info.getUnionId(), oldBoundWechat);
        }

        IMManager.getInstance().checkLoginIM();
    }

    /**
     * Re-broadcasts the cached profile without fetching or persisting; it reads mMineInfo
     * directly, so a profile must already be cached.
     */
    public void dispatchMineInfo() {
        HZWzLogin.setLogin(!TextUtils.isEmpty(mMineInfo.getMobile()));
        HZWzLogin.setAuth(mMineInfo.getWxBind() == 1);
        AppEventBus.getInstance().post(mMineInfo);
    }
}
