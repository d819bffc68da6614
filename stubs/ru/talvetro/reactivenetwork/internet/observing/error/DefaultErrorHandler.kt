// Stands in for ReactiveNetwork's probe error handling (ru.talvetro.reactivenetwork, not served).
package ru.talvetro.reactivenetwork.internet.observing.error

import android.util.Log

interface ErrorHandler {
    fun handleError(exception: Exception, message: String)
}

class DefaultErrorHandler : ErrorHandler {
    override fun handleError(exception: Exception, message: String) {
        Log.e("ReactiveNetwork", message, exception)
    }
}
