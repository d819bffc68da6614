package com.valvonix.quotes

import android.app.Application
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.QuotesStandIn
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.domain.base.data.network.FlowCallAdapterFactory
import com.valvonix.quotes.domain.repository.remote.ApiQuotes
import com.valvonix.quotes.domain.repository.remote.FavouritesRemoteRepository
import com.valvonix.quotes.domain.repository.remote.SymbolsByGroupRemoteRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The quotes repositories against the backend stand-in: favourites saved for one account come back in
 * their order, and the symbol groups carry them and the stand-in's current prices. The app's Koin
 * modules and login chain are not built yet, so the api is given here over a logged-in client.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuotesStandInTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        BackendStandIn.stop()
    }

    @Test
    fun favouritesAndGroupsFromStandIn() = runBlocking {
        val base = BackendStandIn.start()
        BackendStandIn.addUser("quotes@example.com", "secret")
        val login = OkHttpClient.Builder().setConnectionSpecTLSv12().build().newCall(Request.Builder().url(base + "v1/auth/token")
            .post("""{"username":"quotes@example.com","password":"secret"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().use { JSONObject(it.body.string()).getString("access_token") }
        val client = OkHttpClient.Builder().setConnectionSpecTLSv12()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $login").build()) }.build()
        GlobalContext.stopKoin()
        startKoin {
            modules(module {
                single<ApiQuotes> {
                    Retrofit.Builder().baseUrl(base).client(client).addCallAdapterFactory(FlowCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()).build().create(ApiQuotes::class.java)
                }
            })
        }
        val gold = QuotesStandIn.symbolId("XAUUSD")
        val euro = QuotesStandIn.symbolId("EURUSD")

        val saved = FavouritesRemoteRepository().updateFavouritesFlow(listOf(gold, euro), "mt5", "real", "7000000").first()
        assertEquals(listOf(gold, euro), saved.map { it.symbolId })
        // another account keeps its own list
        assertEquals(emptyList<String>(), FavouritesRemoteRepository().getFavouritesFlow("mt5", "real", "7000001").first())

        BackendStandIn.setQuote("EURUSD", 1.0912)
        val (symbolData, groups, favourites, _) =
            SymbolsByGroupRemoteRepository().getSymbolsByGroupFlow("mt5", "real", "7000000").first()
        assertEquals(listOf("Forex", "Metals"), groups.map { it.name })
        assertEquals(listOf(gold, euro), favourites!!.symbolIds)
        assertEquals("1.09120", symbolData.second.first { it.symbolId == euro }.bidFormatted)
    }
}
