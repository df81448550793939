// Stand-in for the Pangle short-drama SDK's API result callback.
package com.bytedance.sdk.djx.net;

import com.bytedance.sdk.commonsdk.api.model.CommonError;

public interface ICommonApiCallback<T> {
    void onApiSuccess(T data);

    void onApiFailure(CommonError error, T data);
}
