// Stand-in for the Pangle short-drama SDK's user token: the token, its lifetimes and the user's settings.
package com.bytedance.sdk.djx.net.token;

public interface Token {
    interface UserConfig {
        String getUserId();

        int getUserType();

        String getUserOUID();

        String getLoginType();

        boolean getRecommendSwitch();
    }

    String getToken();

    long getExpire();

    long getMin();

    boolean isSyncHistory();

    UserConfig getUserConfig();
}
