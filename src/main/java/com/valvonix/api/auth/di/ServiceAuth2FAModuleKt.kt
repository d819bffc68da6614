/*
 * Registers a Koin module that provides one shared ApiAuth2FA, which Retrofit builds from the
 * instance qualified as apiRetrofit.
 */
@file:JvmName("ServiceAuth2FAModuleKt")

package com.valvonix.api.auth.di

import com.valvonix.domain.auth.repository.ApiAuth2FA
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit

internal val serviceAuth2FAModule =
    module {
        single {
            createApiAuth2FA()
        }
    }

private fun Scope.createApiAuth2FA(): ApiAuth2FA {
    // This lazy delegate resolves when create runs, so a Retrofit with this qualifier must be
    // defined by then.
    val retrofit: Retrofit by inject(named("apiRetrofit"))
    return retrofit.create(ApiAuth2FA::class.java)
}
