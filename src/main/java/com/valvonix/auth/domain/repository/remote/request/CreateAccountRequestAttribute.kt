/*
 * Gson sign-up payload that bundles the user, an optional trading account, UTM and promo data, and
 * device and AppsFlyer identifiers under snake_case keys.
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

/**
 * deviceType defaults to android, while account, clientIp and deviceId default to null, so callers
 * can leave them out.
 */
data class CreateAccountRequestAttribute(
    val user: User,
    val account: Account? = null,
    val utm: UtmParams?,
    @SerializedName("promo_code")
    val promoCode: String?,
    @SerializedName("registration_ip")
    val clientIp: String? = null,
    @SerializedName("appsflyer_id")
    val appsflyerId: String,
    @SerializedName("device_id")
    val deviceId: String? = null,
    @SerializedName("device_type")
    val deviceType: String = "android"
)
