// Stand-in for the Tencent IM SDK's user profile: user id and the friend-add permission.
package com.tencent.imsdk.v2;

public class V2TIMUserFullInfo {
    public static final int V2TIM_FRIEND_ALLOW_ANY = 0;
    public static final int V2TIM_FRIEND_NEED_CONFIRM = 1;
    public static final int V2TIM_FRIEND_DENY_ANY = 2;

    private String userID;
    private int allowType = V2TIM_FRIEND_NEED_CONFIRM;
    private boolean allowTypeSet;

    public String getUserID() {
        return userID;
    }

    public int getAllowType() {
        return allowType;
    }

    public void setAllowType(int allowType) {
        this.allowType = allowType;
        this.allowTypeSet = true;
    }

    V2TIMUserFullInfo copyFor(String id) {
        V2TIMUserFullInfo c = new V2TIMUserFullInfo();
        c.userID = id;
        c.allowType = allowType;
        return c;
    }

    boolean isAllowTypeSet() {
        return allowTypeSet;
    }
}
