/*
 * Sends analytics events for the active-sessions screen through the static AnalyticsInteractor.
 * Clicks forward only a name. The terminate-all outcome builds a map tagged with this screen, a
 * status and the app version, and on error it adds identifiers read from the throwable.
 */
package com.valvonix.feature.active_sessions.domain.interactor

import androidx.collection.arrayMapOf

import com.valvonix.domain.analytics.data.AnalyticsEvent
import com.valvonix.domain.analytics.data.AnalyticsFields
import com.valvonix.domain.analytics.data.AnalyticsPropertyScreen
import com.valvonix.domain.analytics.interactor.AnalyticsInteractor
import com.valvonix.domain.base.data.ErrorList

class AuditActiveSessionInteractor {
    /**
     * Passes the name through unchanged, with no screen or status fields added.
     */
    fun click(name: String) {
        AnalyticsInteractor.sendEventClicked(name)
    }

    fun closeAllSessionSuccess() {
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params =
                arrayMapOf<String, Any?>(
                    AnalyticsFields.NAME.value to "terminate_sessions",
                    AnalyticsFields.FROM.value to AnalyticsPropertyScreen.ACTIVE_SESSION_SCREEN.screenNameUniversal,
                    AnalyticsFields.STATUS.value to "successful",
                    AnalyticsFields.APP_VERSION.value to "2.1.133",
                ),
        )
    }

    fun closeAllSessionError(throwable: Throwable) {
        // For an ErrorList this is the code of its first error; for any other throwable, or an
        // empty list, it is null.
        val errorId = (throwable as? ErrorList)?.errors?.firstOrNull()?.code
        // Falls back to the cause's message when the first error has no code
        val errorType =
            (throwable as? ErrorList)?.errors?.firstOrNull()?.code
                ?: throwable.cause?.message
        // Sends the same keys as the success event plus ERROR_TYPE and ERROR_ID, either of which
        // may be null.
        AnalyticsInteractor.sendEvent(
            event = AnalyticsEvent.EVENT,
            params =
                arrayMapOf<String, Any?>(
                    AnalyticsFields.NAME.value to "terminate_sessions",
                    AnalyticsFields.FROM.value to AnalyticsPropertyScreen.ACTIVE_SESSION_SCREEN.screenNameUniversal,
                    AnalyticsFields.STATUS.value to "error",
                    AnalyticsFields.ERROR_TYPE.value to errorType,
                    AnalyticsFields.ERROR_ID.value to errorId,
                    AnalyticsFields.APP_VERSION.value to "2.1.133",
                ),
        )
    }
}
