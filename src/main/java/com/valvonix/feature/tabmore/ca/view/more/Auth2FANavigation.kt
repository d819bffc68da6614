/*
 * Decides where a tap on the 2FA entry leads. If vm reports the 2FA status as FORBIDDEN, it hands
 * mainVm a bottom sheet whose button goes to verification. Otherwise it passes
 * MoreNavigate.Auth2FA straight to onNavigate.
 */
package com.valvonix.feature.tabmore.ca.view.more

import android.content.Context
import com.valvonix.api.data.server.auth2FA.response.Status2FAValue
import com.valvonix.app.MainVM
import com.valvonix.feature.tabmore.R
import com.valvonix.ui.views.BottomSheetScreen

private class Auth2FANavigation(
    private val vm: MoreViewVm,
    private val mainVm: MainVM,
    private val context: Context,
    private val onNavigate: (MoreNavigate) -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The status is read when the tap happens, not when the object is built, so the choice
        // follows the latest status value.
        if (vm.status2FAValue.value == Status2FAValue.FORBIDDEN) { // Check if user needs to be verified
            val bsScreen = BottomSheetScreen.Common(
                context.getString(R.string.auth_2fa_bs_no_verify_title),
                context.getString(R.string.auth_2fa_bs_no_verify_message),
                context.getString(R.string.auth_2fa_bs_no_verify_btn_title),
                NavigateToVerificationFromBottomSheet(onNavigate = onNavigate),
            )
            mainVm.showBottomSheet(bsScreen)
        } else {
            onNavigate(MoreNavigate.Auth2FA)
        }
    }
}
