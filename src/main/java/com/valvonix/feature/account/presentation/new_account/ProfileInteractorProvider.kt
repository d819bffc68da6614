/*
 * Looks up the ProfileInteractor through Koin each time it is invoked, so callers can hold a () ->
 * ProfileInteractor and resolve it on demand. Scoped components use their own scope, and others
 * use the root scope.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.profile.interactor.ProfileInteractor
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ProfileInteractorProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> ProfileInteractor {
    override fun invoke(): ProfileInteractor {
        // Scoped components resolve from their own scope, all others from the root scope
        val scope = if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope
        // The qualifier and parameter function pass through unchanged, and nothing is cached
        // between calls.
        return scope.get(ProfileInteractor::class, qualifier, function)
    }
}
