/*
 * Holds the state and navigation for the 48-hour promo banner and its bonus screen. The UI state
 * bundles a button label with callbacks that point back to this view model's navigation methods,
 * and those methods hand screen targets to the coordinator. showFeatureBanner48 merges
 * first-payment status, the feature flag and the registration deadline from timeRegistrationUser
 * into one visibility flag.
 */
package com.valvonix.feature.home.presentation.ui.banner48

import androidx.lifecycle.ViewModel
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.banner_promo.interactor.BannerPromoInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.user.domain.interactor.UserVerifyInteractor
import com.valvonix.feature.home.R
import com.valvonix.resource.domain.interactor.ResourceInteractor
import java.util.Date
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class BannerPromoVM : ViewModel() {

    private val bannerPromoInteractor = BannerPromoInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val userVerifyInteractor = UserVerifyInteractor
    private val resourceInteractor = ResourceInteractor()

    /**
     * The verification check runs once, when the view model is built, so the label stays as it is
     * even if verification changes later while this instance lives.
     */
    private val _uiState = MutableStateFlow(
        BannerPromoUiState(
            buttonText = resourceInteractor.getStringResource(
                if (userVerifyInteractor.isUserVerify()) {
                    R.string.bonus_banner_refil
                } else {
                    R.string.bonus_banner_complete_verification
                }
            ),
            onNavigateOnBack = ::onNavigateOnBack,
            onNavigateButtonClick = ::onNavigateButtonClick
        )
    )
    val uiState: StateFlow<BannerPromoUiState> = _uiState


    fun navigationNewPromo48hHeaderToBonusBannerDialog() {
        // The analytics event is sent before navigating, so it is logged even if navigation does
        // nothing.
        AnalyticsInteractor.sendEventClicked(
            "Deposit", "Promo 48h Header"
        )
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.BonusBannerScreen
        )
    }

    fun onNavigateButtonClick() {
        // This uses the same verification check as the button label: verified users go to
        // AccountsScreen, others to ProfileScreen.
        coordinatorInteractor.setNavigateObject(
            if (userVerifyInteractor.isUserVerify()) {
                ComposeScreen.AccountsScreen()
            } else {
                ComposeScreen.ProfileScreen()
            }
        )
    }

    fun onNavigateOnBack() {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.OnBack
        )
    }

    fun showFeatureBanner48(): Flow<Boolean> {
        // combine emits only after all three flows have emitted once. It then recomputes whenever
        // any of them emits, and the current time is read only at that moment, so passing time
        // alone does not hide the banner.
        return combine(
            bannerPromoInteractor.isFirstPaymentCompleted(),
            allowedFeaturesInteractor.isAllowedBanner48h(),
            timeRegistrationUser()
        ) { isPayment, bannerPromo, time ->
            // Текущее время на устройстве
            val currentTime = Date().time
            // Время регистрации + 48 часов
            val registrationTime = time
            // Показываем блок, пока с момента регистрации не прошло 48 часов
            val showTime = if (registrationTime != null) registrationTime - currentTime > 0 else null

            (bannerPromo && isPayment != true && showTime == true )
        }
    }

    fun timeRegistrationUser(): Flow<Long?> = userDataStoreInteractor
        .timeRegistrationUserFlow.map { time ->
            if (time != null && time >= 0) {
                // The stored time gets 172,800,000 ms (48 hours) added. For example, 1,000,000
                // becomes 173,800,000.
                time + 2 * 24 * 60 * 60 * 1000
            } else {
                null
            }
        }
}
