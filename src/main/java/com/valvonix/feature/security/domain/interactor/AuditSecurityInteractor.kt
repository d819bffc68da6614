/*
 * Turns security-screen user actions into analytics events sent through AnalyticsInteractor. Most
 * methods send a clicked event with a fixed name. Logout confirmation and biometric errors instead
 * build their own parameter maps, tagged with the current screen.
 */
package com.valvonix.feature.security.domain.interactor

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

class AuditSecurityInteractor {

    /**
     * Refers to AnalyticsInteractor directly rather than constructing an instance, so every method
     * reports through the same object.
     */
    private val analyticsInteractor = AnalyticsInteractor

    fun securityOnClickChangePassword() = analyticsInteractor.sendEventClicked("change_password")

    fun securityOnClickActiveSession() = analyticsInteractor.sendEventClicked("active_sessions")

    fun securityOnClickLogout() = analyticsInteractor.sendEventClicked("exit_app")

    /**
     * Sends a generic EVENT rather than a clicked one, so the event name and originating screen
     * are set by hand in the params map.
     */
    fun securityBSOnEventConfirmLogout() =
        analyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "exit_app_confirm",
                AnalyticsFields.FROM.value to analyticsInteractor.getCurrentScreen()
            )
        )

    fun securityOnClick2FA() = analyticsInteractor.sendEventClicked("Set 2FA")

    /**
     * The toggle is sent as the string "1" when on and "0" when off; for example, toggle=false
     * sends "0".
     */
    fun securityOnChangeToggleTouchId(toggle: Boolean) =
        analyticsInteractor.sendEventClicked("touch_id", extraProperties = listOf("biomaetry_state" to if (toggle) "1" else "0"))

    fun pinVerifyBiometricErrorEvent(errorId: String, errorName: String) =
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf<String, Any?>(
                AnalyticsFields.NAME.value to "biometry_error",
                AnalyticsFields.FROM.value to analyticsInteractor.getCurrentScreen(),
                AnalyticsFields.ERROR_ID.value to errorId,
                AnalyticsFields.ERROR_NAME.value to errorName
            )
        )
}
