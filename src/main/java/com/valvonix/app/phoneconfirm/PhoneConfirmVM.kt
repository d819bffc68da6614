/*
 * Sends a confirmation code for the stored phone order id, counts down before another code may be
 * sent, and submits codes the user enters. The attempt count, last send time and lockout time are
 * kept in preference storage, so the limits hold when a new view model is created. The init block
 * uses those stored times to pick one of three paths: show the close dialog, resume the countdown,
 * or send a fresh code at once. Results reach the screen through LiveData and single-shot
 * commands.
 */
package com.valvonix.app.phoneconfirm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valvonix.data.interactor.VerificationInteractor
import com.valvonix.data.storage.PreferenceStorage
import com.valvonix.server.request.ConfirmType
import com.valvonix.server.request.PhoneConfirmAttributes
import com.valvonix.server.request.PhoneConfirmData
import com.valvonix.server.request.PhoneConfirmReq
import com.valvonix.unclassifiedcommonmodels.BaseViewModel
import com.valvonix.unclassifiedcommonmodels.Event
import com.valvonix.unclassifiedcommonmodels.SingleLiveEvent
import com.valvonix.unclassifiedcommonmodels.State
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import timber.log.Timber

class PhoneConfirmVM(
    private val verificationInteractor: VerificationInteractor,
    private val preferenceStorage: PreferenceStorage,
    private val userUid: String,
    val phone: String
) : BaseViewModel() {

    companion object {
        /**
         * In seconds; it is multiplied by 1000 wherever it is compared with millisecond
         * timestamps.
         */
        private const val NEW_CODE_DELAY = 180
    }

    private val _timer = MutableLiveData<Int>()
    val timer: LiveData<Int> = _timer
    /**
     * Starts from the stored count, so wrong codes entered before the screen was reopened still
     * count.
     */
    private val _attempts: MutableLiveData<Int> = MutableLiveData(preferenceStorage.getAttemptsNumber())
    val attempts: LiveData<Int> = _attempts
    private val _events = MutableLiveData<Event<PhoneConfirmScreenEvent>>()
    val event: LiveData<Event<PhoneConfirmScreenEvent>> = _events

    val showCloseDialogCommand = SingleLiveEvent<Unit>()
    val showCodeErrorDialogCommand = SingleLiveEvent<String>()
    val showCodeConfirmDialogCommand = SingleLiveEvent<Unit>()

    private var job: Job? = null

    init {
        // Stored verification state for a different number is dropped before any limits are read.
        if (phone != preferenceStorage.getLastVerifiedNumber()) {
            preferenceStorage.clearPhoneVerification(phone)
        }
        val noAttemptsTime = preferenceStorage.getNoAttemptsTime()
        val curTime = Calendar.getInstance().timeInMillis
        // confirmation stays blocked for three hours after the attempts ran out
        if (curTime - noAttemptsTime < 10_800_000) {
            // The stored count is reset so the first session after the block ends has 3 attempts.
            preferenceStorage.setAttemptsNumber(3)
            showCloseDialogCommand.call()
        } else {
            if (preferenceStorage.getAttemptsNumber() <= 0) {
                preferenceStorage.setAttemptsNumber(3)
                _attempts.value = 3
            }
            // For example, a code sent 60_000 ms ago gives startTimer(120) and no new send;
            // 200_000 ms gives startTimer(-20), which emits 0, and then sendCode restarts the
            // countdown at 180.
            val diff = curTime - preferenceStorage.getLastSendCodeTime()
            startTimer(NEW_CODE_DELAY - diff.toInt() / 1000)
            if (diff >= NEW_CODE_DELAY * 1000) sendCode()
        }
    }

    private fun startTimer(startValue: Int = NEW_CODE_DELAY) {
        job = launch {
            // Caps the countdown at the full delay, so a larger value never produces a longer
            // wait.
            val newStartValue = if (startValue >= NEW_CODE_DELAY) NEW_CODE_DELAY else startValue
            _timer.value = newStartValue
            // Counts down one step per second; a start of 3 emits 3, 2, 1, 0, and a start of 0 or
            // less emits only that value.
            repeat(newStartValue) {
                delay(1000)
                _timer.value = newStartValue - 1 - it
            }
        }
    }

    fun timerIsRunning(): Boolean {
        // Returns false before any countdown has been started and after the last one has finished
        // or been cancelled.
        return job?.isActive == true
    }

    fun sendCode() {
        launch {
            val phoneOrderId = preferenceStorage.getPhoneOrderId()
            // The send time is saved before the request, so a reopened screen measures the
            // remaining wait from this moment.
            preferenceStorage.setLastSendCodeTime(Calendar.getInstance().timeInMillis)
            startTimer()
            _events.value = Event(PhoneConfirmScreenEvent.ClearCodeInput)
            verificationInteractor.phoneSendCode(
                phoneOrderId,
                {},
                { msg ->
                    showCodeErrorDialogCommand.postValue(msg)
                    Timber.e(msg)
                },
                { state -> handleState(state) }
            )
        }
    }

    fun confirm(code: String) {
        launch {
            val phoneOrderId = preferenceStorage.getPhoneOrderId()
            val body = PhoneConfirmReq(
                PhoneConfirmData(
                    ConfirmType.PHONE, PhoneConfirmAttributes(code)
                )
            )
            // The success callback shows the confirm dialog, and state changes go to handleState,
            // as in sendCode.
            verificationInteractor.phoneConfirm(phoneOrderId, body,
                {
                    showCodeConfirmDialogCommand.call()
                },
                { msg, code ->
                    Timber.e("%s, %s", msg, code)
                    // Only 400 and 422 change the UI; any other code is only logged.
                    when (code) {
                        400 -> showCodeErrorDialogCommand.postValue(msg)
                        422 -> {
                            _events.postValue(Event(PhoneConfirmScreenEvent.ClearCodeInput))
                            // A missing value counts as 0, so the check below closes the screen;
                            // otherwise 3 becomes 2.
                            val attemptsNumber: Int = _attempts.value?.let { it - 1 } ?: 0
                            _attempts.value = attemptsNumber
                            preferenceStorage.setAttemptsNumber(attemptsNumber)
                            if (attemptsNumber <= 0) {
                                // This timestamp is what the init block compares against to keep
                                // confirmation blocked.
                                preferenceStorage.setNoAttemptsTime(Calendar.getInstance().timeInMillis)
                                showCloseDialogCommand.call()
                            } else showCodeErrorDialogCommand.postValue(msg)
                        }
                    }
                },
                { state -> handleState(state) }
            )
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the countdown coroutine so it no longer updates the timer.
        if (timerIsRunning()) job?.cancel()
    }
}
