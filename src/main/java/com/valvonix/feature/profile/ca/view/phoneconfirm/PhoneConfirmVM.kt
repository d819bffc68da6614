/*
 * Runs the phone-number confirmation screen. On creation it reads a local attempt counter and
 * resend cooldown from PreferenceStorage, then either blocks the screen or starts a countdown and
 * may send a code. sendCode and confirm both read the phone order id from the user data store and
 * call VerificationInteractor. Results reach the view through LiveData and SingleLiveEvent
 * commands. A 422 from confirm uses up one local attempt, and reaching zero stamps noAttemptsTime,
 * which the init block checks on the next visit.
 */
package com.valvonix.feature.profile.ca.view.phoneconfirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.work.WorkManager
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.core.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.server.request.ConfirmType
import com.valvonix.feature.common.ca.data.server.request.ConfirmationMethodCodeType
import com.valvonix.feature.common.ca.data.server.request.PhoneConfirmAttributes
import com.valvonix.feature.common.ca.data.server.request.PhoneConfirmData
import com.valvonix.feature.common.ca.data.server.request.PhoneConfirmReq
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.valvonix.feature.common.unclassifiedcommonmodels.Event
import com.valvonix.feature.profile.ca.domain.interactor.VerificationInteractor
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull
import timber.log.Timber

