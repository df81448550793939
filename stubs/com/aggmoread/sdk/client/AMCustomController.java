// Stand-in for the aggmoread ad SDK's privacy controller: what the SDK may read from the device.
package com.aggmoread.sdk.client;

public abstract class AMCustomController {
    public boolean canUsePhoneState() {
        return false;
    }
}
