// Stand-in for the mediation SDK's CMCShowConfig: show options built by a Builder (the stand-in keeps none).
package com.velvovel.crestgain.core.api;

public class CMCShowConfig {
    public static class Builder {
        public Builder scenarioId(String scenarioId) {
            return this;
        }

        public CMCShowConfig build() {
            return new CMCShowConfig();
        }
    }
}
