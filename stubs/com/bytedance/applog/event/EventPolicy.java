// Stand-in for RangersAppLog's per-event report decision.
package com.bytedance.applog.event;

public enum EventPolicy {
    ACCEPT, DENY
}
