/*
 * Feeds LoginRemoteRepository and Login2FARemoteRepository canned HTTP answers from a
 * MockWebServer and checks which typed error or success each answer becomes. answer() queues a
 * response before each call, and the server hands them out in order, so each repository call
 * consumes exactly one. Afterwards takeRequest returns the recorded requests in the same order, so
 * headers and bodies can be checked. Koin is restarted for each test with both APIs bound to the
 * server's URL.
 */
package com.valvonix.auth

import android.app.Application
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.valvonix.auth.domain.entity.Login2FAError
import com.valvonix.auth.domain.entity.LoginError
import com.valvonix.auth.domain.entity.VerifyCodeType
import com.valvonix.auth.domain.repository.remote.ApiLogin
import com.valvonix.auth.domain.repository.remote.ApiLogin2FA
import com.valvonix.auth.domain.repository.remote.Login2FARemoteRepository
import com.valvonix.auth.domain.repository.remote.LoginRemoteRepository
import com.valvonix.domain.base.domain.model.Result
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import mockwebserver3.MockResponse
import mockwebserver3.MockWebServer
import okhttp3.MediaType.Companion.toMediaType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** How the login and 2FA repositories turn the server's answers into typed results. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthErrorMappingTest {

    /**
     * Each test instance gets its own server; setUp starts it and tearDown closes it.
     */
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // explicit (empty) trust material, so OkHttp does not ask the platform for its trust manager
        val trust = HandshakeCertificates.Builder().build()
        val client = OkHttpClient.Builder().sslSocketFactory(trust.sslSocketFactory(), trust.trustManager).build()
        // ignoreUnknownKeys lets answers with fields the models lack still parse.
        val retrofit = Retrofit.Builder().baseUrl(server.url("/")).client(client)
            .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
            .build()
        stopKoin()
        startKoin {
            modules(module {
                single { retrofit.create(ApiLogin::class.java) }
                single { retrofit.create(ApiLogin2FA::class.java) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.close()
    }

    /**
     * Queues one JSON response for the next repository call.
     */
    private fun answer(code: Int, body: String) =
        server.enqueue(MockResponse.Builder().code(code).setHeader("Content-Type", "application/json").body(body).build())

    /**
     * Builds an error body: as the tests show, type drives the reCAPTCHA and 2FA mapping and
     * error_description becomes the message.
     */
    private fun error(error: String, type: String, description: String) =
        """{"error":"$error","type":"$type","error_description":"$description","errors":""}"""

    @Test
    fun loginErrorsFollowStatusAndType() = runBlocking {
        val repository = LoginRemoteRepository()
        answer(400, error("invalid_request", "", "Wrong email or password"))
        // Status 400 with an invalid_request error becomes WrongLoginData, keeping the description
        // as message and 400 as httpStatus.
        val wrong = (repository.auth("a@b.cd", "bad", "rc") as Result.Error).error
        assertTrue(wrong is LoginError.WrongLoginData)
        assertEquals("Wrong email or password", wrong.message)
        assertEquals(400, wrong.httpStatus)
        // a low reCAPTCHA score wins at any status, before the error field is looked at
        answer(401, error("invalid_request", "RecaptchaLowScore", "low"))
        assertTrue((repository.auth("a@b.cd", "x", "rc") as Result.Error).error is LoginError.RecaptchaLowScore)
        // the plain reCAPTCHA type counts only with 429
        answer(400, error("", "RecaptchaFailed", "rc"))
        // At 400 the RecaptchaFailed type, with an empty error field, falls through to Other.
        assertTrue((repository.auth("a@b.cd", "x", "rc") as Result.Error).error is LoginError.Other)
        answer(429, error("", "RecaptchaFailed", "rc"))
        assertTrue((repository.auth("a@b.cd", "x", "rc") as Result.Error).error is LoginError.NeedReCaptcha)
        answer(200, """{"access_token":"t","refresh_token":"r","two_factor":"totp","webview_tokens":null}""")
        // A success parses two_factor, and auth also accepts a null reCAPTCHA token.
        assertEquals("totp", ((repository.auth("a@b.cd", "ok", null) as Result.Success).data).twoFactor)
        // Five auth calls were made: the first recorded request is kept and the other four are
        // drained.
        val sent = server.takeRequest()
        repeat(4) { server.takeRequest() }
        // The token handed to auth travels as the rc-token header.
        assertEquals("rc", sent.headers["rc-token"])
    }

    @Test
    fun secondFactorErrors() = runBlocking {
        val repository = Login2FARemoteRepository()
        // Type wrong_code becomes WrongCode with the description as its message.
        answer(400, error("", "wrong_code", "The code is wrong"))
        val wrong = (repository.login2FA("000000", VerifyCodeType.TWO_FA_TOTP, "tok") as Result.Error).error
        assertTrue(wrong is Login2FAError.WrongCode)
        assertEquals("The code is wrong", wrong.message)
        answer(401, error("", "", "ignored"))
        // On 401 the description is dropped and the message is always "Unauthorized".
        assertEquals("Unauthorized", (repository.login2FA("1", VerifyCodeType.TWO_FA_OTP, "tok") as Result.Error).error.message)
        val request = server.takeRequest()
        // The 2FA call sends the access token as a Bearer header; the grant_type names the code
        // kind, TWO_FA_TOTP as 2fa_totp and TWO_FA_OTP as 2fa_otp.
        assertEquals("Bearer tok", request.headers["Authorization"])
        assertTrue(request.body!!.utf8().contains("\"grant_type\":\"2fa_totp\""))
        assertTrue(server.takeRequest().body!!.utf8().contains("\"grant_type\":\"2fa_otp\""))
    }
}
