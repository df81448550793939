// Stand-in for RangersAppLog's obfuscated custom event record `a` (field name kept as the
// callers write it).
package com.bytedance.bdtracker;

public class a {
    public final String appId;
    public final String eventName;
    public final boolean isBav;
    public final String params;
    public final int eventType;
    public String RrEL3ĵRrEL3ݶĵ;

    public a(String appId, String eventName, boolean isBav, String params, int eventType) {
        this.appId = appId;
        this.eventName = eventName;
        this.isBav = isBav;
        this.params = params;
        this.eventType = eventType;
    }

    @Override
    public String toString() {
        return "event " + eventName + " " + params;
    }
}
