/*
 * Backs the security settings screen, holding its state in a StateFlow of four rows plus a
 * callback that refreshes the 2FA status. Most row taps record an audit event, pass a
 * checkUserNotRestricted gate and then ask CoordinatorInteractor to open a screen, bottom sheet or
 * intent. The Touch ID row is the only switch, and its shown state is derived from the stored
 * preference flag and the fingerprint sensor state. Turning it off first needs a biometric prompt
 * shown on the activity held through a weak reference. Every change to the flag goes through
 * updateTouchId, which keeps storage, UI state and audit in step.
 */
package com.valvonix.feature.security.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings

import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.auth.repository.model.response.Status2FAValue
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.IntentScreen
import com.valvonix.domain.coordinator.interactor.CoordinatorInteractor
import com.valvonix.domain.event.data.local.model.AuthEvent
import com.valvonix.domain.event.domain.interactor.AuthEventInteractor
import com.valvonix.domain.security.interactor.SecurityInteractor
import com.valvonix.domain.two_fa.interactor.TwoFaInteractor
import com.valvonix.domain.user.domain.interactor.UserPinInteractor
import com.valvonix.domain.user.domain.interactor.UserVerifyInteractor
import com.valvonix.feature.common.core.util.FingerprintUtils
import com.valvonix.feature.common.presentation.base.BaseViewModel
import com.valvonix.feature.security.R
import com.valvonix.feature.security.domain.interactor.AuditSecurityInteractor
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.view.toast.ToastState
import com.valvonix.uikit.design_system.view.toast.showCustomToast

import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

