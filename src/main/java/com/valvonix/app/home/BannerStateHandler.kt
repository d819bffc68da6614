/*
 * Shows one home-screen banner group for a state name and hides the others. The string is matched
 * against BannerOnMainViewState entry names, so any other value changes nothing. All binding
 * access is null-safe, so view updates are skipped once the binding is gone.
 */
package com.valvonix.app.home

import android.view.View
import com.valvonix.feature.common.viewStates.BannerOnMainViewState
import kotlinx.coroutines.delay

class BannerStateHandler(private val homeView: HomeView) {

    suspend operator fun invoke(state: String) {
        when (state) {
            BannerOnMainViewState.BANNER_GOLD_STATE_VIEW_STATE.name -> {
                homeView.binding?.cvGoldStatus?.visibility = View.VISIBLE
                homeView.binding?.cvPromoBanner?.visibility = View.GONE
                homeView.binding?.scvPromoBanner?.visibility = View.GONE
                homeView.binding?.cvVerification?.visibility = View.GONE
                val isUserAuthorized = homeView.vm.isUserAuthorized()
                homeView.binding?.cvGoldStatus?.let { root ->
                    homeView.prepareBannerGoldState(root, isUserAuthorized)
                }
            }

            BannerOnMainViewState.PROMO_BANNER_VIEW_STATE.name -> {
                homeView.binding?.cvPromoBanner?.visibility = View.VISIBLE
                homeView.binding?.scvPromoBanner?.visibility = View.VISIBLE
                homeView.binding?.cvGoldStatus?.visibility = View.GONE
                homeView.binding?.cvVerification?.visibility = View.GONE
            }

            BannerOnMainViewState.VERIFICATION_BANNER_VIEW_STATE.name -> {
                homeView.binding?.cvPromoBanner?.visibility = View.GONE
                homeView.binding?.scvPromoBanner?.visibility = View.GONE
                homeView.binding?.cvGoldStatus?.visibility = View.GONE
                // The other banners are hidden at once, but the verification card is prepared only
                // after this one-second pause.
                delay(1000)
                // The prompt applies only to an authorized user who is not yet verified:
                // authorized and unverified gives true, while unauthorized gives false.
                val shouldVerify = !homeView.vm.isUserVerify() && homeView.vm.isUserAuthorized()
                // A null ldSteepCount value falls back to 0 steps.
                homeView.binding?.cvVerification?.let { root ->
                    homeView.prepareAccVerificationBanner(
                        root = root, countLdSteeps = homeView.vm.ldSteepCount.value ?: 0, shouldVerify = shouldVerify
                    )
                }
            }
        }
    }
}
