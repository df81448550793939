package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** Tracks the requests of one screen so they can be paused and resumed together. */
public class RequestTracker {
}
