/*
 * Logs in at BackendStandIn's token endpoint with a plain OkHttp call, then stores the returned
 * tokens through UserDataStoreInteractor and UserSessionInteractor. It reads the refresh token
 * from a newly opened UserSessionDatabase, separate from the DAO that Koin holds. It reads the
 * access token and uid through new UserDataStoreInteractor instances rather than the ones that
 * wrote them.
 */
package com.valvonix.data

import com.valvonix.backend.BackendStandIn
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.domain.auth.repository.model.response.TokenRespNew
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.domain.user_session.interactor.UserSessionInteractor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import android.app.Application
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionRestartTest {

    @Before
    fun setUp() = StandInSetup.start()

    @Test
    fun sessionFromLoginSurvivesReopeningTheStores() {
        val email = "${UUID.randomUUID()}@mail.example"
        val user = BackendStandIn.addUser(email, "secret")
        // A password-grant JSON body; the response is read below for its access_token and
        // refresh_token fields.
        val body = """{"username":"$email","password":"secret","grant_type":"password"}""".toRequestBody("application/json".toMediaType())
        val login = OkHttpClient.Builder().setConnectionSpecTLSv12().build()
            .newCall(Request.Builder().url(BackendStandIn.baseUrl + "v1/auth/token").post(body).build())
            .execute().use { JSONObject(it.body.string()) }
        // The last two constructor arguments are null, and only the two tokens are checked
        // afterwards.
        val tokens = TokenRespNew(login.getString("access_token"), login.getString("refresh_token"), null, null)

        // The tokens are written both through the blocking data-store call and through the session
        // interactor.
        UserDataStoreInteractor().setTokensBlocking(tokens)
        UserSessionInteractor().set(tokens)

        val reopened = StandInSetup.openDatabase()
        try {
            assertEquals(tokens.refreshToken, reopened.userDao().get()?.refreshToken)
        } finally {
            // Closing in finally keeps this second connection from staying open when the assertion
            // fails.
            reopened.close()
        }
        assertEquals(tokens.accessToken, UserDataStoreInteractor().getUserSession().accessToken)
        // The uid is compared with the one addUser returned, although this test stores only the
        // tokens.
        assertEquals(user.uid, UserDataStoreInteractor().uid)
    }
}
