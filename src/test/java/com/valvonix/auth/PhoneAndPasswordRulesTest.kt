/*
 * Checks PhoneInteractor's number validation, country lookup, mask and digit normalization
 * directly, with no server. It then drives ChangePasswordInteractor against a MockWebServer to see
 * which error it picks from a 422 list of errors. The class has no setUp or tearDown, so the
 * second test builds its own server and Koin context and releases both in finally.
 */
package com.valvonix.auth

import android.app.Application
import com.google.gson.Gson
import com.valvonix.auth.domain.entity.ChangePasswordError
import com.valvonix.auth.domain.entity.ResetPasswordError
import com.valvonix.auth.domain.interactor.ChangePasswordInteractor
import com.valvonix.auth.domain.repository.remote.ApiAuthPassword
import com.valvonix.domain.base.data.network.FlowCallAdapterFactory
import com.valvonix.domain.base.domain.model.Result
import com.valvonix.feature.phonecard.domain.interactor.PhoneInteractor
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import okhttp3.OkHttpClient
import okhttp3.tls.HandshakeCertificates
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The phone card's number rules and the order in which password errors are picked. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PhoneAndPasswordRulesTest {

    @Test
    fun phoneNumbers() {
        val phone = PhoneInteractor()
        // Numbers are digits with the dial code and no plus sign: 49 for DE.
        assertTrue(phone.checkValidPhoneNumber("4915123456789", "DE"))
        assertFalse(phone.checkValidPhoneNumber("49151", "DE"))
        // Indonesia and Malaysia are judged by length alone
        assertTrue(phone.checkValidPhoneNumber("62812345", "ID"))
        // For ID, eight digits pass and seven do not.
        assertFalse(phone.checkValidPhoneNumber("6281234", "ID"))
        assertEquals("DE", phone.getCountryCodeISOByPhone("49 151 2345 6789"))
        // A letter in the text gives an empty code rather than a country.
        assertEquals("", phone.getCountryCodeISOByPhone("49a151"))
        // the mask drops the dial code and has one placeholder per digit
        val mask = phone.getPhoneMask("DE")
        // Each mask character is either the placeholder or a non-digit, so no dial-code digits
        // remain.
        assertTrue(mask.all { it == phone.phoneMaskNumber || !it.isDigit() })
        // The plus sign, brackets, spaces and dashes are stripped to the bare digits.
        assertEquals("4915123456789", phone.mapPhoneTextToPhoneNumber("+49 (151) 234-56789"))
    }

    @Test
    fun passwordErrorsFieldPointerFirstThenFixedCodeOrder() = runBlocking {
        val server = MockWebServer().apply { start() }
        // explicit (empty) trust material, so OkHttp does not ask the platform for its trust manager
        val trust = HandshakeCertificates.Builder().build()
        val client = OkHttpClient.Builder().sslSocketFactory(trust.sslSocketFactory(), trust.trustManager).build()
        val retrofit = Retrofit.Builder().baseUrl(server.url("/")).client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
        stopKoin()
        startKoin { modules(module { single { retrofit.create(ApiAuthPassword::class.java) } }) }
        try {
            // Queues a 422 whose errors array holds the given objects in order.
            fun errors(vararg items: String) = server.enqueue(MockResponse.Builder().code(422)
                .setHeader("Content-Type", "application/json").body("""{"errors":[${items.joinToString(",")}]}""").build())
            val interactor = ChangePasswordInteractor()
            errors("""{"code":"SamePassword","detail":"same"}""", """{"code":"WeakPassword","detail":"weak"}""")
            // WeakPassword wins although SamePassword comes first: codes are ranked, not taken in
            // list order.
            val weak = (interactor.changePassword("old1", "new", "new") as Result.Error).error
            assertTrue(weak is ChangePasswordError.WeakPassword)
            errors("""{"code":"IncorrectCurrentPassword","detail":"wrong"}""",
                """{"code":"x","detail":"do not match","source":{"pointer":"/data/attributes/password_confirmation"}}""")
            // An error pointing at password_confirmation wins over IncorrectCurrentPassword and
            // brings its detail as the message.
            val field = (interactor.changePassword("old1", "new1", "new2") as Result.Error).error
            assertTrue(field is ChangePasswordError.IncorrectPasswordOrConfirmPassword)
            assertEquals("do not match", field.message)
            errors("""{"code":"InvalidToken","detail":"expired"}""")
            // The reset call maps InvalidToken to ResetPasswordError.InvalidToken.
            assertTrue((interactor.resetPassword("tok", "new1", "new1") as Result.Error).error is ResetPasswordError.InvalidToken)
            // The first change request carries the current password in its body.
            val sent = server.takeRequest().body!!.utf8()
            assertTrue(sent.contains("\"current_password\":\"old1\""))
            // The second change request is sent with PUT.
            assertEquals("PUT", server.takeRequest().method)
        } finally {
            stopKoin()
            server.close()
        }
    }
}
