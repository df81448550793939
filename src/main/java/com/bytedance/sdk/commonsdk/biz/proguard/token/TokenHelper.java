/*
 * Holds the process-wide login token and user profile, loading them from the "DJXSdk-token"
 * preference store and refreshing them through TokenApi.register. init uses the stored token, its
 * expiry, the minimum-interval margin, the stored did and several flags to decide whether to
 * report success at once or call update. update sends the register request; on success saveToken
 * persists everything, DidBindHelper may be asked to bind, and notifyResult delivers the outcome
 * to the queued listeners and then clears them. A failure with code 5 retries once, and code 11
 * stops sending the sdk did and retries through retryByDid.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.commonsdk.api.model.CommonUser;
import com.bytedance.sdk.commonsdk.api.utils.AppLogDidUtils;
import com.bytedance.sdk.commonsdk.api.utils.LGBase;
import com.bytedance.sdk.commonsdk.api.utils.SimpleSPUtils;
import com.bytedance.sdk.djx.net.ICommonApiCallback;
import com.bytedance.sdk.djx.net.api.TokenApi;
import com.bytedance.sdk.djx.net.api.TokenApiConfig;
import com.bytedance.sdk.djx.net.api.TokenRsp;
import com.bytedance.sdk.djx.net.token.OnTokenResultListener;
import com.bytedance.sdk.djx.net.token.Token;
import com.bytedance.sdk.djx.net.token.TokenApiRegisterCallback;
import com.bytedance.sdk.djx.net.utils.StartError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenHelper {
    static volatile TokenHelper instance;

    private final ArrayList<OnTokenResultListener> listeners = new ArrayList<>();
    /**
     * Set to true on the first successful register; nothing in this class resets it.
     */
    public static final AtomicBoolean tokenSuccess = new AtomicBoolean(false);

    // token timeout
    public long tokenExpireTime;
    // minimum remaining validity before the token is refreshed
    private long tokenMinInterval = 7 * 24 * 60 * 60 * 1000;
    private String token;

    private String userId;
    private int userType;
    private boolean recommendSwitch = true;
    /**
     * Set while a register request is pending; notifyResult clears it, and so does init's branch
     * for a valid local token.
     */
    private boolean requesting = false;
    private boolean syncHistory = false;

    /**
     * Set true by saveToken and persisted as "has_bind"; isTokenOld returns its negation.
     */
    private boolean hasBind = false;
    private boolean needBindUserRight = false;

    private String ouid;
    private String loginType;

    private final SimpleSPUtils spUtils;
    private int retryCount = 0;
    /**
     * When set, update sends config.localDid as sdk_did; an error with code 11 clears it.
     */
    private boolean sendSdkDid = false;
    /**
     * Marks that a code 11 failure occurred; the next successful register turns it into the
     * persisted degrade flag.
     */
    private boolean didDegraded = false;
    private boolean degrade = false;


    /**
     * Double-checked on the volatile field so concurrent callers share one instance; the public
     * constructor can still create separate instances.
     */
    public static TokenHelper getInstance() {
        if (instance == null) {
            synchronized (TokenHelper.class) {
                if (instance == null) {
                    instance = new TokenHelper();
                }
            }
        }
        return instance;
    }

    public TokenHelper() {
        spUtils = SimpleSPUtils.getInstance("DJXSdk-token");
    }

    public void init(@NonNull TokenApiConfig config, @NonNull TokenApiRegisterCallback callback,
                     OnTokenResultListener listener) {
        // The listener is queued before anything else and is called by the next notifyResult,
        // which then empties the list.
        listeners.add(listener);
        retryCount = 0;

        String token = spUtils.getString("tk", null);
        long tokenMin = spUtils.getLong("ti_min", 0);
        long tokenExpire = spUtils.getLong("ti", 0);
        userId = spUtils.getString("uid");
        userType = spUtils.getInt("ut");
        ouid = spUtils.getString("ouid");
        loginType = spUtils.getString("lt");
        recommendSwitch = spUtils.getBoolean("rs", true);
        hasBind = spUtils.getBoolean("has_bind", false);
        degrade = spUtils.getBoolean("degrade",false);
        String did = spUtils.getString("did");

        // A stored ti_min of 0 or less keeps the default of seven days in milliseconds
        // (604800000).
        if (tokenMin > 0) {
            tokenMinInterval = tokenMin;
        }

        // A token that has not expired is restored into memory even inside the refresh margin, so
        // getToken can serve it while update runs.
        if (!TextUtils.isEmpty(token)
                && tokenExpire >= System.currentTimeMillis()) {
            this.token = token;
            this.tokenExpireTime = tokenExpire;
        }

        // 本地token存在而且没有过期，直接使用
        if (!TextUtils.isEmpty(token)
                && tokenExpire - tokenMinInterval > System.currentTimeMillis() ){
            // Reached only when the token stays valid for more than tokenMinInterval past now:
            // with the default seven-day margin, a token expiring in ten days comes here and one
            // expiring in three days goes to update. A null did, or one starting with ouid_ or
            // uuid_, only sets requesting and returns without a request or notification.
            if (did == null || did.startsWith("ouid_") || did.startsWith("uuid_")) {
                requesting = true;
            } else {
                LGBase.d("BaseTokenHelper", "token success from local");
                requesting = false;

                if (!isMediaLogin() && isDidSupported() && !degrade) {
                    requesting = true;
                    sendSdkDid = true;
                    update(config, callback);
                } else {
                    // An unbound, non-media token triggers an update with need_bind_user_right;
                    // otherwise listeners get success immediately.
                    if (!hasBind && !isMediaLogin()) {
                        requesting = true;
                        needBindUserRight = true;
                        update(config, callback);
                    } else {
                        notifyResult(true, null);
                    }
                }
            }
            return;
        }

        // Reached when there is no token, the token has expired, or it is inside the refresh
        // margin.
        requesting = true;
        update(config, callback);
    }

    public void setRecommendSwitch(boolean rs) {
        recommendSwitch = rs;
        spUtils.put("rs", rs);
    }

    /**
     * Falls back to the stored "tk" when the in-memory token is empty; unlike init, it does not
     * check expiry.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = spUtils.getString("tk", null);
        }
        return token;
    }

    /**
     * The expire value is in seconds: 3600 sets tokenExpireTime one hour from now in milliseconds.
     * A positive min from the server replaces the refresh margin, and the stored did comes from
     * the response, so init checks its prefixes later.
     */
    public void saveToken(TokenRsp tokenRsp) {
        if (tokenRsp == null) {
            return;
        }

        Token dr = tokenRsp.getData();
        token = dr.getToken();
        tokenExpireTime = System.currentTimeMillis() + (dr.getExpire() * 1000L);
        userId = dr.getUserConfig().getUserId();
        userType = dr.getUserConfig().getUserType();
        ouid = dr.getUserConfig().getUserOUID();
        loginType = dr.getUserConfig().getLoginType();
        recommendSwitch = dr.getUserConfig().getRecommendSwitch();
        needBindUserRight = false;
        hasBind = true;

        if (dr.getMin() > 0) {
            tokenMinInterval = dr.getMin();
        }
        spUtils.put("tk", token);
        spUtils.put("ti", tokenExpireTime);
        spUtils.put("ti_min", tokenMinInterval);
        spUtils.put("uid", userId);
        spUtils.put("ut", userType);
        spUtils.put("ouid", ouid);
        spUtils.put("lt", loginType);
        spUtils.put("did", tokenRsp.getDid());
        spUtils.put("rs", recommendSwitch);
        spUtils.put("has_bind", hasBind);
    }

    /**
     * With a did present this just calls update again; without one, it fails if AppLogDidUtils has
     * already reported a result, and otherwise asks the callback to add an event-bus listener.
     */
    private void retryByDid(@NonNull TokenApiConfig config, TokenApiRegisterCallback callback) {
        LGBase.d("BaseTokenHelper", "retryByErrCode11");
        if (TextUtils.isEmpty(config.did)) {
            AppLogDidUtils logDidUtils = AppLogDidUtils.getInstance(config.devInfoAppid);
            if (logDidUtils != null && logDidUtils.hasCallbackResult) {
                LGBase.d("BaseTokenHelper", "retryByErrCode11: did is null");
                notifyResult(false, CommonError.build(StartError.code("生成did失败，请检查网络，并提供抓包信息给技术支持"),
                        "生成did失败，请检查网络，并提供抓包信息给技术支持"));
            } else {
                LGBase.d("BaseTokenHelper", "retryByErrCode11: wait did");
                if (callback != null) {
                    callback.eventBusAddListener();
                }
            }
        } else {
            LGBase.d("BaseTokenHelper", "retryByErrCode11: update");
            update(config, callback);
        }
    }

    /**
     * Each queued listener hears at most one result, because the list is emptied after every call.
     */
    private void notifyResult(boolean success, @Nullable CommonError error) {
        requesting = false;
        for (OnTokenResultListener lis : listeners) {
            lis.onTokenResult(success, error);
        }
        listeners.clear();
    }

    /**
     * Adds ouid_params when openUserId is non-empty, need_bind_user_right while a bind is pending,
     * and sdk_did while sendSdkDid is set.
     */
    public void update(String openUserId, @NonNull TokenApiConfig config, boolean check,
                       TokenApiRegisterCallback callback) {
        Map<String, String> token_params = new HashMap<>();
        if (!TextUtils.isEmpty(openUserId)) {
            token_params.put("ouid_params", openUserId);
        }

        if (needBindUserRight) {
            token_params.put("need_bind_user_right", "true");
        }

        if (sendSdkDid) {
            token_params.put("sdk_did", config.localDid);
        }

        TokenApi.register(token_params, config, new ICommonApiCallback<TokenRsp>() {
            @Override
            public void onApiSuccess(TokenRsp data) {
                LGBase.d("BaseTokenHelper", "token success from server");
                // saveToken runs first, so listeners and callbacks see the new token and hasBind
                // already set.
                saveToken(data);
                syncHistory = data.getData().isSyncHistory();
                tokenSuccess.set(true);
                if (didDegraded) {
                    didDegraded = false;
                    degrade = true;
                    spUtils.put("degrade", true);
                }
                // Runs after saveToken has set the token and hasBind, which bindDid needs before
                // it will post.
                if (!isDidSupported()) {
                    DidBindHelper.getInstance(config.devInfoAppid, config.bindDidSpName).bindDid(config);
                }
                notifyResult(true, data.toDJXError());
                CommonUser commonUser = new CommonUser();
                commonUser.userId = userId;
                commonUser.ouid = ouid;
                commonUser.loginType = loginType;
                if (callback != null) {
                    callback.onApiSuccess(data, commonUser, check);
                }
            }

            @Override
            public void onApiFailure(@NonNull CommonError e, @Nullable TokenRsp data) {
                LGBase.d("BaseTokenHelper", "token failure: " + e);

                // retryCount is reset only in init, so a second code 5 after one retry falls
                // through to a failure notification.
                if (e.code == 5) {
                    if (retryCount < 1) {
                        retryCount++;
                        update(config, callback);
                        return;
                    }
                } else if (e.code == 11) {
                    if (callback != null) {
                        callback.onApiFailureWhenDidDegrade(e, data);
                    }
                    sendSdkDid = false;
                    didDegraded = true;
                    retryByDid(config, callback);
                    return;
                }

                notifyResult(false, e);
                if (callback != null) {
                    callback.onApiFailure(e, data, check);
                }
            }
        });
    }

    /**
     * Unlike retryByDid, an empty did fails at once instead of waiting for one.
     */
    public void fetchToken(@NonNull TokenApiConfig config, TokenApiRegisterCallback callback) {
        if (TextUtils.isEmpty(config.did)) {
            notifyResult(false, CommonError.build(StartError.code("生成did失败，请检查网络，并提供抓包信息给技术支持"),
                    "生成did失败，请检查网络，并提供抓包信息给技术支持"));
        } else {
            update(config, callback);
        }
    }

    public void update(@NonNull TokenApiConfig config, TokenApiRegisterCallback callback) {
        update(null, config, true, callback);
    }

    public String getUserId() {
        return userId;
    }

    /**
     * For example, userType 2 and userId "abc" give "2_abc"; a null userId gives "2_null".
     */
    public String getUserKey() {
        return String.format(Locale.getDefault(), "%s_%s", userType, userId);
    }

    public boolean isRecommendSwitch() {
        return recommendSwitch;
    }

    private boolean isDidSupported() {
        return false;
    }

    public boolean isSyncHistory() {
        return syncHistory;
    }

    public int getUserType() {
        return userType;
    }

    /**
     * Requires both a non-empty ouid and a loginType of exactly "media".
     */
    public boolean isMediaLogin() {
        return !TextUtils.isEmpty(ouid) && "media".equals(loginType);
    }

    public boolean isTokenOld() {
        return !hasBind;
    }

    public boolean isRequesting() {
        return requesting;
    }
}
