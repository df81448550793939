// Stand-in for the Pangle short-drama SDK's token registration callback.
package com.bytedance.sdk.djx.net.token;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.commonsdk.api.model.CommonUser;
import com.bytedance.sdk.djx.net.api.TokenRsp;

public interface TokenApiRegisterCallback {
    void onApiSuccess(TokenRsp data, CommonUser user, boolean check);

    void onApiFailure(CommonError error, TokenRsp data, boolean check);

    void onApiFailureWhenDidDegrade(CommonError error, TokenRsp data);

    void eventBusAddListener();
}
