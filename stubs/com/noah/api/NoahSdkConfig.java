// Stand-in for the Noah ad SDK's init config: app key and the app's device-id settings.
package com.noah.api;

public class NoahSdkConfig {
    public interface NoahOuterSettings {
        boolean grantOaidPermission();

        String getOAID();

        String getOAID2();
    }

    public static class Builder {
        public Builder setAppKey(String appKey) {
            return this;
        }

        public Builder setOuterSettings(NoahOuterSettings settings) {
            return this;
        }

        public NoahSdkConfig build() {
            return new NoahSdkConfig();
        }
    }
}
