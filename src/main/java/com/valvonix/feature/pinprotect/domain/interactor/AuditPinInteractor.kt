/*
 * Sends analytics events for the code-entry screen. Each public method sends one event through
 * AnalyticsInteractor and tags it with a fixed screen name as its source. The open-screen event
 * uses the OPEN_SCREEN type. The passcode and biometry outcomes use the generic EVENT type, each
 * with its own event name. The exit click goes through the separate click helper. The class keeps
 * no state beyond that constant, so its methods can be called in any order.
 */
package com.valvonix.feature.pinprotect.domain.interactor

import androidx.collection.arrayMapOf
import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor

internal class AuditPinInteractor() {
    /**
     * Every event here sends this value as FROM, so changing it changes how all of them are
     * grouped.
     */
    private val pinViewConfirmScreenName = "Enter Code Screen"

    /**
     * The screen name fills both NAME and FROM here, so the open event names itself as its own
     * source.
     */
    fun pinConfirmOpenedScreenEvent() {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.OPEN_SCREEN,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to pinViewConfirmScreenName,
                AnalyticsFields.FROM.value to pinViewConfirmScreenName
            )
        )
    }

    fun pinVerifyErrorPinEvent() {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "passcode_error",
                AnalyticsFields.FROM.value to pinViewConfirmScreenName
            )
        )
    }

    /**
     * errorId and errorName are passed through unchanged as extra fields, and only this event
     * carries error details.
     */
    fun pinVerifyBiometricErrorEvent(errorId: String, errorName: String) {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "biometry_error",
                AnalyticsFields.FROM.value to pinViewConfirmScreenName,
                AnalyticsFields.ERROR_ID.value to errorId,
                AnalyticsFields.ERROR_NAME.value to errorName,
            )
        )
    }

    /**
     * This differs from the next method only in the NAME value: passcode_send here,
     * passcode_confirm there.
     */
    fun pinVerifyEnteredPinEvent() {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "passcode_send",
                AnalyticsFields.FROM.value to pinViewConfirmScreenName
            )
        )
    }

    fun pinVerifyEnteredCorrectPinEvent() {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params = arrayMapOf(
                AnalyticsFields.NAME.value to "passcode_confirm",
                AnalyticsFields.FROM.value to pinViewConfirmScreenName
            )
        )
    }

    /**
     * Goes through the click helper with its own object name.
     */
    fun pinVerifyOnClickExit() {
        AnalyticsInteractor.sendEventClicked(
            name = "logout_enter_code",
            from = pinViewConfirmScreenName
        )
    }
}
