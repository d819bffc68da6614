/*
 * Runs a subclass's doLogic and maps the outcome to a State: Loaded on return, or, after logging,
 * Error with the message errorHandler derives from the exception.
 */
package com.valvonix.domain.base.domain.interactor

import androidx.compose.runtime.internal.StabilityInferred
import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.core.unclassifiedcommonmodels.State
import timber.log.Timber

@StabilityInferred(parameters = 0)
abstract class BaseInteractor(
    private val errorHandler: ErrorHandler,
) {

    suspend fun execute(): State = try {
        State.Loading
        doLogic()
        State.Loaded
    } catch (e: Exception) {
        Timber.e(e)
        e.printStackTrace()
        val message = errorHandler.proceedException(e)
        State.Error(message)
    }

    /**
     * execute ignores the returned value; only whether it throws matters.
     */
    abstract suspend fun doLogic(): Any
}
