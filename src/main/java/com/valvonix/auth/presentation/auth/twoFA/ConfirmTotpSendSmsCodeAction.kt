/*
 * Suspends while it reads the localized language string from resources. It then asks the view
 * model to send an SMS two-factor code for the bearer in that language.
 */
package com.valvonix.auth.presentation.auth.twoFA

import android.content.Context
import com.valvonix.R as ResourceR
import kotlinx.coroutines.CoroutineScope

internal class ConfirmTotpSendSmsCodeAction(
    private val vm: AuthTwoFAVM,
    private val bearer: String,
    private val context: Context,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val language: String = context.getString(ResourceR.string.language)
        vm.sendSmsCodeTwoAf(bearer, language)
    }
}
