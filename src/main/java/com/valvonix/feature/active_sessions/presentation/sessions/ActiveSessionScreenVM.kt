/*
 * Drives the active-sessions screen. On construction it loads sessions on IO and splits them into
 * the one flagged as current and the rest. Navigation is done only by handing objects to the
 * coordinator: back, the 2FA screen or a verification sheet, and a confirm/cancel question sheet.
 * Confirming that sheet runs closeAllOtherSessions, which drops the returned ids from
 * otherSessions and opens a success or error screen. Audit events are recorded along the way, and
 * all state changes go through _uiState.update.
 */
package com.valvonix.feature.active_sessions.presentation.sessions

import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.auth.repository.model.response.Status2FAValue
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.two_fa.interactor.TwoFaInteractor
import com.valvonix.domain.user.domain.interactor.NeedVerifyInteractor
import com.valvonix.domain.user.domain.interactor.UserVerifyInteractor
import com.valvonix.feature.active_sessions.R
import com.valvonix.feature.active_sessions.domain.interactor.ActiveSessionInteractor
import com.valvonix.feature.active_sessions.domain.interactor.AuditActiveSessionInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class ActiveSessionScreenVM(
    val scope: CoroutineScope,
) {

    /**
     * Only this class can write it; observers get the read-only uiState below.
     */
    private val _uiState = MutableStateFlow(ActiveSessionUiState())
    val uiState: StateFlow<ActiveSessionUiState> = _uiState

    private val coordinatorInteractor = CoordinatorInteractor()
    private val activeSessionInteractor = ActiveSessionInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val analyticInteractor = AnalyticsInteractor
    private val twoFAInteractor = TwoFaInteractor()
    /**
     * Referenced without a constructor call, so this is a shared object rather than a per-instance
     * one.
     */
    private val userVerifyInteractor = UserVerifyInteractor
    private val needVerifyInteractor = NeedVerifyInteractor()
    private val auditActiveSessionInteractor = AuditActiveSessionInteractor()

    /**
     * Loading starts as soon as the instance is built, so scope must already be active.
     */
    init {
        init()
    }

    fun clickBack() = coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)

    fun clickTo2FA() {
        // Checks run in order: a FORBIDDEN status wins first, then the verification count, and
        // only then the 2FA screen.
        if (twoFAInteractor.getStatus2Fa().value == Status2FAValue.FORBIDDEN) {
            // Only this branch dispatches navigation from a coroutine, so it happens
            // asynchronously.
            scope.launch {
                coordinatorInteractor.setNavigateObject(ComposeBottomSheet.VerifyForSecurityBottomSheet)
            }
            return
        }

        // A count of 2 or fewer shows the same sheet, while 3 falls through to the 2FA screen.
        if (userVerifyInteractor.getLastCountVerificationItems() <= 2) {
            coordinatorInteractor.setNavigateObject(ComposeBottomSheet.VerifyForSecurityBottomSheet)
            return
        }

        coordinatorInteractor.setNavigateObject(ComposeScreen.TwoFaAuthScreen)
    }

    /**
     * Runs on IO at construction; a failed load only clears the loading flag and leaves the rest
     * of the state at its defaults.
     */
    private fun init() = scope.launch(Dispatchers.IO) {
        // Each emission replaces both currentSession and otherSessions, so a later emission
        // overwrites an earlier one.
        activeSessionInteractor
            .getAllSessions()
            .catch {
                // Positional like the copy below: the first constructor argument is the loading flag.
                _uiState.update { it.copy(false) }
            }
            .collect { sessions ->
                val currentSession = sessions.firstOrNull { it.attributes.isCurrentSession }
                // Example: A (current), B and C give current A and others [B, C]. With no current
                // session the id is compared to null.
                val otherSessions = sessions.filter { it.id != currentSession?.id }
                // Relies on the positional order of ActiveSessionUiState's constructor parameters.
                _uiState.update { it.copy(false, currentSession, otherSessions) }
            }
    }

    /**
     * Runs only from the confirm action of the question sheet.
     */
    private fun closeAllOtherSessions() = scope.launch(Dispatchers.IO) {
        activeSessionInteractor.closeAllOtherSessions()
            .catch {
                // On failure otherSessions stays unchanged and the error screen opens.
                auditActiveSessionInteractor.closeAllSessionError(it)
                coordinatorInteractor.setNavigateObject(ComposeScreen.ActiveSessionErrorScreen)
            }
            .collect { sessionsIdToDelete ->
                auditActiveSessionInteractor.closeAllSessionSuccess()
                val uiState = uiState.value.otherSessions.toMutableList()
                // Example: with others [B, C, D] and returned ids [B, D], [C] is left, and ids not
                // in the list are ignored.
                val updatedOtherSessionsUiState = uiState.filter { it.id !in sessionsIdToDelete }
                _uiState.update { it.copy(otherSessions = updatedOtherSessionsUiState) }
                // Navigates to the success screen once per emission.
                coordinatorInteractor.setNavigateObject(ComposeScreen.ActiveSessionSuccessScreen)
            }
    }

    /**
     * Nothing is closed here; the sheet only carries the two callbacks.
     */
    fun openBottomSheetQuestion() {
        auditActiveSessionInteractor.click("terminate_sessions")
        val questionTitle = resourceInteractor.getStringResource(R.string.do_you_want_to_do_this)
        val questionSubtitle = resourceInteractor.getStringResource(R.string.do_you_want_to_do_this_subtitle)
        val cancelText = resourceInteractor.getStringResource(R.string.cancel)
        val confirmText = resourceInteractor.getStringResource(R.string.confirm)
        val cancelAction: () -> Unit = {
            auditActiveSessionInteractor.click("terminate_sessions_cancel")
        }
        // Records the confirm click first, then starts the IO close job.
        val confirmAction: () -> Unit = {
            auditActiveSessionInteractor.click("terminate_sessions_confirm")
            closeAllOtherSessions()
        }

        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.QuestionBottomSheet(
                title = questionTitle,
                subtitle = questionSubtitle,
                btnTextNegative = cancelText,
                onClickNegative = cancelAction,
                btnTextPositive = confirmText,
                onClickPositive = confirmAction,
            )
        )
    }
}
