package com.valvonix.home

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.google.gson.Gson
import com.valvonix.api.common.data.server.network.adapter.createGson
import com.valvonix.backend.BackendStandIn
import com.valvonix.backend.HomeEndpoints
import com.valvonix.core.network.setConnectionSpecTLSv12
import com.valvonix.di.appModule
import com.valvonix.domain.account.data.local.repository.AccountListRepository
import com.valvonix.domain.account.data.local.repository.CurrentAccountRepository
import com.valvonix.domain.agora.entity.OrderType
import com.valvonix.domain.agora.interactor.OrdersInteractor
import com.valvonix.domain.agora.repository.ApiAgora
import com.valvonix.domain.base.data.network.FlowCallAdapterFactory
import com.valvonix.feature.orders.presentation.ui.bs.OpenCloseOrderBottomSheet
import com.valvonix.uikit.design_system.theme.AppTheme
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The orders job against the backend stand-in: the current account's open and closed trades load
 * into the order list, and the order sheet opened for a ticket shows that order. The app's Koin
 * modules' network part and the login chain are not built yet, so ApiAgora is given here over a
 * logged-in client beside the app's appModule.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OrdersAgainstStandInTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
        BackendStandIn.stop()
    }

    @Test
    fun openAndClosedOrdersLoadAndTheSheetShowsOne() = runBlocking {
        val base = BackendStandIn.start()
        val user = BackendStandIn.addUser("orders@example.com", "secret")
        val login = user.accounts.first { it.type == "trading" }.login
        val open = HomeEndpoints.openOrder(login, "EURUSD", 0.1, 1.085)
        val closed = HomeEndpoints.openOrder(login, "XAUUSD", 0.01, 2350.0).also { HomeEndpoints.closeOrder(it.ticket, 2360.0) }
        val token = OkHttpClient.Builder().setConnectionSpecTLSv12().build().newCall(Request.Builder().url(base + "v1/auth/token")
            .post("""{"username":"orders@example.com","password":"secret"}""".toRequestBody("application/json".toMediaType())).build())
            .execute().use { JSONObject(it.body.string()).getString("access_token") }
        val client = OkHttpClient.Builder().setConnectionSpecTLSv12()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }.build()
        GlobalContext.stopKoin()
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(appModule, module {
                single<Gson> { createGson() }
                single<ApiAgora> {
                    Retrofit.Builder().baseUrl(base).client(client).addCallAdapterFactory(FlowCallAdapterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create(get<Gson>())).build().create(ApiAgora::class.java)
                }
            })
        }
        AccountListRepository().updateAccountList(listOf(testAccount(login)))
        CurrentAccountRepository().setSelectedAccountId(login)

        val orders = OrdersInteractor()
        orders.loadOrders().first()

        val list = orders.getAllOrderList()!!
        assertEquals(listOf(open.ticket to OrderType.OPEN, closed.ticket to OrderType.CLOSED), list.map { it.ticket to it.orderType })

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { OpenCloseOrderBottomSheet(id = open.ticket, onClose = {}) } }
        shadowOf(Looper.getMainLooper()).idle()
        val texts = ScreenTexts.of(activity)
        assertTrue(texts.toString(), "EURUSD" in texts)
    }
}
