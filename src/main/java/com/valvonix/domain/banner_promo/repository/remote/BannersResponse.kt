/*
 * Wraps the banner list that getBanners returns under the data key.
 */
package com.valvonix.domain.banner_promo.repository.remote

data class BannersResponse(
    val data: List<BannersResponseData>,
)
