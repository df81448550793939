/*
 * Adds to ThreadProvider a method returning thread names as a nullable list.
 */
package com.tencent.bugly.proguard

interface ThreadNameProvider : ThreadProvider {
    fun getThreadNames(): List<String>?
}
