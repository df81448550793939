// Stand-in for the Tencent IM SDK manager: an in-process replacement keeping the logged-in user,
// the profiles and the SDK listeners in memory; accounts, groups and messages are in IMCloud;
// callbacks run at once.
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    /** The IM SDK's "not logged in" error code. */
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    /** The IM cloud's "wrong user sign" error code. */
    public static final int ERR_USER_SIG_INVALID = 70001;
    /** The IM cloud's "not a member of the group" or "no such user" error code. */
    public static final int ERR_NOT_MEMBER = 10007;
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
        if (!IMCloud.checkSig(userID, userSig)) {
            if (callback != null) {
                callback.onError(ERR_USER_SIG_INVALID, "userSig invalid");
            }
            return;
        }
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

    public V2TIMMessage createTextMessage(String text) {
        return V2TIMMessage.create(text, new byte[0]);
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return V2TIMMessage.create(null, data);
    }

    /** Sends to the user (receiver) or, with a groupID, to a group the sender is a member of. */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        String self = getLoginUser();
        if (self == null || (groupID != null ? IMCloud.group(groupID, self) == null : !IMCloud.hasAccount(receiver))) {
            callback.onError(self == null ? ERR_SDK_NOT_LOGGED_IN : ERR_NOT_MEMBER, self == null ? "not logged in" : "not a member or user");
            return;
        }
        message.address(self, groupID != null ? null : receiver, groupID, System.currentTimeMillis());
        IMCloud.store(message);
        callback.onSuccess(message);
    }

    /** The messages with the user (or in the group, groupID given), oldest first; none when not logged in. */
    public List<V2TIMMessage> getHistoryMessageList(String userID, String groupID) {
        String self = getLoginUser();
        return self == null ? new ArrayList<V2TIMMessage>() : IMCloud.history(self, userID, groupID);
    }

    public List<V2TIMConversation> getConversationList() {
        String self = getLoginUser();
        return self == null ? new ArrayList<V2TIMConversation>() : IMCloud.conversations(self);
    }

    public void deleteConversation(String conversationID) {
        String self = getLoginUser();
        if (self != null) {
            IMCloud.delete(self, conversationID);
        }
    }

    /** The group's profile, null when the logged-in user is not a member. */
    public V2TIMGroupInfo getGroupInfo(String groupID) {
        String self = getLoginUser();
        return self == null ? null : IMCloud.group(groupID, self);
    }

    /** The user's nickname as the IM knows it. */
    public String getNickName(String userID) {
        return IMCloud.nickName(userID);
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
