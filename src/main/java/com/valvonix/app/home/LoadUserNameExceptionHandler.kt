/*
 * Coroutine exception handler that logs an uncaught failure through Timber, then launches a new
 * coroutine on the view model that sets the user data view state to Error.
 */
package com.valvonix.app.home

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

import timber.log.Timber

internal class LoadUserNameExceptionHandler(
        private val vm: HomeVM
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.e(exception)
        vm.launch(block = UserDataErrorAction(vm)::invoke)
    }
}