class SecurityScreenVM(
    activity: Activity?,
) : BaseViewModel(),
    KoinComponent {
    /**
     * Held weakly so this view model does not keep a finished activity in memory; the reference
     * may be null from the start or become null later, so every read must handle that.
     */
    private val activityRef = WeakReference(activity)

    private val resourceInteractor = ResourceInteractor()
    private val coordinatorInteractor = CoordinatorInteractor()
    private val twoFaInteractor = TwoFaInteractor()
    private val userVerifyInteractor = UserVerifyInteractor
    private val securityInteractor = SecurityInteractor()
    private val auditSecurityInteractor = AuditSecurityInteractor()
    private val userPinInteractor = UserPinInteractor
    /**
     * These lazy Koin delegates must be declared above _uiState. Its initializer calls getItems
     * and isTouchIdOn during construction, and a delegate declared later would not yet exist when
     * read.
     */
    private val preferenceStorage by inject<PreferenceStorage>()
    private val context by inject<Context>()

    /**
     * The initial rows are built once, at construction; after that only updateTouchId changes
     * them.
     */
    private val _uiState = MutableStateFlow(
        SecurityUiState(
            items = getItems(),
            onUpdate2Fa = ::update2FaStatus,
        )
    )
    val uiState: StateFlow<SecurityUiState> = _uiState

    /**
     * Row order here is display order. updateTouchId finds the Touch ID row by isSwitch alone, so
     * adding a second switch row would make it toggle as well.
     */
    private fun getItems(): List<SecurityItemUiState> = buildList {
        add(
            SecurityItemUiState(
                label = resourceInteractor.getStringResource(R.string.active_session),
                iconResId = R.drawable.ic_ds_desktop,
                isNeedDownDivider = true,
                testTag = "SecurityScreen.ActiveSession",
                onClick = ::clickToActiveSessions
            )
        )

        add(
            SecurityItemUiState(
                label = resourceInteractor.getStringResource(R.string.double_authentication),
                iconResId = R.drawable.ic_ds_shield_verified,
                isNeedDownDivider = true,
                testTag = "SecurityScreen.2fa",
                onClick = ::clickTo2FA
            )
        )

        add(
            SecurityItemUiState(
                label = resourceInteractor.getStringResource(R.string.security_change_password),
                iconResId = R.drawable.ic_ds_password,
                isNeedDownDivider = true,
                testTag = "SecurityScreen.Password",
                onClick = ::clickToChangePassword
            )
        )

        // The starting switch position comes from isTouchIdOn, not from the stored flag alone.
        add(
            SecurityItemUiState(
                label = resourceInteractor.getStringResource(R.string.access_with_touch_id),
                iconResId = R.drawable.ic_ds_shape,
                isNeedDownDivider = true,
                testTag = "SecurityScreen.TouchId",
                onClick = ::clickSwitch,
                isSwitch = true,
                isSwitchSelected = isTouchIdOn()
            )
        )
    }


    /**
     * Both conditions must hold. For example, with the flag stored as true but the sensor not in
     * READY state, the switch is shown off while the stored flag stays true.
     */
    private fun isTouchIdOn(): Boolean {
        return preferenceStorage.touchIdAvailable && FingerprintUtils.isSensorStateAt(
            state = FingerprintUtils.SensorState.READY,
            context = context,
        )
    }

    /**
     * Builds a prompt tied to the given activity, with callbacks delivered on the main executor.
     * Only a successful check changes the stored flag.
     */
    private fun showCheckingBiometric(activity: FragmentActivity) {

        val biometricPrompt = BiometricPrompt(activity,
            ContextCompat.getMainExecutor(context),
            object : BiometricPrompt.AuthenticationCallback() {

                // Cancelling, including through the negative button, also arrives here; the error
                // is logged and audited, and the switch stays on.
                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    Timber.e("onAuthenticationError errorCode = $errorCode errString = $errString")
                    auditSecurityInteractor.pinVerifyBiometricErrorEvent(
                        errorCode.toString(), errString.toString()
                    )
                }

                // A print that is read but not recognised lands here; the prompt stays open for
                // another try, so this is only logged.
                override fun onAuthenticationFailed() {
                    Timber.e("onAuthenticationFailed")
                }

                // A successful check confirms that the user may turn Touch ID off
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    // This launch is not awaited, so updateTouchId runs straight away rather than
                    // after setPinActualEvent finishes.
                    viewModelScope.launch {
                        userPinInteractor.setPinActualEvent()
                    }
                    updateTouchId(false)
                }
            })


        // The builder needs negative button text because device credentials are not offered as a
        // fallback.
        val promptInfo = BiometricPrompt.PromptInfo.Builder().setTitle(
            resourceInteractor.getStringResource(R.string.fingerprint_title)
        ).setSubtitle(
            resourceInteractor.getStringResource(R.string.fingerprint_message)
        ).setNegativeButtonText(resourceInteractor.getStringResource(R.string.cancel)).build()

        biometricPrompt.authenticate(promptInfo)
    }

    private fun update2FaStatus() {
        // Runs on the IO dispatcher; any Throwable from the refresh is caught here, so the screen
        // state is left as it was.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                securityInteractor.update2FaStatus()
            } catch (throwable: Throwable) {
                Timber.e("Error update2FaStatus: ${throwable.stackTraceToString()}")
                // The toast is UI work, so it is shown after switching back to the main
                // dispatcher.
                withContext(Dispatchers.Main) {
                    showCustomToast(
                        ToastState(
                            context,
                            resourceInteractor.getStringResource(R.string.unknown_error),
                            0,
                            null,
                            null,
                        )
                    )
                }
            }
        }
    }

    /**
     * Returns the Job that the coordinator hands back for the navigation request.
     */
    fun clickBack(): Job {
        return coordinatorInteractor.setNavigateObject(ComposeScreen.OnBack)
    }

    /**
     * The preference is written first, then the switch row in the state is replaced, then the
     * audit event is sent. For example, updateTouchId(false) stores false, sets isSwitchSelected
     * to false on the Touch ID row and leaves the other three rows unchanged.
     */
    private fun updateTouchId(newValue: Boolean) {
        preferenceStorage.touchIdAvailable = newValue
        _uiState.update { currentState ->
            currentState.copy(
                items = uiState.value.items.map { item ->
                    if (item.isSwitch) {
                        item.copy(isSwitchSelected = newValue)
                    } else {
                        item
                    }
                }
            )
        }
        auditSecurityInteractor.securityOnChangeToggleTouchId(newValue)
    }

    /**
     * The logout click is audited as soon as the sheet opens. Confirming records a second audit
     * event and then sends LogOutEvent in a view model coroutine; cancelling does nothing here.
     */
    fun clickLogOut() {
        auditSecurityInteractor.securityOnClickLogout()
        coordinatorInteractor.setNavigateObject(
            ComposeBottomSheet.QuestionBottomSheet(
                title = resourceInteractor.getStringResource(R.string.profile_dialog_submit_logout_text_new),
                subtitle = null,
                btnTextPositive = resourceInteractor.getStringResource(R.string.dialog_yes),
                onClickPositive = {
                    viewModelScope.launch {
                        auditSecurityInteractor.securityBSOnEventConfirmLogout()
                        AuthEventInteractor.sendAuthEvent(AuthEvent.LogOutEvent)
                    }
                },
                btnTextNegative = resourceInteractor.getStringResource(R.string.cancel),
            )
        )
    }

    /**
     * Turning Touch ID on needs no check. Turning it off first requires a successful biometric
     * prompt. If the activity in activityRef is gone or is not a FragmentActivity, tapping the
     * switch while it is on does nothing.
     */
    fun clickSwitch() {
        // Sensor states are read before the restriction check, but they are used only if the check
        // passes.
        val isSensorDirty =
            FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.NOT_BLOCKED, context)
        val isSensorNoHaveFingerPrint =
            FingerprintUtils.isSensorStateAt(FingerprintUtils.SensorState.NO_FINGERPRINTS, context)
        if (checkUserNotRestricted()) {
            // If the sensor is in either of these states, the flag is not touched. A sheet is
            // shown instead, and its positive button opens the system security settings through an
            // IntentScreen.
            if (isSensorDirty || isSensorNoHaveFingerPrint) {
                coordinatorInteractor.setNavigateObject(
                    ComposeBottomSheet.QuestionBottomSheet(
                        title = resourceInteractor.getStringResource(R.string.access_with_touch_id),
                        subtitle = resourceInteractor.getStringResource(R.string.touch_id_is_disabled_message),
                        btnTextPositive = resourceInteractor.getStringResource(R.string.dialog_yes),
                        onClickPositive = {
                            val intent = Intent(Settings.ACTION_SECURITY_SETTINGS)
                            coordinatorInteractor.setNavigateObject(
                                IntentScreen(
                                    intent = intent
                                )
                            )
                        },
                        btnTextNegative = resourceInteractor.getStringResource(R.string.cancel),
                    )
                )
            } else {
                // The branch follows the stored flag, not the switch position on screen, so the
                // two can differ when the sensor is not READY.
                if (!preferenceStorage.touchIdAvailable) {
                    updateTouchId(true)
                } else {
                    (activityRef.get() as? FragmentActivity)?.let {
                        showCheckingBiometric(it)
                    }
                }
            }
        }
    }

    fun clickTo2FA() {
        auditSecurityInteractor.securityOnClick2FA()
        if (checkUserNotRestricted()) {
            // A FORBIDDEN status always leads to the verification sheet. Otherwise the count
            // decides: a count of 3 opens TwoFaAuthScreen, while 2 or fewer opens the verification
            // sheet again.
            if (twoFaInteractor.getStatus2Fa().value == Status2FAValue.FORBIDDEN) {
                coordinatorInteractor.setNavigateObject(ComposeBottomSheet.VerifyForSecurityBottomSheet)
            } else if (userVerifyInteractor.getLastCountVerificationItems() > 2) {
                coordinatorInteractor.setNavigateObject(ComposeScreen.TwoFaAuthScreen)
            } else {
                coordinatorInteractor.setNavigateObject(ComposeBottomSheet.VerifyForSecurityBottomSheet)
            }
        }
    }

    /**
     * The audit event is sent even when the restriction check then blocks navigation.
     */
    fun clickToActiveSessions() {
        auditSecurityInteractor.securityOnClickActiveSession()
        if (checkUserNotRestricted()) {
            coordinatorInteractor.setNavigateObject(
                obj = ComposeScreen.ActiveSessionScreen
            )
        }
    }

    /**
     * The password click is audited before the restriction check, and ChangePasswordScreen is
     * opened with a null argument.
     */
    fun clickToChangePassword() {
        auditSecurityInteractor.securityOnClickChangePassword()
        if (checkUserNotRestricted()) {
            coordinatorInteractor.setNavigateObject(
                obj = ComposeScreen.ChangePasswordScreen(null)
            )
        }
    }
}
