/*
 * Registers the auth screens' dependencies with Koin: one shared analytics logger and factories
 * for the registration, login, password-reset, PIN and two-factor view models. Each factory pulls
 * its collaborators from the Koin graph with get(). The login and PIN factories also take a value
 * that the caller must pass when it requests the view model.
 */
package com.valvonix.auth.di

import android.content.Context
import android.os.Bundle
import com.valvonix.api.domain.repository.Auth2FAAuthRepository
import com.valvonix.auth.data.AnalyticLogger
import com.valvonix.auth.presentation.auth.login.LoginVM
import com.valvonix.auth.presentation.auth.passreset.PassResetVM
import com.valvonix.auth.presentation.auth.twoFA.AuthTwoFAVM
import com.valvonix.auth.presentation.pin.PinVM
import com.valvonix.auth.presentation.pin.PinViewArgs
import com.valvonix.auth.presentation.registration.RegistrationVM
import com.valvonix.core.service.analytics.IAnalyticsManager
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.feature.common.ca.data.storage.LocaleStorage
import com.valvonix.feature.common.ca.data.storage.SharedPreferencesStorage
import com.valvonix.feature.common.ca.domain.interactor.AuthInteractor
import com.valvonix.feature.common.ca.domain.interactor.MainInteractor
import com.valvonix.feature.common.presentation.base.BaseViewModelParams
import com.appsflyer.AppsFlyerLib
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module
import org.koin.dsl.module

// Loads the auth module into the global Koin context once, on first access.
val dependencyInjection: Unit by lazy {
    loadKoinModules(authModule)
}

/**
 * Reading the lazy property triggers the module load, so any number of calls loads the module only
 * once.
 */
fun injectDependencies() {
    dependencyInjection
}

/**
 * Types such as MainInteractor, AuthInteractor and BaseViewModelParams are not defined here, so
 * another loaded module must provide them or Koin throws when the view model is created.
 */
val authModule: Module = module {

    // As a single, one AnalyticLogger instance is created on first request and reused by every
    // view model below.
    single {
        AnalyticLogger(
            appsflyerSdk = AppsFlyerLib.getInstance(),
            context = get()
        )
    }

    viewModel {
        RegistrationVM(
            get<Context>(),
            get<LocaleStorage>(),
            get<MainInteractor>(),
            get<PreferenceStorage>(),
            get<SharedPreferencesStorage>(),
            get<AnalyticLogger>(),
            get<IAnalyticsManager>(),
            get<BaseViewModelParams>()
        )
    }

    // The caller must supply the Bundle as a parameter, such as parametersOf(bundle), because it
    // is destructured from the definition parameters rather than resolved from the graph.
    viewModel { (bundle: Bundle) ->
        LoginVM(
            get<Context>(),
            get<AuthInteractor>(),
            get<PreferenceStorage>(),
            get<AnalyticLogger>(),
            get<IAnalyticsManager>(),
            bundle,
            get<BaseViewModelParams>()
        )
    }

    viewModel {
        PassResetVM(
            get<Context>(),
            get<PreferenceStorage>(),
            get<AuthInteractor>(),
            get<BaseViewModelParams>()
        )
    }

    // As with LoginVM, the PinViewArgs comes from the caller's parameters, not from the graph.
    viewModel { (viewArgs: PinViewArgs) ->
        PinVM(
            viewArgs,
            get<PreferenceStorage>(),
            get<Context>(),
            get<IAnalyticsManager>(),
            get<BaseViewModelParams>()
        )
    }

    viewModel {
        AuthTwoFAVM(
            get<Auth2FAAuthRepository>(),
            get<BaseViewModelParams>()
        )
    }
}
