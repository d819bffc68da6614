/*
 * Registers a Koin module that builds the account-configuration chain as singletons: a
 * Retrofit-generated ApiConfigAccount, a ConfigAccountRepositoryImp wrapping it, and
 * ConfigAccountInteractor on top, each resolved through get().
 */
package com.valvonix.api.di

import com.valvonix.api.data.repository.ConfigAccountRepositoryImp
import com.valvonix.api.data.server.config.ApiConfigAccount
import com.valvonix.api.domain.interactor.ConfigAccountInteractor
import com.valvonix.api.domain.repository.ConfigAccountRepository
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

val serviceConfigAccountModule = module {
    single { createApiConfigAccount() }
    single<ConfigAccountRepository> { ConfigAccountRepositoryImp(apiConfigAccount = get()) }
    single { ConfigAccountInteractor(configAccountRepository = get()) }
}

private fun Scope.createApiConfigAccount(): ApiConfigAccount {
    // The Retrofit instance is looked up by this qualifier, so one must be bound under that name
    // in the Koin graph before this singleton is first created.
    val retrofit: Retrofit by inject(named("retrofitNewApiBaseWithoutAuth"))
    return retrofit.create(ApiConfigAccount::class.java)
}
