/*
 * Holds the version name as a public static string that isn't final.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.version;

public class Version {
    public static String versionName = "4.2.1.0";
}
