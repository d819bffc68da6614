/*
 * Gson model of one banner; snake_case JSON keys map through SerializedName, and only the mobile
 * image URL is declared nullable.
 */
package com.valvonix.domain.banner_promo.repository.remote

import com.google.gson.annotations.SerializedName

data class BannersResponseData(
    val title: String,
    val subtitle: String,
    val background: String,
    @SerializedName("title_color")
    val titleColor: String,
    val priority: Int,
    @SerializedName("mobile_image_url")
    val imageUrl: String?,
    @SerializedName("url_android")
    val urlAndroid: String,
    @SerializedName("banner_places")
    val bannerPlaces: List<BannersResponsePlace>,
)
