// Stand-in for ApmInsight's native crash bridge: no native library here, the call does nothing
// (method name kept as the callers write it).
package com.apm.insight.nativecrash;

public class NativeImpl {
    public static void Xrf33ĬXrf33ࡂĬ() {
    }
}
