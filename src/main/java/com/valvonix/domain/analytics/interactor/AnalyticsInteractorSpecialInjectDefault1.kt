/*
 * Wraps a PreferenceStorage lookup in a Function0, so the Koin resolution runs only when the
 * function is invoked and runs again on every call.
 */
package com.valvonix.domain.analytics.interactor

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.sdk.getidlib.ui.activity.b
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyticsInteractorSpecialInjectDefault1(
    private val component: KoinComponent, private val qualifier: Qualifier? = null, private val parameters: (() -> ParametersHolder)? = null
) : Function0<PreferenceStorage> {
    /**
     * Scoped components resolve from their own scope, and any other component goes through b.t. If
     * no definition matches, Koin's get throws rather than returning null.
     */
    override fun invoke(): PreferenceStorage =
        (if (component is KoinScopeComponent) component.scope else b.t(component)).get(
            PreferenceStorage::class, qualifier, parameters
        )
}
