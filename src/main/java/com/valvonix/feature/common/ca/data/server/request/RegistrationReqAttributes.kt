/*
 * Holds registration attributes; account and clientIp default to null, while utm and promoCode
 * must be passed, even as null.
 */
package com.valvonix.feature.common.ca.data.server.request

import com.google.gson.annotations.SerializedName
import com.valvonix.server.request.User

data class RegistrationReqAttributes (

    val user: User,
    val account: Account? = null,
    val utm: UtmParams?,

    @SerializedName("promo_code")
    val promoCode: String?,

    @SerializedName("registration_ip")
    val clientIp: String? = null,

    )
