/*
 * Holds one public, mutable static string, testKey, assigned when the class loads.
 */
package com.solvenex.risk;

import com.bytedance.sdk.commonsdk.biz.proguard.QIlZu513QIlZu108fu513.a;

public class RConstant {

    public static String testKey = a.BfwkOQĀBfwkOQबĀ(new byte[]{},
            new byte[]{});

}
