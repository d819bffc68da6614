/*
 * Registration attributes, with promoCode sent as promo_code and clientIp sent as registration_ip.
 */
package com.valvonix.server.request

import com.google.gson.annotations.SerializedName

/**
 * account and clientIp default to null, while utm and promoCode are nullable but must still be
 * passed explicitly.
 */
data class RegistrationReqAttributes(
    val user: User,
    val account: Account? = null,
    val utm: UtmParams?,
    @SerializedName("promo_code") val promoCode: String?,
    @SerializedName("registration_ip") val clientIp: String? = null
)
