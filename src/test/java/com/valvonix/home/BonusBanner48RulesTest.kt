/*
 * Reads the first value of BannerPromoVM's showFeatureBanner48 flow after each change to what it
 * depends on: the first-payment flag, the server feature list and the registration time. Three
 * cases are traced: 47 hours since registration with no payment gives true, 49 hours gives false,
 * and one hour with the payment marked complete gives false.
 */
package com.valvonix.home

import android.app.Application
import com.valvonix.core.data.DataStoreFactory
import com.valvonix.datastore.data.DataStoreSetting
import com.valvonix.di.appModule
import com.valvonix.domain.attributes.data.local.repository.AllowedFeaturesRepository
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.banner_promo.interactor.BannerPromoInteractor
import com.valvonix.domain.data_store.user.UserDataStoreInteractor
import com.valvonix.feature.home.presentation.ui.banner48.BannerPromoVM
import com.valvonix.resource.domain.interactor.ResourceInteractor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The 48-hour bonus banner shows while the feature is on, no payment is made and 48 hours since registration have not passed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BonusBanner48RulesTest {

    @After
    fun tearDown() {
        GlobalContext.stopKoin()
    }

    @Test
    fun shownOnlyInTheFirst48HoursBeforeAPayment() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        DataStoreFactory(app)
        ResourceInteractor().initialize(app)
        GlobalContext.stopKoin()
        startKoin { androidContext(app); modules(appModule) }
        // One hour in milliseconds, 3,600,000, so registration times are set relative to now.
        val hour = 60 * 60 * 1000L
        val user = UserDataStoreInteractor()
        val vm = BannerPromoVM()

        // the flag as a fresh login leaves it (the store has no default for an absent key)
        DataStoreSetting().dataStoreUser().isFirstPaymentCompleted().set(false)
        AllowedFeaturesRepository().setFeatureFromServer(listOf(AllowedFeatures.BANNER_48H.name))
        // 47 hours is inside the 48-hour window, so with the feature on and no payment the banner
        // shows.
        user.setTimeRegistrationUser(System.currentTimeMillis() - 47 * hour)
        assertEquals(true, vm.showFeatureBanner48().first())

        // 49 hours is past the window, so the banner hides though nothing else changed.
        user.setTimeRegistrationUser(System.currentTimeMillis() - 49 * hour)
        assertEquals(false, vm.showFeatureBanner48().first())

        user.setTimeRegistrationUser(System.currentTimeMillis() - hour)
        // Registration is back inside the window, so the false that follows comes only from the
        // completed payment.
        BannerPromoInteractor().setPaymentCompleted()
        assertEquals(false, vm.showFeatureBanner48().first())
    }
}
