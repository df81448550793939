/*
 * Adds a "cdid" entry to a header JSON object: appendTo decrypts the provider's stored cdid with
 * StringDecryptor and writes the plain text under "cdid".
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class CdidHeader extends BaseHeader {
    public final DeviceParams provider;

    public CdidHeader(DeviceParams deviceParams) {
        super(true, false);
        this.provider = deviceParams;
    }

    @Override
    public String getKey() {
        return "Cdid";
    }

    @Override
    public boolean appendTo(JSONObject jSONObject) throws JSONException {
        String decrypt = StringDecryptor.decrypt(provider.cdid);
        // TextUtils.isEmpty treats null and "" alike, so either result leaves the object unchanged
        // and returns false, meaning no entry was added.
        if (TextUtils.isEmpty(decrypt)) {
            return false;
        }
        jSONObject.put("cdid", decrypt);
        return true;
    }
}
