// Stand-in for ApmInsight AppLog's logger hook.
package com.apm.applog;

public interface ILogger {
    void log(String msg, Throwable t);
}
