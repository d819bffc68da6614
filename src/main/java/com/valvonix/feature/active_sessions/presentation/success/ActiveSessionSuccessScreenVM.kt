/*
 * Backs the success screen for active sessions by publishing a UI state with one two-factor flag
 * and turning back and 2FA taps into coordinator navigation requests. The flag is true only when
 * the stored session's twoFactor equals the TOTP value. It is read once, when the view model is
 * built, and never refreshed afterward.
 */
package com.valvonix.feature.active_sessions.presentation.success

import com.valvonix.core.data.model.TwoFactor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.user.domain.interactor.UserVerifyInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class ActiveSessionSuccessScreenVM {

    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val userVerifyInteractor: UserVerifyInteractor = UserVerifyInteractor
    private val userDataStoreInteractor: UserDataStoreInteractor = UserDataStoreInteractor()

    /**
     * The initializer calls isTwoFactor(), so userDataStoreInteractor must stay declared above
     * this line. If it moved below, it would still be null when the initializer runs.
     */
    private val _uiState: MutableStateFlow<ActiveSessionSuccessUiState> =
        MutableStateFlow(ActiveSessionSuccessUiState(isTwoFactor = isTwoFactor()))
    val uiState: StateFlow<ActiveSessionSuccessUiState> = _uiState

    private fun isTwoFactor(): Boolean = userDataStoreInteractor.getUserSession().let { userSession ->
        userSession.twoFactor == TwoFactor.TOTP.value
    }

    private fun showNeedVerificationDialog() {
        coordinatorInteractor.setNavigateObject(ComposeBottomSheet.VerifyForSecurityBottomSheet)
    }

    fun clickBack(): Job = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    fun navigateTo2fa() {
        when {
            // A count of 2 or less opens the security verification sheet, and 3 or more opens the
            // 2FA screen. For example, 2 gives the sheet and 3 gives TwoFaAuthScreen.
            userVerifyInteractor.getLastCountVerificationItems() <= 2 -> {
                showNeedVerificationDialog()
            }
            else -> {
                coordinatorInteractor.setNavigateObject(ComposeScreen.TwoFaAuthScreen)
            }
        }
    }
}
