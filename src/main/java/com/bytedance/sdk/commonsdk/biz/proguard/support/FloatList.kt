/*
 * Growable list of floats built on PrimitiveListBase. add writes the element at index size after
 * calling ensureCapacity(size + 1). toFloatArray copies into a new array sized by totalSize.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.support

public class FloatList(capacity: Int) : PrimitiveListBase<FloatArray>(capacity) {
    @JvmField
    val buffer: FloatArray = FloatArray(capacity)

    public override fun sizeOf(container: FloatArray): Int = container.size

    public fun add(element: Float) {
        val array = buffer
        val idx = size
        ensureCapacity(idx + 1)
        array[idx] = element
    }

    public fun toFloatArray(): FloatArray = toArray(buffer, FloatArray(totalSize()))
}
