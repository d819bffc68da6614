/*
 * Exposes a contact screen's state as a read-only StateFlow and turns its two callbacks into
 * navigation requests. The state is built once, with the skeleton flag set, and its callbacks are
 * bound to this view model. Back posts a back-navigation object, and the contact button posts a
 * Telegram target looked up for the current locale.
 */
package com.valvonix.auth.presentation.ui.login_2fa_contact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valvonix.domain.contactus.domain.ContactUsInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentTelegramScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class Login2FAContactScreenVM : ViewModel() {
    private val coordinatorInteractor: CoordinatorInteractor = CoordinatorInteractor()

    /**
     * Built at construction, and the callbacks are method references bound to this instance, so
     * clicks in the view reach the handlers below.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    val uiStateFlow: StateFlow<Login2FAContactScreenUiState> = _uiStateFlow.asStateFlow()

    private val contactUsInteractor: ContactUsInteractor = ContactUsInteractor()

    private fun initUiState(): Login2FAContactScreenUiState =
        Login2FAContactScreenUiState(
            isLoading = false,
            isRefresh = false,
            isSkeleton = true,
            isError = false,
            enabled = true,
            contactUsBtnState = ButtonState.DEFAULT,
            onBack = ::onBack,
            onClickContactUsBtn = ::onClickContactUsBtn,
        )

    /*
    Click listeners
     */
    private fun onBack() {
        viewModelScope.launch {
            coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
        }
    }

    private fun onClickContactUsBtn() {
        // When no contact exists for the locale or it has no telegram value, an empty string is
        // passed as the target.
        coordinatorInteractor.setNavigateObject(
            IntentTelegramScreen(
                contactUsInteractor.getContactForLocale()?.telegram ?: ""
            )
        )
    }
}
