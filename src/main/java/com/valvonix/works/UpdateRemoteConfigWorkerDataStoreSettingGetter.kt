/*
 * Acts as a no-argument function that looks up DataStoreSetting in the held Koin scope on each
 * call, with the stored qualifier and parameter supplier.
 */
package com.valvonix.works

import com.valvonix.datastore.data.DataStoreSetting

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class UpdateRemoteConfigWorkerDataStoreSettingGetter(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> DataStoreSetting {
    override fun invoke(): DataStoreSetting = scope.get(
        qualifier = qualifier,
        parameters = parameters,
    )
}
