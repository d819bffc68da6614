/*
 * Points the payment methods API at port 1, where nothing answers. It checks that both failures
 * end as results rather than thrown exceptions. Creating a method leaves the repository's
 * companion-level state flow in Result.Error. Uploading an image returns false. Koin is stopped
 * before the test's own start and again after every test, so the module registered here does not
 * carry into other tests.
 */
package com.valvonix.account

import android.app.Application
import com.valvonix.feature.common.ca.data.server.ApiPaymentMethods
import com.valvonix.feature.common.ca.data.server.request.payment_methods.PaymentCreateEpsRequest
import com.valvonix.feature.common.ca.data.server.response.payment_methods.PaymentMethodImagesResponse.Data.Images
import com.valvonix.feature.payment_methods.domain.PaymentMethodsRepository
import com.valvonix.feature.payment_methods.domain.model.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** A payment method or its image sent while the server cannot be reached (nothing listens on port 1) ends as failed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentMethodNetworkFailureTest {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun unreachableServerEndsCreationInError() = runBlocking {
        // Stops any Koin context still running, since startKoin fails when one is already started.
        stopKoin()
        // Only ApiPaymentMethods is registered: a Retrofit client with a Gson converter, based on
        // the unreachable local port.
        startKoin { modules(module { single<ApiPaymentMethods> { Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
            .addConverterFactory(GsonConverterFactory.create()).build().create(ApiPaymentMethods::class.java) } }) }
        PaymentMethodsRepository().createEps(PaymentCreateEpsRequest.Data.Eps("skrill", "user@example.com"))
        // The state is read from the companion object, so it reflects the createEps call made on
        // the instance above.
        assertTrue(PaymentMethodsRepository.stateAddPaymentMethods.value is Result.Error)
    }

    @Test
    fun unreachableStorageFailsTheImageUpload() {
        // The image's last attribute is a URL on the same unreachable port, so the upload has
        // nowhere to connect.
        val image = Images("1", "image", Images.Attributes("u1", "card.jpg", "c1", "s1", 4, "image/jpeg", "k1", "http://127.0.0.1:1/k1"))
        assertFalse(PaymentMethodsRepository().createPhotoDocument(RuntimeEnvironment.getApplication(), byteArrayOf(9, 8, 7, 6), image))
    }
}
