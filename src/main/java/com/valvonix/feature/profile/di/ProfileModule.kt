/*
 * Registers the profile feature's dependencies with Koin and loads them into the running container
 * at most once. Callers start the loading through injectDependencies, which reads a lazy value, so
 * calls after the first do nothing. Two Retrofit instances are kept apart by named qualifiers, and
 * each API interface is created from its matching instance. The qualifier strings in the single
 * definitions and in the create functions must therefore stay identical. Both Retrofit builders
 * take an authenticated OkHttp client and a Gson instance that other modules must already provide.
 */
package com.valvonix.feature.profile.di

import com.valvonix.feature.profile.ca.data.repository.VerificationRepository
import com.valvonix.feature.profile.ca.data.server.ApiVerification
import com.valvonix.feature.profile.ca.data.server.ApiVerificationIdentify
import com.valvonix.feature.profile.ca.domain.interactor.VerificationInteractor
import com.valvonix.feature.profile.ca.view.ProfileVM
import com.valvonix.feature.profile.ca.view.client_agreement.ClientAgreementViewModel
import com.valvonix.feature.profile.ca.view.document_verification.DocumentVerificationVM
import com.valvonix.feature.profile.ca.view.document_verification.DocumentVerifyGetIdVM
import com.valvonix.feature.profile.ca.view.emailchange.EmailChangeVM
import com.valvonix.feature.profile.ca.view.emailverification.EmailVerificationVM
import com.valvonix.feature.profile.ca.view.phoneconfirm.PhoneConfirmVM
import com.valvonix.feature.profile.ca.view.phonenew.PhoneNewVM
import com.valvonix.feature.profile.ca.view.phoneverification.PhoneVerificationVM
import com.valvonix.feature.profile.ca.view.verification_payment_system.VerificationPaymentSystemVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Kotlin's lazy is synchronized by default, so concurrent first calls still load the module only
 * once.
 */
private val dependencyInjectionLazy = lazy {
    loadKoinModules(profileModule)
}

/**
 * Constructor arguments are resolved by type through get(), so each required type must have an
 * unqualified definition that Koin can see when the instance is first created.
 */
val profileModule = module {
    // single keeps one repository instance for the container's lifetime instead of building a new
    // one per request.
    single {
        VerificationRepository(
            get(),
            get(),
            get()
        )
    }
    single {
        VerificationInteractor(
            get(),
            get()
        )
    }

    // This qualifier must match the one injected in createApiVerification, because without it the
    // two Retrofit definitions would collide on the same type.
    single(qualifier = named("apiVerification")) {
        buildApiVerification()
    }

    single {
        createApiVerification()
    }

    single(qualifier = named("apiIdentify")) {
        buildApiIdentifyRetrofit()
    }

    single {
        createApiIdentify()
    }

    // Unlike the singletons above, viewModel definitions produce an instance tied to each
    // requesting owner.
    viewModel {
        ProfileVM(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        VerificationPaymentSystemVM(
            get(),
            get()
        )
    }

    viewModel {
        ClientAgreementViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        DocumentVerificationVM(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        DocumentVerifyGetIdVM(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        PhoneVerificationVM(
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }

    viewModel {
        PhoneNewVM(
            get(),
            get(),
            get(),
            get()
        )
    }

    // Parameters are destructured by position, so callers must pass parametersOf(phoneCode,
    // phoneNumber) in this order. Because both are Strings, swapping them would silently swap the
    // values.
    viewModel { (phoneCode: String, phoneNumber: String) ->
         PhoneConfirmVM(
            get(),
            get(),
            phoneCode,
            phoneNumber,
             get(),
             get(),
        )
    }

    // Callers must supply the phone string as the single parameter when requesting this view
    // model.
    viewModel { (phone: String) ->
        EmailChangeVM(
            get(),
            phone,
            get(),
            get()
        )
    }

    viewModel {
        EmailVerificationVM(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()

        )
    }
}

/**
 * Reading this property forces the lazy and yields Unit once the module is loaded.
 */
val dependencyInjection: Unit
    get() = dependencyInjectionLazy.value

fun injectDependencies() {
    // The bare property read is kept only for its side effect of loading the module.
    dependencyInjection
}
/**
 * This instance uses a fixed base URL, and the paths declared in ApiVerification resolve relative
 * to it.
 */
private fun Scope.buildApiVerification() : Retrofit{
    return Retrofit.Builder()
        // add base url call
        .baseUrl("https://api.prod.broker.example/v1/")
        // add okHttp client
        .client(get(qualifier = named("client_with_auth")))
        // add Gson converter
        .addConverterFactory(GsonConverterFactory.create(get()))
        .build()

}

private fun Scope.createApiVerification() : ApiVerification {
    // The inject delegate resolves on first access, which happens on the next line.
    val retrofit : Retrofit by inject(qualifier = named("apiVerification"))
    return retrofit.create(ApiVerification::class.java)
}

private fun Scope.createApiIdentify() : ApiVerificationIdentify {
    val retrofit : Retrofit by inject(qualifier = named("apiIdentify"))
    return retrofit.create(ApiVerificationIdentify::class.java)
}

/**
 * Retrofit requires the injected base URL to end with a slash. Otherwise baseUrl throws
 * IllegalArgumentException when this single is first created.
 */
private fun Scope.buildApiIdentifyRetrofit() : Retrofit{
    return Retrofit.Builder()
        // add base url call
        .baseUrl(get<String>(qualifier = named("restApiIdentify")))
        // add OkHttp client
        .client(get(qualifier = named("client_with_auth")))
        // add Gson converter
        .addConverterFactory(GsonConverterFactory.create(get()))
        .build()
}
