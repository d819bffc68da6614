/*
 * Supplies an ApiPaymentMethods resolved from Koin on every invocation, so it works as a lazy
 * getter. A KoinScopeComponent uses its own scope and any other component uses the scope from b.t;
 * the nullable qualifier and parameter factory pass straight to scope.get.
 */
package com.valvonix.feature.payment_methods.domain

import com.valvonix.feature.common.ca.data.server.ApiPaymentMethods
import com.sdk.getidlib.ui.activity.b
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ApiPaymentMethodsProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val p: (() -> ParametersHolder)?,
) : Function0<ApiPaymentMethods> {
    override fun invoke(): ApiPaymentMethods {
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
