/*
 * Adds to Parsable a flag telling whether the object is switched on.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.download;

public interface Toggleable extends Parsable{
    boolean isEnabled();
}
