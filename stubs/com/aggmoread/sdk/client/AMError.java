// Stand-in for the aggmoread ad SDK's AMError: an error code and message.
package com.aggmoread.sdk.client;

public class AMError {
    public final int code;
    public final String msg;

    public AMError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "AMError[" + code + "," + msg + "]";
    }
}
