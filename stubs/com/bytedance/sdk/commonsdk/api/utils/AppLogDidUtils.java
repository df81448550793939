// Stand-in for the Ohayoo common SDK's device-id (did) watcher: no AppLog device service here, so
// the lookup has answered without a did.
package com.bytedance.sdk.commonsdk.api.utils;

import java.util.HashMap;
import java.util.Map;

public class AppLogDidUtils {
    private static final Map<String, AppLogDidUtils> instances = new HashMap<>();
    public boolean hasCallbackResult = true;

    public static synchronized AppLogDidUtils getInstance(String appId) {
        AppLogDidUtils utils = instances.get(appId);
        if (utils == null) {
            utils = new AppLogDidUtils();
            instances.put(appId, utils);
        }
        return utils;
    }
}
