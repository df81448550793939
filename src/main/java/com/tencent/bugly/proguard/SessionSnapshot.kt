/*
 * Mutable name/value pair with an enabled flag and expiry, exposed as Java fields.
 */
package com.tencent.bugly.proguard

class SessionSnapshot {
    @JvmField
    var expireTime: Long = 0

    @JvmField
    var enabled: Boolean = false

    @JvmField
    var name: String = ""

    @JvmField
    var value: String = ""

}
