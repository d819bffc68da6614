/*
 * Looks up PreferenceStorage through Koin on each invoke. The scope comes from the component
 * itself when it is a KoinScopeComponent, and from b.t otherwise.
 */
package com.valvonix.auth.domain.interactor

import com.valvonix.datastore.storage_old.PreferenceStorage
import com.sdk.getidlib.ui.activity.b
import kotlin.jvm.functions.Function0
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CreateAccountInteractorSpecialInjectDefault2(
	private val component: KoinComponent,
	private val qualifier: Qualifier?,
	private val function: Function0<ParametersHolder>?,
) : Function0<PreferenceStorage> {
	override fun invoke(): PreferenceStorage {
		val scope: Scope = if (component is KoinScopeComponent) {
			component.scope
		} else {
			b.t(component)
		}
		// The qualifier and parameter supplier are passed as given, so null values mean the
		// default definition with no parameters.
		return scope.get<PreferenceStorage>(
			PreferenceStorage::class,
			qualifier,
			function,
		)
	}
}
