/*
 * Registers Koin factories for the main and splash view models, which are built without
 * dependencies.
 */
package com.valvonix.di

import com.valvonix.presentation.ui.main.MainVM
import com.valvonix.presentation.ui.splash.SplashVM
import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.dsl.module

@ExperimentalCoroutinesApi
val viewModelModule = module {
    //region Main
    factory {
        // Factory scope means each injection gets a new instance rather than a shared one.
        MainVM()
    }
    //endregion
    //region Splash
    factory {
        SplashVM()
    }
    //endregion
}
