/*
 * Runs a four-digit PIN check dialog with optional biometric unlock and exposes its state to the
 * UI as a StateFlow. Construction sends an audit event, saves the coordinator's current screen,
 * marks the dialog as current, and checks biometrics in the background, starting a prompt when
 * they are usable. Digit taps and clears edit the entered PIN in the state, and each tap runs
 * verifyPin, which acts only on a full four-digit entry. Both a correct PIN and a biometric
 * success go through onPinVerified, which closes the dialog, restores the saved screen and later
 * calls the outer onPinCorrectEntered callback. Both the exit alert and the third wrong PIN alert
 * log out when OK is pressed.
 */
package com.valvonix.feature.pinprotect.presentation.ui

import android.app.Activity
import android.content.Context

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavOptions

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.auth.interactor.AuthFinishInteractor
import com.valvonix.domain.coordinator.entity.ClosePinVerifyDialogScreen
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.ComposeScreenRouteTemplate
import com.valvonix.domain.coordinator.entity.INavigateObjectScreen
import com.valvonix.domain.coordinator.entity.PinVerifyDialogScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.theme.interactor.ThemeInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.feature.common.core.util.FingerprintUtils
import com.valvonix.feature.common.presentation.ui.pin_block.PinBlockUiState
import com.valvonix.feature.common.presentation.ui.pin_block.PinValueUiState
import com.valvonix.feature.pinprotect.R
import com.valvonix.feature.pinprotect.domain.interactor.AuditPinInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.alert.state.AlertActionUiState
import com.valvonix.uikit.design_system.view.alert.state.AlertUiState

import java.lang.ref.WeakReference
import java.util.concurrent.Executor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

/**
 * Work is launched in the caller's coroutineScope, except logout, which runs in GlobalScope.
 * Property initializers and the init block run top to bottom, so the order of the fields below
 * matters.
 */
