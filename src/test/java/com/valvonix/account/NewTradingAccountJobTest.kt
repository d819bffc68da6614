package com.valvonix.account

import com.valvonix.StandInTest
import com.valvonix.domain.account.data.AccountGroupLeverage
import com.valvonix.domain.account.data.AccountGroupOption
import com.valvonix.domain.account.data.AccountGroupsAttribute
import com.valvonix.domain.account.repository.AccountRepository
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

/**
 * Opening a trading account: the form takes the groups the account-groups load leaves and the platform
 * sheet lists them; a user whose registration is not finished is stopped before anything is sent.
 */
@RunWith(RobolectricTestRunner::class)
class NewTradingAccountJobTest : StandInTest() {

    private fun group(platform: String, human: String) = AccountGroupsAttribute("real\\$platform-standard-usd", platform, "USD", "standard",
        "market", listOf(AccountGroupLeverage(1000, true), AccountGroupLeverage(500, true)), AccountGroupOption(true),
        human, "Standard", "Market", "Netting")

    @Test
    fun platformSheetAndRestrictedUser() {
        val account = AccountApp()
        val app = account.app
        AccountRepository().setAccountGroups(listOf(group("mt5", "MetaTrader 5"), group("mt4", "MetaTrader 4")))
        val vm = NewTradingAccountScreenVM(CoroutineScope(Dispatchers.Main), null, null, null, null, null)
        assertEquals("MetaTrader 5", account.await { vm.uiState.value.platform }.name)
        vm.showChangePlatform()
        val platforms = app.awaitNavigation { it as? ComposeBottomSheet.SelectableListBottomSheet }
        assertEquals(listOf("MetaTrader 5", "MetaTrader 4"), platforms.list.map { it.name })

        // a user whose registration is not finished is sent to the restriction sheet, nothing is opened
        runBlocking { AllowedFeaturesRepository().setFeatureFromServer(listOf(AllowedFeatures.REGISTRATION_SSO_ADD_REG.name)) }
        vm.createTradingAccount()
        app.awaitNavigation { it as? ComposeBottomSheet.UserRestrictedBottomSheet }
        assertEquals(2, account.user.accounts.size)
    }
}
