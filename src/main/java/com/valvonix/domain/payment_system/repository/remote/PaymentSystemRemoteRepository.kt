/*
 * Passes through to the injected user API's payment-instruments call and returns the raw Retrofit
 * response, so the caller checks success and parses the body.
 */
package com.valvonix.domain.payment_system.repository.remote

import com.valvonix.core.network.ApiBaseUser
import com.google.gson.JsonObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import retrofit2.Response

object PaymentSystemRemoteRepository : KoinComponent {

    private val apiBaseUser by inject<ApiBaseUser>()

    suspend fun getPaymentInstruments(): Response<JsonObject> {
        return apiBaseUser.paymentInstruments()
    }

}
