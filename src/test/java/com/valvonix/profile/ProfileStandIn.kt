package com.valvonix.profile

import com.google.gson.Gson
import com.valvonix.backend.BackendStandIn
import com.valvonix.core.network.ApiBaseUser
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.core.unclassifiedcommonmodels.ErrorHandler
import com.valvonix.core.unclassifiedcommonmodels.NetworkHandler
import com.valvonix.data.StandInSetup
import com.valvonix.datastore.storage_old.PreferenceStorage
import com.valvonix.domain.base.data.network.FlowCallAdapterFactory
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.profile.interactor.ProfileInteractor
import com.valvonix.domain.profile.repository.ApiUser
import com.valvonix.domain.profile.repository.mapper.AttributesMapper
import com.valvonix.domain.profile.repository.mapper.UserDataMapper
import com.valvonix.domain.profile.repository.mapper.UserMapper
import com.valvonix.domain.profile.repository.remote.ApiVerificationDocument
import com.valvonix.domain.auth.repository.model.response.TokenRespNew
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.feature.active_sessions.domain.ApiSession
import com.valvonix.feature.profile.domain.repository.remote.ApiVerificationEmail
import com.valvonix.feature.profile.domain.repository.remote.ApiVerificationPhone
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.koin.core.context.loadKoinModules
import org.koin.core.qualifier.named
import org.koin.dsl.module
import retrofit2.Retrofit
import android.preference.PreferenceManager
import com.f2prateek.rx.preferences2.RxSharedPreferences
import retrofit2.converter.gson.GsonConverterFactory
import java.util.UUID

/**
 * Starts the backend stand-in, signs a new user in (the tokens go where the app keeps them) and
 * gives Koin the profile part's APIs on a client that sends the stored access token, as the app's
 * auth interceptor does.
 */
object ProfileStandIn {

    val app get() = StandInSetup.app

    /**
     * Built once, on first use. The interceptor reads the token from the user store on every
     * request, not at build time, so it always sends the latest stored session.
     */
    val client: OkHttpClient by lazy { OkHttpClient.Builder().setConnectionSpecTLSv12()
        .addInterceptor { chain ->
            val token = UserDataStoreInteractor().getUserSession().accessToken
            chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build() }

    fun start(): BackendStandIn.User {
        StandInSetup.start()
        ResourceInteractor().initialize(StandInSetup.app)
        // A random address gives every call a new user, so tests never share an account.
        val email = "${UUID.randomUUID()}@mail.example"
        val user = BackendStandIn.addUser(email, "secret")
        // Sign-in comes before Koin loads, so the first API call already finds tokens in the
        // store.
        signIn(email)
        // The Flow call adapter lets API methods that return Flow be built on this Retrofit; Gson
        // handles the bodies.
        val retrofit = Retrofit.Builder().baseUrl(BackendStandIn.baseUrl).client(client)
            .addCallAdapterFactory(FlowCallAdapterFactory.create()).addConverterFactory(GsonConverterFactory.create(Gson())).build()
        loadKoinModules(module {
            single { retrofit.create(ApiSession::class.java) }
            single { retrofit.create(ApiVerificationEmail::class.java) }
            single { retrofit.create(ApiVerificationPhone::class.java) }
            single { retrofit.create(ApiVerificationDocument::class.java) }
            single { retrofit.create(ApiBaseUser::class.java) }
            // The shared client is also bound under the "okHttpClient" name, for code that asks
            // for that qualifier.
            single<OkHttpClient>(named("okHttpClient")) { client }
            single { PreferenceStorage(RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(StandInSetup.app)), StandInSetup.app) }
            // NetworkHandler gets its dependency from Koin through get(), so it resolves from
            // these modules when first created.
            single { ProfileInteractor(UserMapper(UserDataMapper(AttributesMapper())), ErrorHandler(NetworkHandler(get()))) }
        })
        return user
    }

    /** Signs in on the auth endpoint and keeps the tokens as the app's session; returns the access token. */
    fun signIn(email: String): String {
        // The password is the same fixed "secret" that start registers, so signIn works for any
        // user start created.
        val body = """{"username":"$email","password":"secret","grant_type":"password"}""".toRequestBody("application/json".toMediaType())
        // A bare client with no auth interceptor, since there is no token to send before this
        // call.
        val login = OkHttpClient.Builder().setConnectionSpecTLSv12().build()
            .newCall(Request.Builder().url(BackendStandIn.baseUrl + "v1/auth/token").post(body).build())
            .execute().use { JSONObject(it.body.string()) }
        // Only the access and refresh tokens are taken from the reply; the two other fields are
        // left null.
        val tokens = TokenRespNew(login.getString("access_token"), login.getString("refresh_token"), null, null)
        // Stored blocking, so the interceptor already sees the new token on the very next request.
        UserDataStoreInteractor().setTokensBlocking(tokens)
        return tokens.accessToken
    }

    /** Reads the user's profile from the identify server into the app's user store, as a profile refresh does. */
    fun loadProfile(user: BackendStandIn.User) = runBlocking {
        // This Retrofit has no Flow adapter, which ApiUser.getUser, called inside runBlocking,
        // does not need.
        val retrofit = Retrofit.Builder().baseUrl(BackendStandIn.baseUrl).client(client)
            .addConverterFactory(GsonConverterFactory.create(Gson())).build()
        val response = retrofit.create(ApiUser::class.java).getUser(user.uid)
        // The reply goes through the same mapper chain that ProfileInteractor is given, then
        // replaces the stored user data.
        UserDataInteractor.updateUserData(UserMapper(UserDataMapper(AttributesMapper())).toModel(response))
    }

    /** A code of the same length that is not the right one. */
    fun wrong(code: String) = code.map { ((it - '0' + 1) % 10).toString() }.joinToString("")
}
