/*
 * Serves as a click callback that passes a verification banner tap to
 * HomeView.verificationBannerClick.
 */
package com.valvonix.app.home

internal class HomeViewVerificationBannerClick(private val homeView: HomeView) : Function0<Unit> {
    override fun invoke() = homeView.verificationBannerClick()
}
