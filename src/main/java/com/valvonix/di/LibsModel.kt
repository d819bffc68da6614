/*
 * Registers FeedbackInteractor as a single, layering FeedbackInteractorImpl over
 * FeedbackRepositoryImpl, which uses a Retrofit-generated FeedbackApi.
 */
package com.valvonix.di

import com.valvonix.domain.appratingsystem.interactor.FeedbackInteractor
import com.valvonix.domain.appratingsystem.interactor.FeedbackInteractorImpl
import com.valvonix.domain.appratingsystem.repository.remote.FeedbackApi
import com.valvonix.domain.appratingsystem.repository.remote.FeedbackRepositoryImpl
import org.koin.core.scope.Scope
import org.koin.dsl.module

val libsModel = module {
    single<FeedbackInteractor> {
        FeedbackInteractorImpl(
            FeedbackRepositoryImpl(getFeedbackApi())
        )
    }
}

/**
 * Calls apiBaseInstanceRetrofit directly, so it builds a fresh OkHttp client and Retrofit instead
 * of reusing the QUOTE_INSTANCE_RETROFIT single.
 */
fun Scope.getFeedbackApi(): FeedbackApi = apiBaseInstanceRetrofit().create(FeedbackApi::class.java)
