// Stand-in for the Ohayoo common SDK's signed-in user value.
package com.bytedance.sdk.commonsdk.api.model;

public class CommonUser {
    public String userId;
    public String ouid;
    public String loginType;
}
