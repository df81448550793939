// Stand-in for the Pangle short-drama SDK's token response: the token data, the device id and the result error.
package com.bytedance.sdk.djx.net.api;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.djx.net.token.Token;

public interface TokenRsp {
    Token getData();

    String getDid();

    CommonError toDJXError();
}
