/*
 * Holds nullable UTM fields, each with a default that applies when a caller omits it in Kotlin.
 */
package com.valvonix.server.request

data class UtmParams(val csr: String? = "mobile_main_app",
                     val ccn: String? = "none",
                     val cmd: String? = "android",
                     val ctr: String? = "none",
                     val cct: String? = "none")
