/*
 * Runs the quotes remote repositories and FavouritesInteractor under Robolectric with a Koin
 * context built by hand. Each test stops any running Koin context and starts one whose only module
 * provides ApiQuotes, made by Retrofit with the Flow call adapter and Gson, before any repository
 * or interactor is created. The first test starts BackendStandIn, logs in over plain OkHttp and
 * sends every later call with the returned token. The second test points ApiQuotes at an address
 * that refuses connections and checks that the local favourites keep a removal. tearDown clears
 * Koin and the backend after each test.
 */
package com.valvonix.quotes

import android.app.Application
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.QuotesStandIn
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.domain.base.data.network.FlowCallAdapterFactory
import com.valvonix.core.data.DataStoreFactory
import com.valvonix.domain.account.domain.model.PlatformModel
import com.valvonix.domain.account.entity.Account
import com.valvonix.domain.account.entity.AccountType
import com.valvonix.domain.account.entity.ServerType
import com.valvonix.domain.account.repository.AccountDataRepository
import com.valvonix.domain.account.repository.CurrentAccountIdRepository
import com.valvonix.quotes.domain.interactor.FavouritesInteractor
import com.valvonix.quotes.domain.repository.FavouriteIdsRepository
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.math.BigDecimal

/**
 * The quotes repositories against the backend stand-in: favourites saved for one account come back in
 * their order, and the symbol groups carry them and the stand-in's current prices. The app's Koin
 * modules and login chain are not built yet, so the api is given here over a logged-in client.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuotesStandInTest {

    /**
     * Runs after every test, even a failing one, so the next test starts with no Koin context and
     * no backend left over.
     */
    @After
    fun tearDown() {
        // GlobalContext.stopKoin does nothing when no context is running, so this step is harmless
        // after a test that failed before starting Koin.
        GlobalContext.stopKoin()
        // The second test never calls BackendStandIn.start, but this stop still runs after it.
        BackendStandIn.stop()
    }

    @Test
    fun favouritesAndGroupsFromStandIn() = runBlocking {
        // The returned base URL is joined directly with a path for the login call and is also
        // Retrofit's baseUrl, which Retrofit accepts only when it ends in a slash.
        val base = BackendStandIn.start()
        // Registers the credentials that the login request below sends.
        BackendStandIn.addUser("quotes@example.com", "secret")
        // This one chained call posts the credentials as JSON to v1/auth/token over a client
        // limited to the TLSv1.2 connection spec and reads access_token from the body, and use
        // closes the response.
        val login = OkHttpClient.Builder().setConnectionSpecTLSv12().build().newCall(Request.Builder().url(base + "v1/auth/token")
            .post("""{"username":"quotes@example.com","password":"secret"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().use { JSONObject(it.body.string()).getString("access_token") }
        // The interceptor rebuilds each request with the token as a Bearer Authorization header,
        // so every ApiQuotes call goes out logged in.
        val client = OkHttpClient.Builder().setConnectionSpecTLSv12()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $login").build()) }.build()
        // startKoin fails if a context is already running, so any context left from earlier is
        // stopped first.
        GlobalContext.stopKoin()
        startKoin {
            modules(module {
                // The single is created on first lookup from the base URL and the logged-in client
                // above.
                single<ApiQuotes> {
                    Retrofit.Builder().baseUrl(base).client(client).addCallAdapterFactory(FlowCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()).build().create(ApiQuotes::class.java)
                }
            })
        }
        // The ids are looked up by ticker from QuotesStandIn, so the test does not depend on how
        // the backend numbers symbols.
        val gold = QuotesStandIn.symbolId("XAUUSD")
        val euro = QuotesStandIn.symbolId("EURUSD")

        // Saves gold and then euro for mt5, real, account 7000000, and the first emission must
        // list them in that same order.
        val saved = FavouritesRemoteRepository().updateFavouritesFlow(listOf(gold, euro), "mt5", "real", "7000000").first()
        assertEquals(listOf(gold, euro), saved.map { it.symbolId })
        // another account keeps its own list
        assertEquals(emptyList<String>(), FavouritesRemoteRepository().getFavouritesFlow("mt5", "real", "7000001").first())

        // The price is set before the groups request so that the symbol data carries it; 1.0912
        // comes back formatted to five decimals as "1.09120".
        BackendStandIn.setQuote("EURUSD", 1.0912)
        // The result is destructured into four parts, and the fourth is ignored; symbolData is a
        // pair whose second part holds the quotes.
        val (symbolData, groups, favourites, _) =
            SymbolsByGroupRemoteRepository().getSymbolsByGroupFlow("mt5", "real", "7000000").first()
        assertEquals(listOf("Forex", "Metals"), groups.map { it.name })
        // The favourites in the groups response are the list saved above for the same account,
        // which is why the non-null assertion holds here.
        assertEquals(listOf(gold, euro), favourites!!.symbolIds)
        assertEquals("1.09120", symbolData.second.first { it.symbolId == euro }.bidFormatted)
    }

    @Test
    fun favouritesStayWhenTheirUploadFails() = runBlocking {
        // The instance is built only for what its constructor does with the Robolectric
        // application, and it is not kept.
        DataStoreFactory(RuntimeEnvironment.getApplication())
        GlobalContext.stopKoin()
        // nothing listens on port 1: the upload's connection is refused
        startKoin {
            modules(module {
                single<ApiQuotes> {
                    Retrofit.Builder().baseUrl("http://127.0.0.1:1/").addCallAdapterFactory(FlowCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create()).build().create(ApiQuotes::class.java)
                }
            })
        }
        // The account is stored and made current, and the assertion below reads the favourites
        // under the same id.
        AccountDataRepository.addData("offline", Account("offline", "7000002", BigDecimal.ZERO, PlatformModel("MT5", "mt5"),
            ServerType.REAL, AccountType.STANDARD, "standard", 100, false))
        CurrentAccountIdRepository.setData("offline")
        // Seeds the local list [a, b, c].
        FavouriteIdsRepository.addData("offline", listOf("a", "b", "c"))

        val favourites = FavouritesInteractor()
        // Removing "a" leaves [b, c] locally. The upload then fails on the refused connection, and
        // the list must stay [b, c], neither restored nor cleared.
        favourites.removeFavourite("a")
        favourites.saveFavouritesRemote()
        assertEquals(listOf("b", "c"), FavouriteIdsRepository.getDataFlow("offline").value)
    }
}
