/*
 * Renders the account carousel in a bare Compose activity after seeding the state it reads:
 * resources, the data store, Koin with appModule, one account and a wallet in
 * AccountListRepository, an empty user and the gold flag. The main looper is then pumped for about
 * a second, the texts on screen are collected, and they must include the account's number.
 */
package com.valvonix.home

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.valvonix.core.data.DataStoreFactory
import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.di.appModule
import com.valvonix.domain.account.data.local.repository.AccountListRepository
import com.valvonix.domain.account.data.network.response.AccountWalletDataAttr
import com.valvonix.domain.account.data.network.response.AccountWalletDataAttrBalance
import com.valvonix.domain.account.data.network.response.AccountWalletDataLinks
import com.valvonix.domain.account.data.network.response.AccountWalletModel
import com.valvonix.domain.user.domain.entity.UserModel
import com.valvonix.domain.user.domain.interactor.UserDataInteractor
import com.valvonix.feature.account_carousel.presentation.AccountCarousel
import com.valvonix.feature.account_carousel.presentation.AccountCarouselPlace
import com.valvonix.resource.domain.interactor.ResourceInteractor
import com.valvonix.uikit.design_system.theme.AppTheme
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The home account carousel draws a card per loaded account, with its number. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountCarouselTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun cardsForTheLoadedAccounts() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        // ResourceInteractor and DataStoreFactory are built with the application before anything
        // below reads resources or writes to the data store.
        ResourceInteractor().initialize(app)
        DataStoreFactory(app)
        GlobalContext.stopKoin()
        startKoin { androidContext(app); modules(appModule) }
        AccountListRepository().apply {
            updateAccountList(listOf(testAccount("7000011")))
            // The wallet has its own number and a 250 USD balance, distinct from the trading
            // account, so a match on "7000011" comes from the account's own card.
            updateWallet(AccountWalletModel("wallet", "5000011", AccountWalletDataAttr("5000011", AccountWalletDataAttrBalance(250.0, "USD")), AccountWalletDataLinks()))
        }
        UserDataInteractor.updateUserData(UserModel(null))
        // the flag as a profile load leaves it (the store has no default for an absent key)
        DataStoreSetting().dataStoreUser().goldState().isUserGoldState().set(false)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { AppTheme { AccountCarousel(place = AccountCarouselPlace.HOME_SCREEN) } }
        // Twenty rounds of a 50 ms sleep and an idle give background loads about one second to
        // post their results to the main thread; a single idle would run only what was already
        // queued.
        repeat(20) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        val texts = ScreenTexts.of(activity)

        assertTrue(texts.toString(), "7000011" in texts)
    }
}
