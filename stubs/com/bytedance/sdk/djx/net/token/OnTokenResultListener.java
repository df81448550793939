// Stand-in for the Pangle short-drama SDK's token result callback.
package com.bytedance.sdk.djx.net.token;

import com.bytedance.sdk.commonsdk.api.model.CommonError;

public interface OnTokenResultListener {
    void onTokenResult(boolean success, CommonError error);
}
