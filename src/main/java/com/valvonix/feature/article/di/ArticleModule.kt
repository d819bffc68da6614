/*
 * Registers the article feature's Koin bindings: one shared mapper, repository and interactor,
 * plus view models that Koin creates for each request. Loading is wrapped in a lazy property, so
 * the module is registered on the first call only.
 */
package com.valvonix.feature.article.di

import com.valvonix.feature.article.ca.data.repository.ArticlesRepository
import com.valvonix.feature.article.ca.domain.interactor.ArticlesInteractor
import com.valvonix.feature.article.ca.domain.mapper.ArticlesMapper
import com.valvonix.feature.article.ca.view.analytics.AnalyticsVM
import com.valvonix.feature.article.ca.view.analytics.AnalyticsViewArgs
import com.valvonix.feature.article.ca.view.details.AnalyticsDetailVM
import com.valvonix.feature.article.ca.view.news.NewsVM
import com.valvonix.feature.article.ca.view.news.NewsViewArgs
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module

/**
 * Lazy evaluation means repeated calls to injectDependencies do not register the same module
 * again.
 */
val dependencyInjection by lazy {
    loadKoinModules(articleModule)
}

fun injectDependencies() = dependencyInjection

val articleModule = module {
    // Mapper
    single { ArticlesMapper(get(), get()) }

    // Repository
    single { ArticlesRepository(get()) }

    // Interactor
    single { ArticlesInteractor(get(), get(), get(), get()) }

    // The caller must pass AnalyticsViewArgs as an injection parameter; the other arguments are
    // resolved with get().
    viewModel { (args: AnalyticsViewArgs) -> AnalyticsVM(get(), get(), get(), args, get(), get()) }

    // ViewModel
    viewModel { AnalyticsDetailVM(get(), get(), get(), get(), get()) }
    // Likewise, the caller must pass NewsViewArgs when requesting this view model.
    viewModel { (args: NewsViewArgs) -> NewsVM(get(), get(), args, get(), get()) }
}
