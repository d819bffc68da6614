/*
 * Runs the auth repositories and ChangePasswordInteractor over real HTTP against BackendStandIn,
 * with Koin supplying the Retrofit APIs they need. setUp starts the server, builds one OkHttp
 * client and two Retrofit instances, and registers the four APIs. Each test seeds users or profile
 * fields through BackendStandIn and AuthStandIn. It then reads back the values a person would
 * receive, such as TOTP codes, SMS codes and reset tokens, to finish each flow.
 */
package com.valvonix.auth

import android.app.Application
import com.google.gson.Gson
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.valvonix.auth.domain.entity.Login2FAError
import com.valvonix.auth.domain.entity.LoginError
import com.valvonix.auth.domain.entity.ResetPasswordError
import com.valvonix.auth.domain.entity.VerifyCodeType
import com.valvonix.auth.domain.interactor.ChangePasswordInteractor
import com.valvonix.auth.domain.repository.remote.ApiAuthPassword
import com.valvonix.auth.domain.repository.remote.ApiCreateAccount
import com.valvonix.auth.domain.repository.remote.ApiLogin
import com.valvonix.auth.domain.repository.remote.ApiLogin2FA
import com.valvonix.auth.domain.repository.remote.CreateAccountRemoteRepository
import com.valvonix.auth.domain.repository.remote.Login2FARemoteRepository
import com.valvonix.auth.domain.repository.remote.LoginRemoteRepository
import com.valvonix.auth.domain.repository.remote.request.Account
import com.valvonix.auth.domain.repository.remote.request.CreateAccountRequestAttribute
import com.valvonix.auth.domain.repository.remote.request.TradingPlatform
import com.valvonix.auth.domain.repository.remote.request.User
import com.valvonix.backend.AuthStandIn
import com.valvonix.backend.BackendStandIn
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.domain.base.data.network.FlowCallAdapterFactory
import com.valvonix.domain.base.domain.model.Result
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.UUID

