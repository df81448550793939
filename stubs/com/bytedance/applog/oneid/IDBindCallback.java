// Stand-in for RangersAppLog's id-binding result callback.
package com.bytedance.applog.oneid;

public interface IDBindCallback {
    void onFail(int code, String message);
}
