/*
 * Holds the error screen's state and click handling. The Telegram contact for the current locale
 * is read once, when the VM is built, and stored in the state flow. Back and Telegram clicks are
 * passed to the coordinator as navigation objects.
 */
package com.valvonix.feature.active_sessions.presentation.error

import com.valvonix.domain.contactus.domain.ContactUsInteractor
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentTelegramScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ActiveSessionErrorScreenVM {
    private val coordinatorInteractor = CoordinatorInteractor()
    private val contactusInteractor = ContactUsInteractor()

    /**
     * contactusInteractor must stay declared above this property, because property initializers
     * run in order and getTelegramContact needs it. Nothing in this class updates the state after
     * construction.
     */
    private val _uiState = MutableStateFlow(
        ActiveSessionErrorUiState(getTelegramContact())
    )
    val uiState: StateFlow<ActiveSessionErrorUiState> = _uiState

    fun clickBack(): Job {
        return coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    fun onClickTelegram() {
        uiState.value.telegramContact?.let {
            coordinatorInteractor.setNavigateObject(IntentTelegramScreen(it))
        }
    }

    private fun getTelegramContact(): String? {
        return contactusInteractor.getContactForLocale()?.telegram
    }
}
