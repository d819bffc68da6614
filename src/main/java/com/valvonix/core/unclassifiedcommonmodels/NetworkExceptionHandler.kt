/*
 * Reports uncaught coroutine exceptions to Crashlytics and prints their stack trace, keeping no
 * state of its own.
 */
package com.valvonix.core.unclassifiedcommonmodels

import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * Callers pass CoroutineExceptionHandler's key so this element fills the handler slot of a
 * coroutine context.
 */
class NetworkExceptionHandler(
    key: CoroutineExceptionHandler.Key
) : AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        val firebaseCrash = FirebaseCrashlytics.getInstance()
        firebaseCrash.recordException(exception)
        exception.printStackTrace()
    }

}
