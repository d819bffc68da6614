package com.valvonix.account

import com.valvonix.StandInTest
import com.valvonix.domain.attributes.data.local.repository.AllowedFeaturesRepository
import com.valvonix.domain.attributes.domain.model.AllowedFeatures
import com.valvonix.domain.coordinator.entity.ComposeBottomSheet
import com.valvonix.feature.account.presentation.new_trading_account.new_account.NewTradingAccountScreenVM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Opening a trading account: a user whose registration is not finished is stopped before anything is sent (the job itself: NewTradingAccountLauncherTest). */
@RunWith(RobolectricTestRunner::class)
class NewTradingAccountJobTest : StandInTest() {

    @Test
    fun restrictedUser() {
        val account = AccountApp()
        val app = account.app
        val vm = NewTradingAccountScreenVM(CoroutineScope(Dispatchers.Main), null, null, null, null, null)
        // a user whose registration is not finished is sent to the restriction sheet, nothing is opened
        runBlocking { AllowedFeaturesRepository().setFeatureFromServer(listOf(AllowedFeatures.REGISTRATION_SSO_ADD_REG.name)) }
        vm.createTradingAccount()
        app.awaitNavigation { it as? ComposeBottomSheet.UserRestrictedBottomSheet }
        assertEquals(2, account.user.accounts.size)
    }
}
