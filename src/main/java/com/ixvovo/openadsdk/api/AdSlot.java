package com.ixvovo.openadsdk.api;

/** The ad space an ad is requested for. */
public class AdSlot {
}
