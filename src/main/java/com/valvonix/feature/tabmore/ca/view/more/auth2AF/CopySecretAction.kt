/*
 * Click handler that logs a copy-secret click for the manual 2FA screen, then copies the view
 * model's current secret to the clipboard with a confirmation toast.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import android.content.Context
import com.valvonix.R
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import com.valvonix.feature.common.util.Utils

private class CopySecretAction(
    private val vm: Auth2FAViewVm,
    private val context: Context
) : Function0<Unit> {
    override fun invoke() {
        vm.onFirebaseEvent(
            AnalyticsEvent.ON_CLICK,
            AnalyticsPropertyScreen.AUTH_2FA_MANUAL_VIEW,
            eventType = AnalyticsPropertyClickPosition.CLICK_AUTH_2FA_COPY_SECRET
        )
        // A null secret falls back to an empty string, so the copy call still runs instead of
        // being skipped.
        Utils.clipDataAndToast(
            context = context,
            label = "Secret code",
            text = vm.secret.value ?: "",
            toastMessage = context.getString(R.string.auth_2fa_secret_copy)
        )
    }
}
