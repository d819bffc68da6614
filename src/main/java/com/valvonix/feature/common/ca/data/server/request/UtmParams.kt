/*
 * Nullable UTM fields with defaults; passing null explicitly replaces a default with null.
 */
package com.valvonix.feature.common.ca.data.server.request

data class UtmParams(

    val csr: String? = "mobile_main_app",
    val ccn: String? = "none",
    val cmd: String? = "android",
    val ctr: String? = "none",
    val cct: String? = "none",

)
