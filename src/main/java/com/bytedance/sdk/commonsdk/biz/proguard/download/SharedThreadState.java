/*
 * Per-thread parser and character slots, shared by all subclasses through static ThreadLocals,
 * plus a comma separator constant.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public abstract class SharedThreadState implements Parsable {
    public static final ThreadLocal<Parser> localState = new ThreadLocal<>();
    public static final ThreadLocal<Character> localCharacter = new ThreadLocal<>();
    public static final Character separator = ',';
}
