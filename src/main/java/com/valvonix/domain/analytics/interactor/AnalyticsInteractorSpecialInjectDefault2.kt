/*
 * Defers resolving a ProfileInteractor from Koin until invoke is called, exposing the lookup as a
 * no-argument function that resolves again on each call.
 */
package com.valvonix.domain.analytics.interactor

import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.sdk.getidlib.ui.activity.b
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyticsInteractorSpecialInjectDefault2(
    private val component: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null
) : Function0<ProfileInteractor> {
    /**
     * The qualifier and parameters given to the constructor are passed to get unchanged, and a
     * KoinScopeComponent uses its own scope first.
     */
    override fun invoke(): ProfileInteractor =
        (if (component is KoinScopeComponent) component.scope else b.t(component)).get(
            ProfileInteractor::class, qualifier, parameters
        )
}
