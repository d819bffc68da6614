/*
 * Holds the signed request headers, optional GET arguments and optional final URL that QueryAws
 * passes from signing to sending.
 */
package com.galrinia.awsclient

data class AwsHeader(
    val headers: Map<String, String> = mutableMapOf(),
    val argsGet: Map<String, String>?,
    val url: String?
) {
    constructor(
        headers: Map<String, String> = mutableMapOf(),
        argsGet: Map<String, String>? = null
    ) : this(headers, null, null)
}
