/*
 * Holds five nullable request values, each defaulting to the value of its matching UTM_Defaults
 * entry.
 */
package com.valvonix.auth.domain.repository.remote.request

data class UtmParams(
    val csr: String? = UTM_Defaults.CSR.value,
    val ccn: String? = UTM_Defaults.CCN.value,
    val cmd: String? = UTM_Defaults.CMD.value,
    val ctr: String? = UTM_Defaults.CTR.value,
    val cct: String? = UTM_Defaults.CCT.value
)
