/*
 * Registers this tab feature's Koin definitions. A lazily evaluated property loads two modules
 * into the running Koin context, and injectDependencies triggers that load by reading the
 * property. One module declares view models whose constructor arguments are all resolved with
 * get(). The other binds the 2FA repository contract and interactor as singletons.
 */
package com.valvonix.feature.tabmore.di

import com.valvonix.feature.tabmore.ca.data.repository.Auth2FARepository
import com.valvonix.feature.tabmore.ca.domain.interactor.Auth2FAInteractor
import com.valvonix.feature.tabmore.ca.domain.repositoryContract.IAuth2FARepository
import com.valvonix.feature.tabmore.ca.view.more.MoreViewVm
import com.valvonix.feature.tabmore.ca.view.more.auth2AF.Auth2FAViewVm
import com.valvonix.feature.tabmore.ca.view.more.promo.PromoWebVM
import com.valvonix.feature.tabmore.ca.view.more.promo.promoApplesInSnow.PromoDetailsApplesInSnowVm
import com.valvonix.feature.tabmore.ca.view.more.promo.rally.PromoRallyDetailsViewVm
import com.valvonix.feature.tabmore.ca.view.more.promo.years15.Promo15YearsDetailsViewVm
import com.valvonix.feature.tabmore.ca.view.more.tradingplan.TradingPlanViewVm
import com.valvonix.feature.tabmore.ca.view.more.updateapp.UpdateAppViewVm
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

// Loads the feature's Koin modules only once, on first access
val dependencyInjection by lazy { loadKoinModules(listOf(moreVMModule, moreAuth2FAModule)) }

/**
 * Koin must already be started, and this must run before any of these view models is requested;
 * reading the property forces the load.
 */
fun injectDependencies() {
    dependencyInjection
}

/**
 * Each get() is resolved from loaded definitions when the view model is created, so a missing
 * definition fails then, not at module load.
 */
val moreVMModule = module {
    viewModel { MoreViewVm(get(), get(), get(), get(), get()) }
    viewModel { PromoRallyDetailsViewVm(get(), get()) }
    viewModel { Promo15YearsDetailsViewVm(get(), get()) }
    viewModel { PromoDetailsApplesInSnowVm(get(), get()) }
    viewModel { PromoWebVM(get()) }
    viewModel { UpdateAppViewVm(get(), get()) }
    viewModel { Auth2FAViewVm(get(), get(), get()) }
    viewModel { TradingPlanViewVm(get()) }
}

val moreAuth2FAModule = module {
    // Bound under the interface type, so anything requesting IAuth2FARepository receives this one
    // shared instance.
    single<IAuth2FARepository> { Auth2FARepository(get()) }
    single { Auth2FAInteractor(get()) }
}
