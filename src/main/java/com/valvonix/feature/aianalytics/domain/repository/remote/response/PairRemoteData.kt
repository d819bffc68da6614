/*
 * Gson-parsed trading pair entry; the JSON key image_url fills imageUrl, and digits may be null.
 */
package com.valvonix.feature.aianalytics.domain.repository.remote.response

import com.google.gson.annotations.SerializedName

data class PairRemoteData(
    val pair: String,
    val value: String,
    val name: String,
    @SerializedName("image_url") val imageUrl: String,
    val digits: Int?
)