/**
 * The auth repositories and interactors (the login, 2FA, sign-up and password screens' data side) against the
 * backend stand-in: each job once right and once with the mistake the code checks for.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AuthAgainstStandInTest {

    /**
     * JUnit builds a new instance for each test method, so each test registers its own address and
     * never meets a user made by another test.
     */
    private val email = "${UUID.randomUUID()}@mail.example"

    // the app's json1 (di/RemoteDatasourceModule.kt): unknown keys skipped, absent nullable fields read as null
    @OptIn(ExperimentalSerializationApi::class)
    private val json1 = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
    }

    @Before
    fun setUp() {
        BackendStandIn.start()
        // Both Retrofit instances share this one client.
        val client = OkHttpClient.Builder().setConnectionSpecTLSv12().build()
        // The login and 2FA APIs are read through kotlinx.serialization with json1, so answers
        // with extra fields still parse.
        val json = Retrofit.Builder().baseUrl(BackendStandIn.baseUrl).client(client)
            .addConverterFactory(json1.asConverterFactory("application/json".toMediaType())).build()
        // The sign-up and password APIs go through Gson, with FlowCallAdapterFactory added for
        // return types that plain Retrofit does not adapt.
        val gson = Retrofit.Builder().baseUrl(BackendStandIn.baseUrl).client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(Gson())).build()
        // startKoin throws when a context is already running, so any context left by an earlier
        // test or class is cleared first.
        stopKoin()
        startKoin {
            // The repositories are built with no arguments and take their API from this module, so
            // each API must be registered before a test constructs one.
            modules(module {
                single { json.create(ApiLogin::class.java) }
                single { json.create(ApiLogin2FA::class.java) }
                single { gson.create(ApiCreateAccount::class.java) }
                single { gson.create(ApiAuthPassword::class.java) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun loginWithWrongPasswordLowScoreAndTotp() = runBlocking {
        // Seeds the account that the login calls below authenticate against.
        BackendStandIn.addUser(email, "secret12")
        val login = LoginRemoteRepository()
        // A wrong password comes back as Result.Error holding LoginError.WrongLoginData with the
        // server's message text.
        val wrong = (login.auth(email, "wrong", "site.token.1") as Result.Error).error
        assertTrue(wrong is LoginError.WrongLoginData)
        assertEquals("Invalid email or password", wrong.message)
        // The token "bot" gets a low reCAPTCHA score even with the right password; the
        // "site.token.N" tokens pass.
        assertTrue((login.auth(email, "secret12", "bot") as Result.Error).error is LoginError.RecaptchaLowScore)
        // Without TOTP the success carries no twoFactor, so no second step follows.
        assertEquals(null, (login.auth(email, "secret12", "site.token.2") as Result.Success).data.twoFactor)

        // With TOTP on, the same credentials still succeed, but twoFactor turns to "totp" and its
        // access token is what login2FA is given.
        AuthStandIn.enableTotp(email)
        val first = (login.auth(email, "secret12", "site.token.3") as Result.Success).data
        assertEquals("totp", first.twoFactor)
        val secondFactor = Login2FARemoteRepository()
        // A fixed 000000 code is answered with Login2FAError.WrongCode.
        val badCode = (secondFactor.login2FA("000000", VerifyCodeType.TWO_FA_TOTP, first.accessToken) as Result.Error).error
        assertTrue(badCode is Login2FAError.WrongCode)
        // totpNow gives the code the server currently expects, so this call finishes the login.
        val done = secondFactor.login2FA(AuthStandIn.totpNow(email), VerifyCodeType.TWO_FA_TOTP, first.accessToken)
        // The final access token has three dot-separated parts, the shape of a JWT.
        assertEquals(3, (done as Result.Success).data.accessToken.split('.').size)
    }

    @Test
    fun secondFactorBySms() = runBlocking {
        BackendStandIn.addUser(email, "secret12")
        AuthStandIn.enableTotp(email)
        // The SMS route needs a phone on the profile; sendOtp reports its last two digits, "89"
        // for this number.
        AuthStandIn.profileOf(email).phone = "4915123456789"
        val token = (LoginRemoteRepository().auth(email, "secret12", "site.token.1") as Result.Success).data.accessToken
        val secondFactor = Login2FARemoteRepository()
        val phone = (secondFactor.sendOtp(token) as Result.Success).data
        assertEquals("89", phone.lastDigits)
        // A one-digit code is refused, while the code lastSmsCode reads back from the sent SMS is
        // accepted.
        assertTrue(secondFactor.login2FA("1", VerifyCodeType.TWO_FA_OTP, token) is Result.Error)
        assertTrue(secondFactor.login2FA(AuthStandIn.lastSmsCode(email)!!, VerifyCodeType.TWO_FA_OTP, token) is Result.Success)
    }

    @Test
    fun realSignUpWithPartnerCodeThenResetAndChangePassword() = runBlocking {
        // A real-account request for MT_5 with partner code PARTNER7, no utm and an empty
        // appsflyerId; the helper lets the same body be sent twice.
        fun request(mail: String) = CreateAccountRequestAttribute(
            user = User("Ann", "Lee", mail, "4915123456780"), account = Account(TradingPlatform.MT_5),
            utm = null, promoCode = "PARTNER7", appsflyerId = "")
        // first() takes the Flow's result; a positive login shows that an account was made.
        val account = CreateAccountRemoteRepository().createAccountRealFlow(request(email)).first()
        assertTrue(account.login > 0)
        assertEquals("PARTNER7", AuthStandIn.profileOf(email).partnerCode)
        // the same address again is refused by the server
        val again = runCatching { CreateAccountRemoteRepository().createAccountDemoFlow(request(email)).first() }
        assertTrue(again.isFailure)

        val passwords = ChangePasswordInteractor()
        assertTrue(passwords.sendResetInstructions(email) is Result.Success)
        // The token issued with the reset instructions, read back as if from the user's mail.
        val token = AuthStandIn.resetTokenOf(email)
        assertNotNull(token)
        // A password that is too short is refused as WeakPassword, and the token stays usable for
        // the next try.
        assertTrue((passwords.resetPassword(token!!, "short", "short") as Result.Error).error is ResetPasswordError.WeakPassword)
        assertTrue(passwords.resetPassword(token, "newpass123", "newpass123") is Result.Success)
        // The token works once: a second reset with it gives InvalidToken.
        assertTrue((passwords.resetPassword(token, "newpass123", "newpass123") as Result.Error).error is ResetPasswordError.InvalidToken)
        // Login now succeeds with the new password.
        assertTrue(LoginRemoteRepository().auth(email, "newpass123", "site.token.1") is Result.Success)
    }
}
