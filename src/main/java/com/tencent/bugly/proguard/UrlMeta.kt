/*
 * Mutable URL settings that can only be created through the public no-argument constructor.
 */
package com.tencent.bugly.proguard

data class UrlMeta private constructor(

    @JvmField
    var rmonitorDomain: String,

    var authorizationUrl: String,

    var attaUrl: String
) {
    /**
     * Reads domain and atta URL from BuildConfigWrapper; authorizationUrl starts empty.
     */
    constructor() : this(BuildConfigWrapper.getDomain(), "", BuildConfigWrapper.getAttaUrl())
}
