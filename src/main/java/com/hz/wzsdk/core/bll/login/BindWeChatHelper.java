/*
 * Binds a WeChat account to the current user through UMeng. bind first checks that WeChat is
 * installed and clears any earlier UMeng WeChat authorization; wechatAuth then fetches the WeChat
 * profile with authorization required. The profile is cached in SPUtils under wx-prefixed keys,
 * mapped to the server's nickname, gender, avatar, openid and unionid fields, and sent by
 * bindWeChat. Auth errors and cancels go to onWeChatAuthFail and onWeChatAuthCancel; a missing
 * WeChat app and server or network failures go to onBindWechatFail.
 */
package com.hz.wzsdk.core.bll.login;

import android.app.Activity;
import android.text.TextUtils;

import com.hz.lib.xutil.data.SPUtils;
import com.hz.lib.xutil.resources.ResUtils;
import com.hz.sdk.core.task.TaskManager;
import com.hz.sdk.core.task.Worker;
import com.hz.sdk.core.utils.LogUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.common.hzfinal.ContentConfig;
import com.hz.wzsdk.core.R;
import com.hz.wzsdk.core.bll.MineInfoDispatcher;
import com.hz.wzsdk.core.bll.login.api.HZWzLogin;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.core.share.HZUMAuthListener;
import com.hz.wzsdk.core.share.HZUMShare;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;

import java.util.HashMap;
import java.util.Map;

public class BindWeChatHelper {

    public void bind(Activity activity, HZWzLogin.OnBindWechatListener listener) {
        // Returns before any auth step when WeChat is missing, so neither the delete nor the
        // profile fetch runs.
        if (!HZUMShare.isInstall(activity, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat())) {
            listener.onBindWechatFail(ResUtils.getString(R.string.hzwz_tips_not_wechat));
            return;
        }
        // Complete, error and cancel all move on to wechatAuth, so a failed delete never blocks
        // the bind; only onStart does nothing.
        deleteAuth(activity, new HZUMAuthListener() {
            @Override
            public void onStart(int platformType, int action) {

            }

            @Override
            public void onComplete(int platformType, int action, Map<String, String> data) {
                wechatAuth(activity, listener);
            }

            @Override
            public void onError(int platformType, int action, Throwable t) {
                wechatAuth(activity, listener);
            }

            @Override
            public void onCancel(int platformType, int action) {
                wechatAuth(activity, listener);
            }
        });
    }

    private void wechatAuth(Activity activity, HZWzLogin.OnBindWechatListener listener) {
        // The config is set on the UMShareAPI for this activity just before the fetch, with auth
        // required on getting user info, so the fetch asks for authorization instead of relying on
        // a stored one.
        UMShareConfig config = new UMShareConfig();
        config.isNeedAuthOnGetUserInfo(true);
        UMShareAPI.get(activity).setShareConfig(config);
        HZUMShare.getPlatformInfo(activity, ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(),
                new HZUMAuthListener() {
                    @Override
                    public void onStart(int platformType, int action) {
                        LogUtils.e("HZUMAuthListener,  onStart(), platformType: " + platformType + ", action: " + action);
                    }

                    @Override
                    public void onComplete(int platformType, int action, Map<String, String> data) {
                        LogUtils.e("HZUMAuthListener,  onComplete(), platformType: " + platformType + ", action: " + action);
                        // 只输出键名，授权数据中可能含有令牌
                        for (HashMap.Entry<String, String> entry : data.entrySet()) {
                            LogUtils.e("wechat", " key " + entry.getKey());
                        }
                        // Each field is cached locally under a wx-prefixed key before the server
                        // is asked, whatever its reply turns out to be. A key absent from data is
                        // stored as the null that data.get returns.
                        SPUtils.put("wxNickname", data.get("name"));
                        SPUtils.put("wxOpenid", data.get("openid"));
                        SPUtils.put("wxCity", data.get("city"));
                        SPUtils.put("wxGender", data.get("gender"));
                        SPUtils.put("wxCountry", data.get("country"));
                        SPUtils.put("wxUnionid", data.get("unionid"));
                        SPUtils.put("wxProvince", data.get("province"));
                        SPUtils.put("wxIconurl", data.get("iconurl"));

                        Map<String, Object> wxParams = new HashMap<>();
                        wxParams.put("nickname", data.get("name"));

                        // Gender stays 0 when the text is null, empty or has neither character.
                        // "男" gives 1 and "女" gives 2; text containing both ends as 2 because the
                        // second check runs last.
                        String sex = data.get("gender");
                        int gender = 0;
                        if (!TextUtils.isEmpty(sex)) {
                            if (sex.contains("男")) {
                                gender = 1;
                            }
                            if (sex.contains("女")) {
                                gender = 2;
                            }
                        }
                        wxParams.put("gender", gender);
                        wxParams.put("avatar", data.get("iconurl"));
                        wxParams.put("openid", data.get("openid"));
                        wxParams.put("unionid", data.get("unionid"));
                        // The server bind starts only after the profile has been cached and
                        // mapped; the UMeng callback itself sends nothing else.
                        bindWeChat(wxParams, listener);
                    }

                    @Override
                    public void onError(int platformType, int action, Throwable t) {
                        LogUtils.e("HZUMAuthListener,  onError(), platformType: " + platformType + ", action: " + action, t);
                        // Errors and cancels here are reported through the auth callbacks, not the
                        // bind ones, and no server request is made.
                        listener.onWeChatAuthFail(ResUtils.getString(R.string.hzwz_tips_auth_failed));
                    }

                    @Override
                    public void onCancel(int platformType, int action) {
                        LogUtils.e("HZUMAuthListener,  onCancel(), platformType: " + platformType + ", action: " + action);
                        listener.onWeChatAuthCancel();
                    }
                });
    }

    // 绑定微信
    private void bindWeChat(Map<String, Object> wxParams, HZWzLogin.OnBindWechatListener listener) {
        // Sends the mapped profile as a single task; success depends on getError() in the server
        // reply, and transport failures arrive in onFail.
        TaskManager.getInstance().executeSingleTask(new Worker() {
            @Override
            public void work(Object... params) {
                HttpClient.INSTANCE.execute(
                        HttpClient.INSTANCE.getService(CoreService.class).bindWechat(HttpParamsUtil.getHttpParams(wxParams)),
                        new CommonObserver<ResultBean>() {
                            @Override
                            public void onFail(String errorMsg) {
                                super.onFail(errorMsg);
                                listener.onBindWechatFail(errorMsg);
                            }

                            @Override
                            public void onSuccess(ResultBean value) {
                                super.onSuccess(value);
                                if (!value.getError()) {
                                    // The user info refresh is started before the listener is told
                                    // of success. A server-side error skips both and passes the
                                    // server message instead.
                                    MineInfoDispatcher.getInstance().updateAndDispatchMineInfo();
                                    listener.onBindWechatSuccess();
                                } else {
                                    listener.onBindWechatFail(value.getMsg());
                                }
                            }
                        }
                );
            }
        });
    }

    /**
     * 删除UMeng第三方授权
     */
    private void deleteAuth(Activity activity, HZUMAuthListener authListener) {
        HZUMShare.deleteOauth(activity,
                ContentConfig.mBaseFinalBean.getShareMediaType().getShare_media_type_wechat(),
                authListener);
    }
}
