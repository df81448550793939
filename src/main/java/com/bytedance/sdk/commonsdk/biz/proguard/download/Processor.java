package com.bytedance.sdk.commonsdk.biz.proguard.download;

/** A serializer hook kept in Parser.getProcessors(). */
public interface Processor extends Parsable {
}
