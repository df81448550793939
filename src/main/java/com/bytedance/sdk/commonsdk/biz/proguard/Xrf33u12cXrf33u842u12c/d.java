package com.bytedance.sdk.commonsdk.biz.proguard.Xrf33u12cXrf33u842u12c;

/** Ad details of an ad of the mediation, as {@link b}. */
public class d extends b {
}
