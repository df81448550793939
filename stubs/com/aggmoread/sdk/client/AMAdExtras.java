// Stand-in for the aggmoread ad SDK's ad extras: extra values by key (the stand-in has none).
package com.aggmoread.sdk.client;

public class AMAdExtras {
    public Object getData(String key) {
        return null;
    }
}