class PinVerifyScreenVM(
    private val coroutineScope: CoroutineScope,
    context: Context,
    activity: Activity?,
) : KoinComponent {

    /**
     * Nullable activity that only startFingerPrint reads, and only when it is a FragmentActivity.
     */
    private val activityRef = WeakReference(activity).get()
    /**
     * Context kept for onClickFingerPrint, which starts the prompt again when the user taps the
     * fingerprint button.
     */
    private val contextRef = WeakReference(context).get()

    /**
     * Resolved lazily through Koin on first access, which is the touchIdAvailable read inside
     * initFingerPrint's coroutine.
     */
    private val preferenceStorage: PreferenceStorage by inject()

    private val coordinatorInteractor = CoordinatorInteractor()
    private val resourceInteractor = ResourceInteractor()
    /**
     * Used by its name with no constructor call, so it is a Kotlin object shared with other
     * callers rather than a per-instance interactor.
     */
    private val userPinInteractor = UserPinInteractor
    private val auditPinInteractor = AuditPinInteractor()
    private val authFinishInteractor = AuthFinishInteractor()
    private val themeInteractor = ThemeInteractor()

    /**
     * initUiState reads themeInteractor.isDarkTheme, so themeInteractor must be declared above
     * this line or it would still be null when the initial state is built.
     */
    private val _uiStateFlow: MutableStateFlow<PinVerifyScreenUiState> = MutableStateFlow(
        initUiState()
    )
    val uiStateFlow: StateFlow<PinVerifyScreenUiState> = _uiStateFlow.asStateFlow()

    /**
     * Read before the init block sets PinVerifyDialogScreen, so this is the screen that was
     * current before the dialog opened. onPinVerified sets it back as current.
     */
    val saveCurrentScreen: INavigateObjectScreen? = coordinatorInteractor.getCurrentScreen()


    init {
        auditPinInteractor.pinConfirmOpenedScreenEvent()
        // Only launches a coroutine. The fingerprint button stays hidden until that coroutine
        // updates the state.
        initFingerPrint(context)
        coordinatorInteractor.setCurrentScreen(PinVerifyDialogScreen)
    }

    /**
     * Derives the four dot states from the length of currentPinEntered, and callers must set the
     * new PIN text first. Dot n is FILL when the length is at least n. For example, "12" gives
     * FILL, FILL, EMPTY, EMPTY, and "" gives four EMPTY dots.
     */
    private fun changePinValueUiState(prevUiState: PinVerifyScreenUiState): PinVerifyScreenUiState {
        return prevUiState.copy(
            pinBlockUiState = prevUiState.pinBlockUiState.copy(
                pinValue1UiState = if (prevUiState.pinBlockUiState.currentPinEntered.isNotEmpty()) {
                    PinValueUiState.FILL
                } else {
                    PinValueUiState.EMPTY
                },
                pinValue2UiState = if (prevUiState.pinBlockUiState.currentPinEntered.length > 1) {
                    PinValueUiState.FILL
                } else {
                    PinValueUiState.EMPTY
                },
                pinValue3UiState = if (prevUiState.pinBlockUiState.currentPinEntered.length > 2) {
                    PinValueUiState.FILL
                } else {
                    PinValueUiState.EMPTY
                },
                pinValue4UiState = if (prevUiState.pinBlockUiState.currentPinEntered.length > 3) {
                    PinValueUiState.FILL
                } else {
                    PinValueUiState.EMPTY
                },
            )
        )
    }

    /**
     * Setting alertUiState to null is how every alert in this class is dismissed.
     */
    private fun closeAlertDialog() {
        _uiStateFlow.update { curUiState ->
            curUiState.copy(
                alertUiState = null,
            )
        }
    }

    /**
     * Biometrics count as available only when the sensor reports READY and the stored
     * touchIdAvailable flag is true. If either is false, the button stays hidden and no prompt
     * starts.
     */
    private fun initFingerPrint(context: Context) {
        coroutineScope.launch {
            val isAvailable = FingerprintUtils
                .isSensorStateAt(
                    FingerprintUtils.SensorState.READY,
                    context
                )
                    && preferenceStorage.touchIdAvailable

            _uiStateFlow.update { curUiState ->
                curUiState.copy(
                    pinBlockUiState = curUiState.pinBlockUiState.copy(
                        isBtnFingerPrintBtnVisible = isAvailable,
                    ),
                )
            }
            // Starts the prompt at once, without waiting for a tap, whenever biometrics are
            // available.
            if (isAvailable) {
                startFingerPrint(context)
            }
        }
    }

    /**
     * onPinCorrectEntered starts as a no-op until the owner supplies a real callback through
     * onChangeOuterUiState. The second argument of onClickPinItem is ignored.
     */
    private fun initUiState(): PinVerifyScreenUiState {
        return PinVerifyScreenUiState(
            outerUiState = PinVerifyScreenOuterUiState(onPinCorrectEntered = {}),
            alertUiState = null,
            inputCodeAttempts = 0,
            onBack = ::onBack,
            onChangeOuterUiState = ::onChangeOuterUiState,
            pinBlockUiState = PinBlockUiState(
                isBtnFingerPrintBtnVisible = false,
                isPinError = false,
                currentPinEntered = "",
                pinValue1UiState = PinValueUiState.EMPTY,
                pinValue2UiState = PinValueUiState.EMPTY,
                pinValue3UiState = PinValueUiState.EMPTY,
                pinValue4UiState = PinValueUiState.EMPTY,
                onClickPinItem = { value, _ -> onClickPinItem(value) },
                onClickExit = ::onClickExit,
                onClickClear = ::onClickClear,
                onClickFingerPrint = ::onClickFingerPrint,
            ),
            isDarkTheme = themeInteractor.isDarkTheme,
        )
    }

    /**
     * Runs in GlobalScope, so the session end and the navigation are not tied to coroutineScope.
     * The session is finished first. Then the app goes to onboarding, and inclusive = true pops
     * the back stack up to and including Home.
     */
    private fun logout() {
        GlobalScope.launch {
            authFinishInteractor.finishSessionAuth()
            val navController = ComposeScreen.OnBoardingScreen(
                NavOptions.Builder()
                    .setPopUpTo(ComposeScreenRouteTemplate.HomeScreen.routeTemplate, true)
                    .build()
            )
            coordinatorInteractor.setNavigateObject(navController)
        }
    }

    private fun onBack() {
    }

    /**
     * This is how the screen's owner injects outer state, such as the onPinCorrectEntered callback
     * that success and logout paths read from the current state.
     */
    private fun onChangeOuterUiState(outerUiState: PinVerifyScreenOuterUiState) {
        _uiStateFlow.update { curUiState ->
            curUiState.copy(
                outerUiState = outerUiState,
            )
        }
    }

    /**
     * Drops the last character and leaves an empty entry unchanged. For example, "123" becomes
     * "12", and the dots are then recomputed to FILL, FILL, EMPTY, EMPTY.
     */
    private fun onClickClear() {
        _uiStateFlow.update { prevUiState ->
            val newState = prevUiState.copy(
                pinBlockUiState = prevUiState.pinBlockUiState.copy(
                    currentPinEntered = prevUiState.pinBlockUiState.currentPinEntered.let {
                        if (it.isEmpty()) {
                            it
                        } else {
                            it.subSequence(0, it.length - 1)
                        }
                    }.toString(),

                    )
            )
            changePinValueUiState(newState)
        }
    }

    /**
     * The exit request is audited first. Then a two-button alert is shown instead of leaving at
     * once.
     */
    private fun onClickExit() {
        auditPinInteractor.pinVerifyOnClickExit()
        // On OK, the app logs out, closes the alert and calls onPinCorrectEntered, read from the
        // state at click time. Cancel only closes the alert.
        _uiStateFlow.update { curUiState ->
            curUiState.copy(
                alertUiState = AlertUiState(
                    message = resourceInteractor.getStringResource(R.string.long_text5),
                    action1 = AlertActionUiState(
                        text = resourceInteractor.getStringResource(R.string.ok),
                        isPrimary = true,
                        onClick = {
                            logout()
                            closeAlertDialog()
                            uiStateFlow.value.outerUiState.onPinCorrectEntered()
                        },
                        tag = "PinEnterScreen.AlertDialog.Button.Ok",
                    ),
                    action2 = AlertActionUiState(
                        text = resourceInteractor.getStringResource(R.string.cancel),
                        isPrimary = false,
                        onClick = {
                            closeAlertDialog()
                        },
                        tag = "PinEnterScreen.AlertDialog.Button.Cancel",
                    ),
                ),
            )
        }
    }

    private fun onClickFingerPrint() {
        // Does nothing when contextRef is null. startFingerPrint also returns early if the
        // activity is not a FragmentActivity.
        contextRef?.let {
            startFingerPrint(it)
        }
    }

    /**
     * Digits are appended only while fewer than four are entered, so a fifth tap leaves the state
     * unchanged. For example, "123" plus "4" gives "1234" with all dots FILL.
     */
    private fun onClickPinItem(pinItemValue: String) {
        _uiStateFlow.update { prevUiState ->
            val newState = if (prevUiState.pinBlockUiState.currentPinEntered.length < 4) {
                val currentPinEntered = prevUiState.pinBlockUiState.currentPinEntered + pinItemValue
                val newState = prevUiState.copy(
                    pinBlockUiState = prevUiState.pinBlockUiState.copy(
                        currentPinEntered = currentPinEntered
                    )
                )
                changePinValueUiState(newState)
            } else {
                prevUiState
            }
            newState
        }
        // Called after every tap, including ignored ones. verifyPin itself checks for exactly four
        // digits.
        verifyPin()
    }

    /**
     * Called from inside _uiStateFlow.update lambdas and returns the new state, with side effects
     * launched alongside.
     */
    private fun onPinVerified(curUiState: PinVerifyScreenUiState): PinVerifyScreenUiState {
        auditPinInteractor.pinVerifyEnteredCorrectPinEvent()
        // Asks the coordinator to close the dialog, then waits 300 ms before calling
        // onPinCorrectEntered. The callback is read from the state after the delay, so it is the
        // latest one set.
        coroutineScope.launch {
            coordinatorInteractor.setNavigateObject(ClosePinVerifyDialogScreen)
            delay(300L)
            _uiStateFlow.value.outerUiState.onPinCorrectEntered()
        }
        // Runs synchronously, before the launched coroutine, and restores the screen saved at
        // construction.
        saveCurrentScreen?.let { coordinatorInteractor.setCurrentScreen(it) }
        return curUiState.copy(
            pinBlockUiState = curUiState.pinBlockUiState.copy(
                pinValue1UiState = PinValueUiState.SUCCESS,
                pinValue2UiState = PinValueUiState.SUCCESS,
                pinValue3UiState = PinValueUiState.SUCCESS,
                pinValue4UiState = PinValueUiState.SUCCESS,
            )
        )
    }

    /**
     * activityRef must be a non-null FragmentActivity, which BiometricPrompt requires; otherwise
     * no prompt is shown. The callbacks run on the main executor.
     */
    private fun startFingerPrint(context: Context) {
        val fragmentActivity = activityRef as? FragmentActivity ?: return
        val executor: Executor = ContextCompat.getMainExecutor(context)
        val biometricPrompt =
            BiometricPrompt(
                fragmentActivity,
                executor,
                object :
                    BiometricPrompt.AuthenticationCallback() {
                    override fun onAuthenticationError(
                        errorCode: Int,
                        errString: CharSequence,
                    ) {
                        Timber.e("onAuthenticationError errorCode = $errorCode errString = $errString")
                        // Errors are logged and audited with their code and text. A rejected
                        // fingerprint only reaches onAuthenticationFailed, which just logs.
                        auditPinInteractor.pinVerifyBiometricErrorEvent(
                            errorCode.toString(),
                            errString.toString(),
                        )
                    }

                    override fun onAuthenticationFailed() {
                        Timber.e("onAuthenticationFailed")
                    }

                    override fun onAuthenticationSucceeded(
                        result: BiometricPrompt.AuthenticationResult,
                    ) {
                        // Records the successful check through the interactor in a separate
                        // coroutine, while the state update below runs right away.
                        coroutineScope.launch {
                            userPinInteractor.setPinActualEvent()
                        }
                        // Biometric success uses the same onPinVerified path as a correct PIN, so
                        // the navigation, the delayed callback and the SUCCESS dots match.
                        _uiStateFlow.update { prevUiState ->
                            onPinVerified(prevUiState)
                        }
                    }
                },
            )
        // BiometricPrompt requires negative button text when device credentials are not allowed,
        // so the Cancel label is needed for build() to succeed.
        val promptInfo =
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(resourceInteractor.getStringResource(R.string.fingerprint_title))
                .setSubtitle(resourceInteractor.getStringResource(R.string.fingerprint_message))
                .setNegativeButtonText(resourceInteractor.getStringResource(R.string.cancel))
                .build()
        biometricPrompt.authenticate(promptInfo)
    }

    /**
     * Runs in a launched coroutine, so it sees the state after the tap's update. It acts only when
     * exactly four digits are entered.
     */
    private fun verifyPin() {
        coroutineScope.launch {
            _uiStateFlow.update { curUiState ->
                if (curUiState.pinBlockUiState.currentPinEntered.length == 4) {
                    auditPinInteractor.pinVerifyEnteredPinEvent()
                    // A correct PIN turns into the success state. A wrong PIN clears the entry so
                    // new digits start from empty, shows four ERROR dots and increments the
                    // attempt count.
                    if (userPinInteractor.verifyPin(curUiState.pinBlockUiState.currentPinEntered)) {
                        onPinVerified(curUiState)
                    } else {
                        auditPinInteractor.pinVerifyErrorPinEvent()
                        // For example, a count of 2 becomes 3 here, which produces the lockout
                        // alert below. Any other count sets alertUiState to null.
                        val inputCodeAttempts = curUiState.inputCodeAttempts + 1
                        curUiState.copy(
                            pinBlockUiState = curUiState.pinBlockUiState.copy(
                                isPinError = true,
                                currentPinEntered = "",
                                pinValue1UiState = PinValueUiState.ERROR,
                                pinValue2UiState = PinValueUiState.ERROR,
                                pinValue3UiState = PinValueUiState.ERROR,
                                pinValue4UiState = PinValueUiState.ERROR,
                            ),
                            inputCodeAttempts = inputCodeAttempts,
                            // The third wrong PIN shows an alert whose only action logs out
                            alertUiState = if (inputCodeAttempts == 3) {
                                AlertUiState(
                                    title = resourceInteractor.getStringResource(R.string.long_text2),
                                    message = resourceInteractor.getStringResource(R.string.long_text3),
                                    action1 = AlertActionUiState(
                                        text = resourceInteractor.getStringResource(R.string.ok),
                                        isPrimary = true,
                                        onClick = {
                                            logout()
                                            closeAlertDialog()
                                            uiStateFlow.value.outerUiState.onPinCorrectEntered()
                                        },
                                        tag = "PinEnterScreen.AlertDialog.Button.Ok",
                                    ),
                                )
                            } else {
                                null
                            }
                        )
                    }
                } else {
                    curUiState
                }
            }
        }
    }
}
