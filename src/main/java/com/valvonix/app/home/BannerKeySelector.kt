/*
 * Picks the home-page banner key (promo, gold or verification) from promo availability and gold
 * eligibility, alternates promo and gold when both qualify, then stores the key and returns it.
 */
package com.valvonix.app.home

import com.valvonix.feature.common.viewStates.BannerOnMainViewState

internal class BannerKeySelector(
	private val keyBannerLastShowedValue: String?,
	private val vm: HomeVM
) {

	suspend operator fun invoke(latestBanner: Pair<PromoBannerModel, Boolean>, isUserNotGoldState: Boolean?): String {
		// A missing stored key counts as promo, so when both banners qualify the first pick is
		// gold: null becomes PROMO, which then becomes GOLD.
		var keyBannerLastShowed = keyBannerLastShowedValue ?: BannerOnMainViewState.PROMO_BANNER_VIEW_STATE.name

		val promoIsAvailable = latestBanner.first != PromoBannerModel.None
		val bannerGoldShowed = latestBanner.second == true
		// Gold qualifies only when the user is known not to be gold (null counts as no) and the
		// gold-shown flag is false.
		val isAvailableGold = isUserNotGoldState == true && !bannerGoldShowed

		when {
			// When both banners are available, alternate with the one shown last time
			promoIsAvailable && isAvailableGold -> {
				keyBannerLastShowed = when (keyBannerLastShowed) {
					BannerOnMainViewState.BANNER_GOLD_STATE_VIEW_STATE.name -> {
						BannerOnMainViewState.PROMO_BANNER_VIEW_STATE.name
					}
					BannerOnMainViewState.PROMO_BANNER_VIEW_STATE.name -> {
						BannerOnMainViewState.BANNER_GOLD_STATE_VIEW_STATE.name
					}
					else -> {
						// Any other stored key, such as the verification key, restarts the
						// alternation at promo.
						BannerOnMainViewState.PROMO_BANNER_VIEW_STATE.name
					}
				}
			}
			isAvailableGold -> keyBannerLastShowed = BannerOnMainViewState.BANNER_GOLD_STATE_VIEW_STATE.name
			promoIsAvailable -> keyBannerLastShowed = BannerOnMainViewState.PROMO_BANNER_VIEW_STATE.name
			else -> keyBannerLastShowed = BannerOnMainViewState.VERIFICATION_BANNER_VIEW_STATE.name
		}
		// Saves the chosen key to the user data store before returning it.
		vm.params.dataStore.dataStoreUser().promoBanner().keyLastShowedBannerToMainPage.set(keyBannerLastShowed)
		return keyBannerLastShowed
	}
}
