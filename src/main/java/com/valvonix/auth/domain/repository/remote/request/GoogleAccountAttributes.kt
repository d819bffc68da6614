/*
 * Gson body that carries a Google ID token and its nonce, along with the language, an optional
 * promo code, optional UTM data and an AppsFlyer id.
 */
package com.valvonix.auth.domain.repository.remote.request

import com.google.gson.annotations.SerializedName

data class GoogleAccountAttributes(
    val utm: UtmParams?,
    @SerializedName("id_token")
    val idToken: String,
    @SerializedName("nonce")
    val nonce: String,
    @SerializedName("promo_code")
    val promoCode: String?,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("appsflyer_id")
    val appsflyerId: String
)
