/*
 * Dismisses the promo banner by setting the view model's promo banner live data to None.
 */
package com.valvonix.app.home

internal class ClosePromoBannerAction(
        private val vm: HomeVM
) {

    suspend operator fun invoke() {
        vm.promoBannerLd.value = PromoBannerModel.None
    }
}
