/*
 * Runs a phone-number confirmation screen. It keeps one UI state in a StateFlow, fills it from the
 * verification interactor's confirm-info flow, and turns user actions into interactor calls, audit
 * events and navigation. The init block launches the subscription to the info flow and then a
 * cached refresh. Each emitted info goes through mapPhoneConfirmInfoToUiState, which may request a
 * code by itself, sets texts and pin availability, and restarts the resend countdown. Pin entry,
 * resend, reload, chat and back are handed to the UI as callbacks inside the state, and every
 * coroutine is launched on the scope passed in by the caller.
 */
package com.valvonix.feature.profile.presentation.ui.phone.confirm

import android.os.CountDownTimer
import androidx.navigation.NavOptions
import com.valvonix.domain.attributes.domain.interactor.AllowedFeaturesInteractor
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.domain.coordinator.entity.AlertScreenParams
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.util.interactor.DateTimeInteractor
import com.valvonix.feature.profile.R
import com.valvonix.feature.profile.domain.entity.DeliveryMethod
import com.valvonix.feature.profile.domain.entity.PhoneConfirmCodeError
import com.valvonix.feature.profile.domain.entity.PhoneConfirmInfo
import com.valvonix.feature.profile.domain.interactor.AuditVerificationInteractor
import com.valvonix.feature.profile.domain.interactor.VerificationPhoneInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.button.ButtonState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * A non-blank errorText turns on the fifth positional flag of the initial state and is shown as
 * verificationErrorText; for example "  " leaves the flag false but still passes "  " through.
 */
