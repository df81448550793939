/*
 * Binds the app's did to the logged-in user with a POST request, and stores the last did bound
 * successfully in a named preference store so the same did is not sent again. getInstance keeps
 * one helper per app id, and each helper reads the stored did once when it is built. bindDid
 * checks TokenHelper's login and token state and the config's did before posting. It writes
 * config.did back to the store only when the network callback reports success.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.api.utils.LGBase;
import com.bytedance.sdk.commonsdk.api.utils.SimpleSPUtils;
import com.bytedance.sdk.djx.net.api.TokenApiConfig;
import com.bytedance.sdk.djx.net.cb.NetCallback;
import com.bytedance.sdk.djx.net.req.NetBuilder;
import com.bytedance.sdk.djx.net.req.NetResponse;
import com.bytedance.sdk.djx.net.req.k.OkPostBuilder;

import java.util.HashMap;
import java.util.Map;

public final class DidBindHelper {

    /**
     * Keyed by app id; the first call for an id fixes which preference-store name its helper uses,
     * and names passed later for the same id are ignored.
     */
    private static final HashMap<String, DidBindHelper> instances = new HashMap<>();
    private final String did;
    private final SimpleSPUtils spUtils;

    /**
     * Both arguments must be non-empty or a RuntimeException is thrown before any lookup; the
     * check, lock, recheck sequence creates at most one helper per app id under the class lock.
     */
    public static DidBindHelper getInstance(String sAppId, String bindDidSpName) {
        if (TextUtils.isEmpty(sAppId)) {
            throw new RuntimeException("DevInfo.sAppId isEmpty, 请确保 initParamsTask 在 initApplog 之前执行");
        }
        if (TextUtils.isEmpty(bindDidSpName)) {
            throw new RuntimeException("bindDidSpName is null");
        }

        if (!instances.containsKey(sAppId)) {
            synchronized (DidBindHelper.class) {
                if (!instances.containsKey(sAppId)) {
                    instances.put(sAppId, new DidBindHelper(bindDidSpName));
                }
            }
        }
        return instances.get(sAppId);
    }

    private DidBindHelper(@NonNull String bindDidSpName) {
        spUtils = SimpleSPUtils.getInstance(bindDidSpName);
        // Loaded once here; later writes made in onNetSuccess go to the store but do not update
        // this field, so the duplicate check in bindDid compares against the value read at
        // construction.
        did = spUtils.getString("did");
    }

    /**
     * Returns a copy of the given params, empty if there are none.
     */
    private Map<String, String> copyParams(Map<String, String> params) {
        Map<String, String> newParams = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            newParams.putAll(params);
        }
        return newParams;
    }

    /**
     * Returns without a request, logging the reason, when the user is a media login, there is no
     * token, the token is not yet bound (isTokenOld), config.did is empty, or config.did equals
     * the did loaded at construction.
     */
    public void bindDid(@NonNull TokenApiConfig config) {
        if (TokenHelper.getInstance().isMediaLogin()) {
            LGBase.e("DidBindHelper", "bind did return by media login");
            return;
        }

        if (TextUtils.isEmpty(TokenHelper.getInstance().getToken())) {
            LGBase.e("DidBindHelper", "bind did return by token null");
            return;
        }

        if (TokenHelper.getInstance().isTokenOld()) {
            LGBase.e("DidBindHelper", "bind did return by token old");
            return;
        }

        if (TextUtils.isEmpty(config.did)) {
            LGBase.e("DidBindHelper", "bind did return by bddid null");
            return;
        }

        if(!TextUtils.isEmpty(did) && TextUtils.equals(did, config.did)) {
            LGBase.e("DidBindHelper", "bind did return by bddid bind");
            return;
        }


        // For example, a hostWithPath ending in /api and siteId 5 give
        // .../api/user/bind_did?siteid=5.
        String url = config.hostWithPath + "/user/bind_did?siteid=" + config.siteId;
        // The cast throws ClassCastException if postBuilder is another builder type; a null
        // builder skips the request without logging.
        OkPostBuilder okPostBuilder = ((OkPostBuilder) config.postBuilder);
        if (okPostBuilder != null) {
            okPostBuilder.url(url)
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .params(copyParams(config.netClientCommonParams))
                    .go(new NetCallback() {
                @Override
                public void onNetSuccess(NetBuilder builder, NetResponse response) {
                    super.onNetSuccess(builder, response);
                    LGBase.e("DidBindHelper", "bind did: ${response?.data}");
                    // The did is persisted only on success; onNetError just logs, so a later
                    // bindDid call posts again.
                    spUtils.put("did", config.did);
                }

                @Override
                public void onNetError(NetBuilder builder, int code, String msg, Throwable e) {
                    super.onNetError(builder, code, msg, e);
                    LGBase.e("DidBindHelper", "bind did: $code, $msg", e);
                }
            });
        }
    }
}
