/*
 * Registers the quotes view models with Koin, loading quotesModule once however often
 * injectDependencies is called.
 */
package com.valvonix.quotes.di

import com.valvonix.quotes.presentation.quote.QuoteVM
import com.valvonix.quotes.presentation.quote.QuoteViewArgs
import com.valvonix.quotes.presentation.trading.TradingVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

fun injectDependencies() {
    dependencyInjection
}

/**
 * Lazy, so loadKoinModules runs only on first access.
 */
val dependencyInjection by lazy {
    loadKoinModules(quotesModule)
}

val quotesModule = module {
    viewModel { TradingVM(get(), get(), get(), get()) }
    // A QuoteViewArgs must be passed as a parameter when this view model is requested.
    viewModel { (args: QuoteViewArgs) -> QuoteVM(get(), get(), get(), args, get()) }
}