internal class PhoneConfirmScreenVM(
    private val coroutineScope: CoroutineScope,
    private val errorText: String?,
) : KoinComponent {

    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    private val verificationPhoneInteractor = VerificationPhoneInteractor()
    private val audit = AuditVerificationInteractor()
    private val dateTimeInteractor = DateTimeInteractor
    private val allowedFeaturesInteractor = AllowedFeaturesInteractor()

    /**
     * The initial state is built before init runs, so the first collector sees an empty, disabled
     * pin and no resend button.
     */
    private val _uiStateFlow = MutableStateFlow(initUiState())
    internal val uiStateFlow = _uiStateFlow.asStateFlow()

    /**
     * Holds at most one resend countdown; runTimer cancels the old one before starting another, so
     * two timers never write the button state at once.
     */
    private var timer: CountDownTimer? = null

    /**
     * The subscription is launched before the cached refresh is requested, and the refresh runs on
     * every construction.
     */
    init {
        subscribeRelatedData()
        updateConfirmOrderInfo(true)
    }

    private fun initUiState() = PhoneConfirmScreenUiState(
        false,
        false,
        true,
        false,
        errorText.isNullOrBlank().not(),
        deliveryMethod = null,
        subtitle = "",
        message = null,
        pinCodeMap = getEmptyPin(),
        pinViewEnabled = false,
        pinViewIsError = false,
        confirmCodeAttemptsText = "",
        btnResendUiState = null,
        isShowSupportCard = false,
        verificationErrorText = errorText ?: "",
        onBack = this::onBack,
        onPinEnter = this::onPinEnter,
        onChangePin = this::onChangePin,
        onClickChat = this::onClickChat,
        onClickReload = this::onClickReload,
        onClickConfirmationErrorBtn = this::onClickConfirmationErrorBtn,
    )

    /**
     * collectLatest cancels the handling of an older info when a newer one arrives, so the state
     * follows the most recent emission.
     */
    private fun subscribeRelatedData() {
        coroutineScope.launch {
            verificationPhoneInteractor
                .getPhoneConfirmInfoFlow()
                .collectLatest { mapPhoneConfirmInfoToUiState(it) }
        }
    }

    /**
     * Called with true on first load and with false from onClickReload, so a reload bypasses the
     * cache.
     */
    private fun updateConfirmOrderInfo(useCache: Boolean) {
        coroutineScope.launch { verificationPhoneInteractor.updatePhoneConfirmInfo(useCache) }
    }

    /**
     * A null info shows the skeleton. The early code request below depends on isSkeleton, so it
     * can only happen on first load or after a reload or a null emission.
     */
    private fun mapPhoneConfirmInfoToUiState(phoneConfirmInfo: PhoneConfirmInfo?) {
        if (phoneConfirmInfo == null) {
            _uiStateFlow.update { state ->
                state.copy(isSkeleton = true)
            }

            return
        }

        // On first load a code is requested automatically when there is no valid one yet
        if (
            uiStateFlow.value.isSkeleton &&
            (phoneConfirmInfo.expired || phoneConfirmInfo.otpDeliveryMethod == null) &&
            phoneConfirmInfo.remainingOtpRequests != 0
        ) {
            // For example expired = true with remainingOtpRequests = 2 requests a new code and
            // returns, so this emission does not update texts, pin or timer. With 0 requests left
            // nothing is requested, and the support card is shown instead.
            requestCode()

            return
        }

        // When no code is active yet, the method of the next code decides the subtitle and
        // message.
        val deliveryMethod = phoneConfirmInfo.otpDeliveryMethod
            ?: phoneConfirmInfo.nextOtpDeliveryMethod

        // The pin is enabled only while attempts remain and the code is not expired: 3 attempts
        // and not expired enables it, while 0 attempts or expired disables it. onChangePin and the
        // reload callbacks are kept from the previous state through copy.
        _uiStateFlow.update { state ->
            state.copy(
                isSkeleton = false,
                deliveryMethod = deliveryMethod,
                subtitle = when (deliveryMethod) {
                    DeliveryMethod.SMS -> resourceInteractor.getStringResource(R.string.verify_phone_confirm_sms_title)
                    DeliveryMethod.PHONE -> resourceInteractor.getStringResource(R.string.verify_phone_confirm_phone_title)
                    null -> ""
                },
                message = when (deliveryMethod) {
                    DeliveryMethod.SMS -> null
                    // Only a call delivery gets an extra message; SMS and an unknown method show
                    // none.
                    DeliveryMethod.PHONE -> resourceInteractor.getStringResource(R.string.verify_phone_confirm_phone_message)
                    null -> null
                },
                pinViewEnabled = phoneConfirmInfo.remainingCodeVerificationAttempts != 0 &&
                        phoneConfirmInfo.expired.not(),
                confirmCodeAttemptsText = getAttemptsText(phoneConfirmInfo),
                btnResendUiState = getBtnResendUiState(
                    remainingCodeSendCooldown = phoneConfirmInfo.remainingCodeSendCooldown,
                    remainingOtpRequests = phoneConfirmInfo.remainingOtpRequests
                ),
                isShowSupportCard = checkShowBtnSupport(phoneConfirmInfo.remainingOtpRequests),
                onBack = this::onBack,
                onPinEnter = this::onPinEnter,
                onClickChat = this::onClickChat,
            )
        }

        // The countdown restarts from each emission's own cooldown, replacing any countdown still
        // running.
        runTimer(phoneConfirmInfo)
    }

    /**
     * With a zero cooldown no timer is started, and the button keeps the DEFAULT state set during
     * mapping.
     */
    private fun runTimer(phoneConfirmInfo: PhoneConfirmInfo) {
        timer?.cancel()

        if (phoneConfirmInfo.remainingCodeSendCooldown != 0) {
            // The cooldown comes in seconds and becomes milliseconds, with a tick every second.
            timer = object : CountDownTimer(phoneConfirmInfo.remainingCodeSendCooldown * 1000L, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Rounds instead of truncating: 29,987 ms remaining becomes 29.987 s, which is
                    // shown as 30.
                    val currentTimeSeconds = millisUntilFinished / 1000.0

                    // remainingOtpRequests is captured from the info the timer was started with,
                    // not read from later emissions.
                    _uiStateFlow.update { state ->
                        state.copy(
                            btnResendUiState = getBtnResendUiState(
                                remainingCodeSendCooldown = currentTimeSeconds.roundToInt(),
                                remainingOtpRequests = phoneConfirmInfo.remainingOtpRequests
                            )
                        )
                    }
                }

                // Finishing passes a cooldown of 0, which enables the button and drops the time
                // from its title.
                override fun onFinish() {
                    _uiStateFlow.update { state ->
                        state.copy(
                            btnResendUiState = getBtnResendUiState(
                                remainingCodeSendCooldown = 0,
                                remainingOtpRequests = phoneConfirmInfo.remainingOtpRequests
                            )
                        )
                    }
                }
            }
            timer?.start()
        }
    }

    /**
     * Every result clears loading and skeleton, and only an error shows a dialog. The button state
     * and pin availability are not changed here.
     */
    private fun requestCode() {
        coroutineScope.launch {
            _uiStateFlow.update { state ->
                state.copy(isLoading = true, isError = false)
            }

            val result = verificationPhoneInteractor.requestCode()

            when (result) {
                is Result.Success -> {
                    _uiStateFlow.update { state ->
                        state.copy(
                            isLoading = false,
                            isSkeleton = false
                        )
                    }
                }

                is Result.Error -> {
                    _uiStateFlow.update { state ->
                        state.copy(
                            isLoading = false,
                            isSkeleton = false
                        )
                    }

                    coordinatorInteractor.showDialogOk(result.error.message)
                }

                Result.Empty -> {
                    _uiStateFlow.update { state ->
                        state.copy(
                            isLoading = false,
                            isSkeleton = false
                        )
                    }
                }
            }
        }
    }

    /**
     * Tags the audit event with the delivery method currently in the UI state.
     */
    private fun auditPhoneConfirmEventWrongCode(errorName: String) {
        audit.phoneVerificationEventSendCodeError(uiStateFlow.value.deliveryMethod, errorName)
    }

    private fun getAttemptsText(phoneConfirmInfo: PhoneConfirmInfo): String {
        // An expired code shows 0 attempts, whatever count the server reports; expired with 2 left
        // is shown as 0.
        val attemptsNumber = if (phoneConfirmInfo.expired) {
            0
        } else {
            phoneConfirmInfo.remainingCodeVerificationAttempts
        }

        return resourceInteractor.getStringResource(R.string.verify_phone_confirm_attempts_left)
            .format(attemptsNumber)
    }

    /**
     * A zero cooldown gives the plain title; otherwise the seconds are formatted as hours, minutes
     * and seconds into the timed title.
     */
    private fun getBtnResendTitle(remainingCodeSendCooldown: Int) = if (remainingCodeSendCooldown == 0) {
        resourceInteractor.getStringResource(R.string.verify_phone_confirm_btn_resend_title)
    } else {
        resourceInteractor.getStringResource(R.string.verify_phone_confirm_btn_resend_title_with_time)
            .format(dateTimeInteractor.secondsToHoursMinutesSeconds(remainingCodeSendCooldown))
    }

    /**
     * Returns null once no code requests are left, so the resend button disappears at the same
     * point the support card appears. For example, 2 requests with a 45 s cooldown gives a DISABLE
     * button with a timed title.
     */
    private fun getBtnResendUiState(
        remainingCodeSendCooldown: Int,
        remainingOtpRequests: Int,
    ) = if (checkShowBtnSupport(remainingOtpRequests)) {
        null
    } else {
        BtnResendUiState(
            title = getBtnResendTitle(remainingCodeSendCooldown),
            btnState = if (remainingCodeSendCooldown == 0) {
                ButtonState.DEFAULT
            } else {
                ButtonState.DISABLE
            },
            onClick = this::onClickResendCode,
        )
    }

    /**
     * Clears and locks the pin and puts the existing button into LOAD before requesting a code. A
     * null button stays null because of the safe call.
     */
    private fun onClickResendCode() {
        audit.phoneConfirmOnClickResendCode(uiStateFlow.value.deliveryMethod)

        _uiStateFlow.update {
            it.copy(
                pinCodeMap = getEmptyPin(),
                pinViewEnabled = false,
                pinViewIsError = false,
                btnResendUiState = it.btnResendUiState?.copy(
                    btnState = ButtonState.LOAD
                )
            )
        }

        // requestCode does not reset the button, so LOAD stays until a timer tick or a new mapping
        // replaces btnResendUiState.
        requestCode()
    }

    /**
     * Four positions keyed 1 to 4, each empty; the whole map is replaced instead of being edited
     * in place.
     */
    private fun getEmptyPin() = mapOf(
        1 to "",
        2 to "",
        3 to "",
        4 to "",
    )

    /**
     * After OK, the user goes to deposit when fast verification is chosen, and to document
     * verification otherwise; a null flag counts as not chosen. Both routes pop the phone-verify
     * route inclusively, so back does not return to this flow.
     */
    private fun showSuccessDialog() {
        coordinatorInteractor.setNavigateObject(
            ComposeScreen.ShowAlertDialog(
                AlertScreenParams(
                    message = resourceInteractor.getStringResource(
                        R.string.phone_confirm_message_verified
                    ),
                    action1 = AlertScreenParams.Action(
                        actionName = resourceInteractor.getStringResource(R.string.ok),
                        isBold = true,
                        onClick = {
                            if (allowedFeaturesInteractor.isChooseFastVerification().value == true) {
                                coordinatorInteractor.setNavigateObject(
                                    ComposeScreen.DepositScreen(
                                        accountId = "",
                                        navOptions = NavOptions.Builder().setPopUpTo(
                                            ComposeScreen.PhoneVerifyScreen().routeTemplate,
                                            true
                                        ).build()
                                    )
                                )
                            } else {
                                coordinatorInteractor.setNavigateObject(
                                    ComposeScreen.DocumentVerifyScreen(
                                        navOptions = NavOptions.Builder().setPopUpTo(
                                            ComposeScreen.PhoneVerifyScreen().routeTemplate,
                                            true
                                        ).build()
                                    )
                                )
                            }
                        },
                        testTag = "PhoneConfirmScreen.AlertDialog.Button.Ok",
                    )
                )
            )
        )
    }

    /**
     * Shows the error view instead of the skeleton; onClickReload reverses both flags.
     */
    private fun showErrorUiState() {
        _uiStateFlow.update {
            it.copy(isSkeleton = false, isError = true)
        }
    }

    /**
     * Any edit clears the red error mark that a code mismatch left on the pin.
     */
    private fun onChangePin(pinCodeMap: Map<Int, String>) {
        _uiStateFlow.update {
            it.copy(pinCodeMap = pinCodeMap, pinViewIsError = false)
        }
    }

    /**
     * Loading is set before the audit and the request, and it is cleared after whichever result
     * comes back.
     */
    private fun onPinEnter(code: String) {
        coroutineScope.launch {
            _uiStateFlow.update {
                it.copy(isLoading = true)
            }

            audit.phoneConfirmSendConfirmRequest(uiStateFlow.value.deliveryMethod)

            val result = verificationPhoneInteractor.confirmCode(code)

            when (result) {
                Result.Empty -> {
                    // An empty result is audited with a fixed name, because there is no error code
                    // to send.
                    auditPhoneConfirmEventWrongCode("Result.Empty")

                    showErrorUiState()
                }

                is Result.Error -> {
                    // The server error code is used as the audit error name.
                    auditPhoneConfirmEventWrongCode(result.error.code)

                    when (val error = result.error) {
                        is PhoneConfirmCodeError.CodeExpired -> coordinatorInteractor.showDialogOk(
                            message = error.message
                        )

                        is PhoneConfirmCodeError.CodeMismatch -> {
                            // Of all error kinds only a mismatch clears the entered digits and
                            // marks the pin as wrong. Expired and other errors just show the
                            // message.
                            coordinatorInteractor.showDialogOk(
                                message = error.message
                            )

                            _uiStateFlow.update {
                                it.copy(
                                    pinCodeMap = getEmptyPin(),
                                    pinViewIsError = true
                                )
                            }
                        }

                        is PhoneConfirmCodeError.Other -> coordinatorInteractor.showDialogOk(
                            message = error.message
                        )

                        is PhoneConfirmCodeError.Unknown -> {
                            // Unknown errors are logged and lead to the generic error view, not a
                            // dialog.
                            Timber.e(error.error)

                            showErrorUiState()
                        }
                    }
                }

                is Result.Success -> {
                    audit.phoneVerificationEventSendCodeSuccess(uiStateFlow.value.deliveryMethod)

                    showSuccessDialog()
                }
            }

            // Also runs after success, while the success dialog is already requested.
            _uiStateFlow.update { state ->
                state.copy(isLoading = false)
            }
        }
    }

    /**
     * The confirmation-error button behaves exactly like back.
     */
    private fun onClickConfirmationErrorBtn() {
        onBack()
    }

    /**
     * Setting the skeleton again makes the next emission eligible for the automatic code request,
     * and the refresh bypasses the cache.
     */
    private fun onClickReload() {
        coroutineScope.launch {
            _uiStateFlow.update { state ->
                state.copy(isSkeleton = true, isError = false)
            }

            updateConfirmOrderInfo(false)
        }
    }

    /**
     * Audits the support click, then opens contact-us and pops the phone-verify route inclusively.
     */
    private fun onClickChat() {
        audit.phoneConfirmClickedContactSupportPhoneConfirmation()

        coordinatorInteractor.setNavigateObject(
            obj = ComposeScreen.ContactusScreen(
                false,
                navOptions = NavOptions.Builder()
                    .setPopUpTo(ComposeScreen.PhoneVerifyScreen().routeTemplate, true).build()
            )
        )
    }

    /**
     * Navigation back is sent from a coroutine on the caller's scope.
     */
    private fun onBack() {
        coroutineScope.launch { coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack) }
    }

    /**
     * Zero remaining requests is the only case that shows support and hides resend; a negative
     * count would not.
     */
    private fun checkShowBtnSupport(remainingOtpRequests: Int): Boolean {
        return remainingOtpRequests == 0
    }
}
