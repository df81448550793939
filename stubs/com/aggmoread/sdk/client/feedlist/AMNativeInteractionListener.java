// Stand-in for the aggmoread ad SDK's native ad interaction callback.
package com.aggmoread.sdk.client.feedlist;

import com.aggmoread.sdk.client.AMError;

public interface AMNativeInteractionListener {
    void onAdExposed();

    void onAdClicked();

    void onAdError(AMError error);

    void onADStatusChanged(int status);

    void onLoadApkProgress(int progress);
}
