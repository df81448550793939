// Stand-in for the Tencent IM SDK's event listener; subclasses override the events they need.
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
    }
}
