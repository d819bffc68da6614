/*
 * Base for interactors that run a suspending action while reporting Loading, then Loaded, or an
 * Error built by the error handler.
 */
package com.valvonix.feature.common.ca.domain.interactor

import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.core.unclassifiedcommonmodels.State
import timber.log.Timber

abstract class BaseInteractor(private val errorHandler: ErrorHandler) {
    protected suspend fun execute(
        onState: (state: State) -> Unit,
        func: suspend () -> Unit
    ) {
        try {
            onState(State.Loading)
            func()
            onState(State.Loaded)
        } catch (e: Exception) {
            Timber.e(e)
            e.printStackTrace()
            // If func throws, Loaded is never sent; any Exception, including one thrown by
            // onState, ends here.
            onState(State.Error(errorHandler.proceedException(e)))
        }
    }
}
