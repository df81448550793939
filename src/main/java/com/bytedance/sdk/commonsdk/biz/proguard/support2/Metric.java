/*
 * Mutable holder pairing a named float value with a float weight; every field stays publicly
 * assignable after construction.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support2;

public class Metric {
    public float weight;
    public float value;
    public String name;

    public Metric(float weight, float value, String name) {
        this.weight = weight;
        this.value = value;
        this.name = name;
    }
}
