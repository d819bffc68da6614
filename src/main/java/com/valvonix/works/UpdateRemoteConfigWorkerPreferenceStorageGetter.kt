/*
 * Acts as a no-argument function that looks up PreferenceStorage in the held Koin scope on each
 * call, passing along the stored qualifier and parameter supplier.
 */
package com.valvonix.works

import com.valvonix.datastore.storage_old.PreferenceStorage

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class UpdateRemoteConfigWorkerPreferenceStorageGetter(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> PreferenceStorage {
    override fun invoke(): PreferenceStorage = scope.get(
        qualifier = qualifier,
        parameters = parameters,
    )
}
