// Stand-in for the Tencent IM SDK manager: an in-process replacement keeping the logged-in user,
// the profiles and the SDK listeners in memory; callbacks run at once.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    /** The IM SDK's "not logged in" error code. */
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    private static final V2TIMManager INSTANCE = new V2TIMManager();

    private final List<V2TIMSDKListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, V2TIMUserFullInfo> profiles = new HashMap<>();
    private String loginUser;

    public static V2TIMManager getInstance() {
        return INSTANCE;
    }

    public void addIMSDKListener(V2TIMSDKListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeIMSDKListener(V2TIMSDKListener listener) {
        listeners.remove(listener);
    }

    public synchronized void login(String userID, String userSig, V2TIMCallback callback) {
        loginUser = userID;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized void logout(V2TIMCallback callback) {
        loginUser = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public void getUsersInfo(List<String> userIDList, V2TIMValueCallback<List<V2TIMUserFullInfo>> callback) {
        List<V2TIMUserFullInfo> result = new ArrayList<>();
        synchronized (this) {
            if (loginUser == null) {
                if (callback != null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                }
                return;
            }
            if (userIDList != null) {
                for (String id : userIDList) {
                    result.add(profile(id).copyFor(id));
                }
            }
        }
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    public void setSelfInfo(V2TIMUserFullInfo info, V2TIMCallback callback) {
        V2TIMUserFullInfo self;
        synchronized (this) {
            if (loginUser == null) {
                if (callback != null) {
                    callback.onError(ERR_SDK_NOT_LOGGED_IN, "not logged in");
                }
                return;
            }
            V2TIMUserFullInfo stored = profile(loginUser);
            if (info != null && info.isAllowTypeSet()) {
                stored.setAllowType(info.getAllowType());
            }
            self = stored.copyFor(loginUser);
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (V2TIMSDKListener l : listeners) {
            l.onSelfInfoUpdated(self);
        }
    }

    private V2TIMUserFullInfo profile(String id) {
        V2TIMUserFullInfo p = profiles.get(id);
        if (p == null) {
            p = new V2TIMUserFullInfo();
            profiles.put(id, p);
        }
        return p;
    }
}
