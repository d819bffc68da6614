/*
 * Registers the Koin factory for the gold status dialog view model; injectDependencies reads a
 * lazy Unit, so the module is loaded on the first call only, however often it is called.
 */
package com.valvonix.feature.gold_state

import com.valvonix.api.domain.server.user.profile.ApiUserProfile
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * Dependency Injection
 */
val moreVMModule = module {
    viewModel {
        GoldStateDialogVm(
            get<ApiUserProfile>(),
            get<BaseViewModelParams>(),
        )
    }
}

val dependencyInjection: Unit by lazy {
    loadKoinModules(listOf(moreVMModule))
}

internal fun injectDependencies() {
    dependencyInjection
}
