package com.bytedance.sdk.commonsdk.biz.proguard.support

public class DoubleList(capacity: Int) : PrimitiveListBase<DoubleArray>(capacity) {
    @JvmField
    val buffer: DoubleArray = DoubleArray(capacity)

    public override fun sizeOf(container: DoubleArray): Int = container.size

    public fun add(element: Double) {
        val array = buffer
        val idx = size
        ensureCapacity(idx + 1)
        array[idx] = element
    }

    public fun toDoubleArray(): DoubleArray = toArray(buffer, DoubleArray(totalSize()))
}
