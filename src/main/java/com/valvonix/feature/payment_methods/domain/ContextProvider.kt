/*
 * Resolves an Android Context from Koin on every invocation, the same way
 * ApiPaymentMethodsProvider does. A KoinScopeComponent supplies its own scope, otherwise b.t does,
 * and the nullable qualifier and parameters go directly to scope.get.
 */
package com.valvonix.feature.payment_methods.domain

import android.content.Context
import com.sdk.getidlib.ui.activity.b
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ContextProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val p: (() -> ParametersHolder)?,
) : Function0<Context> {
    override fun invoke(): Context {
        val scope = when (component) {
            is KoinScopeComponent -> component.scope
            else -> b.t(component)
        }
        return scope.get(
            qualifier = qualifier,
            parameters = p
        )
    }
}
