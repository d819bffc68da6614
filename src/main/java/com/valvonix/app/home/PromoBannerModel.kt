/*
 * A closed set of banner variants; only RegCashback carries data, a registration time.
 */
package com.valvonix.app.home

sealed class PromoBannerModel {
    data class RegCashback(
        val timeRegistrationUser: Long
    ) : PromoBannerModel()
    object ApplesInSnow : PromoBannerModel()
    object Rally : PromoBannerModel()
    object Years15 : PromoBannerModel()
    object None : PromoBannerModel()
}
