// Stand-in for the Alibaba Cloud logger's levels.
package com.alibaba.sdk.android.logger;

public enum LogLevel {
    DEBUG, INFO, WARN, ERROR
}
