/*
 * Handles failures of the ECN promo participant check by logging them and setting the promo state
 * to Disabled. A failure therefore ends in the same state as a negative or unsuccessful response
 * does.
 */
package com.valvonix.feature.account.presentation.new_account

import androidx.lifecycle.viewModelScope
import com.valvonix.feature.account.presentation.new_account.view.EcnPromoParticipantVS
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountVmEcnPromoParticipantExceptionHandler(
    private val vm: AccountVm,
    private val scopeContext: CoroutineContext
) :
    CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        // The state write runs in a new main-dispatcher coroutine within the given scope context,
        // because handleException can be called on whichever thread the failure happened on.
        vm.viewModelScope.launch(scopeContext + Dispatchers.Main) {
            vm.ecnPromoParticipant.value = EcnPromoParticipantVS.Disabled
        }
    }
}
