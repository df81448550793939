// Stand-in for the aggmoread ad SDK's entry point: init succeeds; loaders fill at once with placeholder ads.
package com.aggmoread.sdk.client;

import android.content.Context;

public class AMSdk {
    public static void init(Context context, AMAdConfig config) {
    }

    public static AMAdLoader makeAdLoader(AMAdLoadSlot slot) {
        return new AMAdLoader(slot);
    }
}
