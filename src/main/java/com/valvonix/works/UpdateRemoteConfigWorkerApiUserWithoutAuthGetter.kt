/*
 * Looks up ApiUserWithoutAuth in the given Koin scope on every call, using the stored qualifier
 * and parameter supplier, so it can serve wherever a no-argument provider function is expected.
 */
package com.valvonix.works

import com.valvonix.feature.common.ca.data.server.ApiUserWithoutAuth

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class UpdateRemoteConfigWorkerApiUserWithoutAuthGetter(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?,
) : () -> ApiUserWithoutAuth {
    override fun invoke(): ApiUserWithoutAuth = scope.get(
        qualifier = qualifier,
        parameters = parameters,
    )
}
