// Stand-in for the aggmoread ad SDK's init config.
package com.aggmoread.sdk.client;

public class AMAdConfig {
    public static class Builder {
        public Builder setCustomController(AMCustomController controller) {
            return this;
        }

        public AMAdConfig build() {
            return new AMAdConfig();
        }
    }
}
