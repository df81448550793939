package com.milavex.sdk.api;

/** Error codes the SDK reports. */
public enum AdError {
    ERROR_AD_INIT_FAIL(40001, "sdk init failed");

    private final int errorCode;
    private final String errorMsg;

    AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return errorCode + ":" + errorMsg;
    }
}
