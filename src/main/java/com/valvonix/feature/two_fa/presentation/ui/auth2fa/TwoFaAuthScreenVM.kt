/*
 * Backs the 2FA settings screen by reading whether the user session uses TOTP and choosing the
 * button label and the next screen from that. It also shows success bottom sheets when the 2FA
 * interactor reports a finished change. Navigation happens only by passing screen or sheet objects
 * to the coordinator interactor. A collector started in init watches the interactor's
 * enabled/disabled result, and each handler clears that result before showing its sheet.
 */
package com.valvonix.feature.two_fa.presentation.ui.auth2fa

import com.valvonix.core.data.model.TwoFactor
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.mfa.entity.MfaWorkflowType
import com.valvonix.domain.two_fa.interactor.TwoFaInteractor
import com.valvonix.feature.two_fa.R
import com.valvonix.feature.two_fa.presentation.ui.auth2fa.domain.AuditForTwoFaAuthScreenInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

class TwoFaAuthScreenVM(
    val scope: CoroutineScope
) : KoinComponent {

    /**
     * These interactors must stay declared above _uiState because its initializer calls
     * isTwoFactor and getButtonText, which read them, and Kotlin initializes properties in
     * declaration order.
     */
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()
    private val twoFaInteractor: TwoFaInteractor = TwoFaInteractor()
    private val resourceInteractor: ResourceInteractor = ResourceInteractor()
    private val userDataStoreInteractor = UserDataStoreInteractor()
    private val audit = AuditForTwoFaAuthScreenInteractor()

    // ui state
    private val _uiState: MutableStateFlow<TwoFaUiState> = MutableStateFlow(
        TwoFaUiState(
            is2FaTurnOn = isTwoFactor(),
            isLoading = false,
            buttonText = getButtonText()
        )
    )
    /**
     * The state is computed once at construction, and nothing in this class changes is2FaTurnOn or
     * buttonText afterwards.
     */
    val uiState: StateFlow<TwoFaUiState> = _uiState

    init {
        scope.launch {
            // null means there is no pending result to show
            twoFaInteractor.isTurnedOn2Fa().collect {
                // Only true and false trigger a sheet, and each handler then sets the value back
                // to null so the same result is not shown twice.
                if (it == true) showSuccessEnabled2Fa() else if (it == false) showSuccessDisabled2Fa()
            }
        }
    }

    fun showSuccessDisabled2Fa() {
        // видаляємо інфо про вікно успеху
        twoFaInteractor.setState2Fa(null)

        // показати вікно успіху
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.Success(
                title = resourceInteractor.getStringResource(R.string.auth_2fa_disable_success),
                btnTitle = resourceInteractor.getStringResource(R.string.auth_2fa_disable_success_btn),
                btnAction = { audit.onShowSuccessDisabled2FaEvent() }
            )
        )
    }

    fun showSuccessEnabled2Fa() {
        // видаляємо інфо про вікно успеху
        twoFaInteractor.setState2Fa(null)

        // показати вікно успіху
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.Success(
                title = resourceInteractor.getStringResource(R.string.auth_2fa_enable_2fa_success),
                btnTitle = resourceInteractor.getStringResource(R.string.auth_2fa_enable_success_btn),
                btnAction = { audit.onShowSuccessEnabled2FaEvent() }
            )
        )
    }

    /**
     * Example: a session whose twoFactor equals TwoFactor.TOTP.value gives is2FaTurnOn true, so
     * the click opens Disable2FaScreen, while any other value starts the MFA flow with
     * CREATE_TOTP.
     */
    fun clickChange2Fa() {
        // audit event
        audit.onClickChange2FaEvent(uiState.value.is2FaTurnOn)

        if (uiState.value.is2FaTurnOn) {
            coordinatorInteractor.setNavigateObject(ComposeScreen.Disable2FaScreen)
        } else {
            coordinatorInteractor.setNavigateObject(ComposeScreen.MfaScreen(MfaWorkflowType.CREATE_TOTP))
        }
    }

    /**
     * Goes through the composition-bound scope, so the OnBack request is dispatched as a coroutine
     * rather than inline.
     */
    fun clickBack() {
        scope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    private fun getButtonText(): String {
        return if (isTwoFactor()) {
            resourceInteractor.getStringResource(R.string.auth_2fa_confirm_disable_btn_title)
        } else {
            resourceInteractor.getStringResource(R.string.auth_2fa_manual_btn_title)
        }
    }

    /**
     * Any twoFactor value other than TOTP's counts as 2FA off.
     */
    private fun isTwoFactor(): Boolean = userDataStoreInteractor.getUserSession().twoFactor == TwoFactor.TOTP.value
}
