package com.bytedance.sdk.commonsdk.biz.proguard.domobdetail;

/** Ad details of a template ad, as {@link DomobTemplateAdDetailGatherer}. */
public class DomobRewardDetailGatherer extends DomobTemplateAdDetailGatherer {
}
