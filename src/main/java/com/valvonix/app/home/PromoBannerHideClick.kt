/*
 * Dismisses the promo banner through the view model's closePromoBanner when invoked.
 */
package com.valvonix.app.home

class PromoBannerHideClick(private val homeView: HomeView) : () -> Unit {
    override operator fun invoke() {
        homeView.vm.closePromoBanner()
    }
}
