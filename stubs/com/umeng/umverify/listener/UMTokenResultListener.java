// Stand-in for Umeng U-Verify's token result listener (results as JSON text).
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
