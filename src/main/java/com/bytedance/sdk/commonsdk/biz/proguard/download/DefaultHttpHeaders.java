package com.bytedance.sdk.commonsdk.biz.proguard.download;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Fixed request headers. */
public final class DefaultHttpHeaders implements HttpHeaders {
    private final Map<String, String> headers;

    public DefaultHttpHeaders(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** With useDefaults the User-Agent of the system is added, unless a header gives one. */
    public static final class Builder {
        public boolean useDefaults = true;
        public final Map<String, String> headers = new HashMap<>();

        public Builder() {
            String agent = System.getProperty("http.agent");
            if (agent != null && !agent.isEmpty()) {
                headers.put("User-Agent", agent);
            }
        }
    }
}
