/*
 * Looks up the MainInteractor through Koin each time it is invoked, so callers can hold a () ->
 * MainInteractor and resolve lazily. Scoped components use their own scope, and others use the
 * root scope.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class MainInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> MainInteractor {
    override fun invoke(): MainInteractor {
        // Scoped components resolve from their own scope, all others from the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The qualifier and parameter function pass through unchanged, so two providers with
        // different qualifiers can yield different bindings.
        return scope.get(MainInteractor::class, qualifier, function)
    }
}
