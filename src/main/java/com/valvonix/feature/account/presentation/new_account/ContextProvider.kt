/*
 * Looks up an Android Context through Koin on each call, so it can stand in wherever a () ->
 * Context factory is expected. The lookup uses the component's own scope or the root scope.
 */
package com.valvonix.feature.account.presentation.new_account

import android.content.Context
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ContextProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> Context {
    override fun invoke(): Context {
        // Scoped components resolve from their own scope, all others from the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The qualifier and parameter function are passed through as given, and a fresh lookup
        // runs on every invoke rather than once at construction.
        return scope.get(Context::class, qualifier, function)
    }
}
