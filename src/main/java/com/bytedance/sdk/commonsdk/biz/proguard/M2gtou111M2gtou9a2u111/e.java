package com.bytedance.sdk.commonsdk.biz.proguard.M2gtou111M2gtou9a2u111;

/** Ad details of a template ad, as {@link a}. */
public class e extends a {
}
