/*
 * Resolves a MainInteractor from Koin, taking the component's own scope when it is a
 * KoinScopeComponent and otherwise the scope ScopeProvider gives for it.
 */
package com.valvonix.feature.home.presentation

import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import com.sdk.getidlib.ui.activity.ScopeProvider

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * lazyKey and ownerTag pass unchanged to get as qualifier and parameters.
 */
internal fun KoinComponent.injectMainInteractor(lazyKey: Qualifier? = null, ownerTag: (() -> ParametersHolder)? = null): MainInteractor =
    (if (this is KoinScopeComponent) scope else ScopeProvider.scopeOf(this)).get(MainInteractor::class, lazyKey, ownerTag)
