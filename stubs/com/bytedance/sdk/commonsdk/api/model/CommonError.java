// Stand-in for the Ohayoo common SDK's error value.
package com.bytedance.sdk.commonsdk.api.model;

public class CommonError {
    public final int code;
    public final String msg;

    private CommonError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public static CommonError build(int code, String msg) {
        return new CommonError(code, msg);
    }

    @Override
    public String toString() {
        return "CommonError{code=" + code + ", msg=" + msg + "}";
    }
}
