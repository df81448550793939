/*
 * Supplies a device identifier stored in SharedPreferences under the key cdid, creating and saving
 * a random UUID when none is stored so later calls return the same value.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceIdHolder {
    public static ValueProvider<String> deviceIdProvider = new ValueProvider<String>() {
        @Override
        public String create(Object... args) {
            // args[0] must be the SharedPreferences that holds the identifier.
            SharedPreferences sharedPreferences = (SharedPreferences) args[0];
            String id = sharedPreferences.getString("cdid", "");
            if (TextUtils.isEmpty(id)) {
                id = UUID.randomUUID().toString();
                StorageUtils.saveString(sharedPreferences, "cdid", id);
            }
            return id;
        }
    };
}
