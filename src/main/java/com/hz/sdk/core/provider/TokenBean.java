package com.hz.sdk.core.provider;

/**
 * A token read from another app's provider with the time it was stored.
 */
public class TokenBean {

    private final String token;
    private final long tokenTime;

    public TokenBean(String token, long tokenTime) {
        this.token = token;
        this.tokenTime = tokenTime;
    }

    public String getToken() {
        return token;
    }

    public long getTokenTime() {
        return tokenTime;
    }
}
