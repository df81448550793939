// Stand-in for TUIKit core's IM error text converter.
package com.tencent.qcloud.tuicore.util;

public class ErrorMessageConverter {
    public static String convertIMError(int code, String msg) {
        return msg == null ? "error " + code : msg;
    }
}
