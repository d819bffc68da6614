/*
 * Gson matches each constant by its annotated JSON string, not by its Kotlin name.
 */
package com.valvonix.feature.common.ca.data.notification

import com.google.gson.annotations.SerializedName

enum class Type {
    @SerializedName("Ramm::Client")
    RAMM_CLIENT,

    @SerializedName("RealAccount")
    REAL_ACCOUNT,

    @SerializedName("Wallet")
    WALLET,
}
