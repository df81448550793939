/*
 * Abstract IM hooks: a login check, opening a chat by account or group id, and a login-state
 * query.
 */
package com.hz.wzsdk.core.bll.quick;

public abstract class IMProcessor {
	
    public abstract void checkLoginIM();

    public abstract void startC2C(String accId);

    public abstract void startGroup(String groupId);

    public abstract boolean imIsLogin();

}
