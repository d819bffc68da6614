/*
 * Handles failures of the enable-discount request by logging them and setting the discount state
 * to Err. This is the same state that an unsuccessful response produces.
 */
package com.valvonix.feature.account.presentation.new_account

import androidx.lifecycle.viewModelScope
import com.valvonix.feature.account.presentation.new_account.view.EnableDiscountVS
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

class AccountVmEnableDiscountExceptionHandler(
    private val vm: AccountVm,
    private val scopeContext: CoroutineContext
) :
    CoroutineExceptionHandler,
    AbstractCoroutineContextElement(CoroutineExceptionHandler) {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        // The write runs in a new main-dispatcher coroutine within the given scope context,
        // because handleException may run off the main thread.
        vm.viewModelScope.launch(scopeContext + Dispatchers.Main) {
            vm.enableDiscount.value = EnableDiscountVS.Err()
        }
    }
}