class PhoneConfirmVM(
    private val verificationInteractor: VerificationInteractor,
    private val preferenceStorage: PreferenceStorage,
    private val userUid: String,
    val phone: String,

    baseViewModelParams: BaseViewModelParams,
    val wm: WorkManager
) : BaseViewModel(baseViewModelParams) {

    companion object {
        /**
         * Seconds that must pass between code sends; also the highest value the countdown can
         * start from.
         */
        private const val NEW_CODE_DELAY_SEC = 60
    }

    private var job: Job? = null
    val retrieverSms = MutableLiveData<String>()

    private val _timer = MutableLiveData<Int>()
    val timer: LiveData<Int>
        get() = _timer

    val typeDeliveryCode = MutableLiveData<ConfirmationMethodCodeType>(ConfirmationMethodCodeType.SMS)
    /**
     * Local counter of wrong-code tries, restored from preferences; only a 422 response in confirm
     * lowers it.
     */
    private val _attempts = MutableLiveData(preferenceStorage.attemptsNumber)
    val attempts: LiveData<Int>
        get() = _attempts

    /**
     * Stays -1 until the stored or server-reported attempt count arrives.
     */
    val attemptsSite = MutableLiveData(-1)

    private val _events = MutableLiveData<Event<PhoneConfirmScreenEvent>>()
    val event: LiveData<Event<PhoneConfirmScreenEvent>>
        get() = _events

    val showCloseDialogCommand = SingleLiveEvent<Unit>()
    val showCodeErrorDialogCommand = SingleLiveEvent<String>()
    val showCodeConfirmDialogCommand = SingleLiveEvent<Unit>()

    init {
        setFirebaseEventPropertyScreen(AnalyticsPropertyScreen.PHONE_CONFIRM_VIEW)
        launchIO {
            params.dataStore.dataStoreUser().verificationPhoneAttempts().get().firstOrNull()?.let {
                attemptsSite.postValue(it)
            }
        }

        // Plus signs are stripped before comparing, so "+15550100" and "15550100" count as the
        // same number; a different number clears the stored verification state for it.
        if (phone.replace("+", "") != preferenceStorage.lastVerifiedNumber.replace("+", "")) {
            preferenceStorage.clearPhoneVerification(phone)
        }

        val noAttemptTime = preferenceStorage.noAttemptsTime
        val currentTime = Calendar.getInstance().timeInMillis

        // No attempts left within the last 3 hours: keep the screen blocked
        if (currentTime - noAttemptTime < 3 * 60 * 60

            * 1000L
        ) {
            // While the 3-hour block lasts, the counter is set back to 4 so the next visit after
            // the block starts fresh, and the screen is told to close.
            preferenceStorage.attemptsNumber = 4
            showCloseDialogCommand.call()
        } else {
            // A counter left at zero or below outside the block window is refilled to 4.
            if (preferenceStorage.attemptsNumber <= 0) {
                preferenceStorage.attemptsNumber = 4
                _attempts.value = 4
            }
            val timeSinceLastSend = currentTime - preferenceStorage.lastSendCodeTime

            // Resumes the cooldown where it stopped. For example, a code sent 25 s ago gives 25000
            // ms, so the timer starts at 60 - 25 = 35.
            startTimer(NEW_CODE_DELAY_SEC - timeSinceLastSend.toInt() / 1000)

            // A code is sent automatically only once the full 60 s cooldown has passed since the
            // last send.
            if (timeSinceLastSend >= NEW_CODE_DELAY_SEC * 1000) {
                sendCode()
            }
        }
    }

    private fun startTimer(startValue: Int = NEW_CODE_DELAY_SEC) {
        job = launch {
            // Start values above 60 are capped at 60. The loop then publishes one lower value per
            // second until it reaches 0.
            val value = if (startValue >= NEW_CODE_DELAY_SEC) NEW_CODE_DELAY_SEC else startValue
            _timer.value = value
            for (i in 0 until value) {
                delay(1000)
                _timer.value = value - 1 - i
            }
        }
    }

    fun timerIsRunning(): Boolean {
        // Reports false when no timer has ever been started.
        return job?.isActive ?: false
    }

    fun sendCode() {
        launch {
            val phoneOrderId = params.dataStore.dataStoreUser().phoneOrderId().get().firstOrNull()
            // With no stored order id nothing happens: no timestamp is saved, no timer starts and
            // no request is made.
            phoneOrderId?.let {
                // The send time is saved before the request, so the cooldown applies even if the
                // request fails.
                preferenceStorage.lastSendCodeTime = Calendar.getInstance().timeInMillis
                startTimer()
                _events.value = Event(PhoneConfirmScreenEvent.ClearCodeInput)
                verificationInteractor.phoneSendCode(
                    phoneOrderId,
                    typeDeliveryCode.value!!,
                    success = { data ->
                        data?.let {
                            // The server's remaining-attempt count is persisted for later screens
                            // and shown right away.
                            val attempts = it.data.attributes.attempts
                            launchIO { params.dataStore.dataStoreUser().verificationPhoneAttempts().set(attempts) }
                            attemptsSite.postValue(attempts)
                        }
                    },
                    error = {
                        showCodeErrorDialogCommand.postValue(it)
                        Timber.e(it)
                    },
                    requestState = { handleState(it) }
                )
            }
        }
    }

    fun confirm(
        code: String,
        lang: String = "en"
    ) {
        launch {
            val phoneOrderId = params.dataStore.dataStoreUser().phoneOrderId().get().firstOrNull()
            val req = PhoneConfirmReq(
                PhoneConfirmData(
                    ConfirmType.PHONE,
                    PhoneConfirmAttributes(code)
                )
            )
            phoneOrderId?.let {
                verificationInteractor.phoneConfirm(
                    phoneOrderId,
                    req,
                    lang,
                    success = {
                        showCodeConfirmDialogCommand.call()
                    },
                    error = { msg, code ->
                        Timber.e("%s, %s", msg, code)
                        when (code) {
                            // A 400 response only shows the message and leaves the attempt counter
                            // unchanged. Codes other than 400 and 422 are only logged.
                            400 -> showCodeErrorDialogCommand.postValue(msg)
                            422 -> {
                                _events.postValue(Event(PhoneConfirmScreenEvent.ClearCodeInput))
                                // For example, 2 attempts left become 1 and an error dialog is
                                // shown. With 1 left the count becomes 0, the block time is
                                // stamped and the close dialog is shown. A null count is treated
                                // as 0.
                                val attemptsNumber = attempts.value?.minus(1) ?: 0
                                _attempts.value = attemptsNumber
                                preferenceStorage.attemptsNumber = attemptsNumber
                                if (attemptsNumber <= 0) {
                                    preferenceStorage.noAttemptsTime =
                                        Calendar.getInstance().timeInMillis
                                    showCloseDialogCommand.call()
                                } else {
                                    showCodeErrorDialogCommand.postValue(msg)
                                }
                            }
                        }
                    },
                    requestState = { handleState(it) },
                )
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown so it no longer posts to _timer after the ViewModel is cleared.
        if (timerIsRunning()) job?.cancel()
    }
}
