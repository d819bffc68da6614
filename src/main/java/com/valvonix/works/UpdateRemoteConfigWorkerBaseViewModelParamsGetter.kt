/*
 * Looks up BaseViewModelParams in the held Koin scope on every invoke, passing the stored
 * qualifier and parameter supplier, so it can be handed around as a no-argument provider function.
 */
package com.valvonix.works

import com.valvonix.feature.common.presentation.base.BaseViewModelParams

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class UpdateRemoteConfigWorkerBaseViewModelParamsGetter(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> BaseViewModelParams {
    override fun invoke(): BaseViewModelParams = scope.get(
        qualifier = qualifier,
        parameters = parameters,
    )
}
