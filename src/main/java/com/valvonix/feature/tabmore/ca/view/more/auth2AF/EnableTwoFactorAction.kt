/*
 * Click handler for the enable-2FA button: logs the click, clears focus, then asks the view model
 * to enable 2FA only when the shared button flag allows it.
 */
package com.valvonix.feature.tabmore.ca.view.more.auth2AF

import androidx.compose.ui.focus.FocusManager
import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.core.service.analytics.AnalyticsPropertyScreen
import kotlin.jvm.internal.Ref

private class EnableTwoFactorAction(
    private val vm: Auth2FAViewVm,
    private val focusManager: FocusManager,
    private val btnEnabledState: Ref.BooleanRef
) : Function0<Unit> {
    override fun invoke() {
        vm.onFirebaseEvent(
            AnalyticsEvent.ON_CLICK,
            AnalyticsPropertyScreen.AUTH_2FA_MANUAL_VIEW,
            eventType = AnalyticsPropertyClickPosition.CLICK_AUTH_2FA_SET_TWO_FACTOR
        )
        focusManager.clearFocus()
        // The flag lives in a Ref.BooleanRef shared with the caller, so its value is read at click
        // time; the click is logged even when the flag is false.
        if (btnEnabledState.element) {
            vm.enable2fa()
        }
    }
}
