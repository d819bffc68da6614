// Stands in for FlowReactiveNetwork's probe error handling (ru.beryukhov:flowreactivenetwork, not served).
package ru.beryukhov.reactivenetwork.internet.observing.error

import android.util.Log

interface ErrorHandler {
    fun handleError(exception: Exception, message: String)
}

class DefaultErrorHandler : ErrorHandler {
    override fun handleError(exception: Exception, message: String) {
        Log.e("ReactiveNetwork", message, exception)
    }
}
