/*
 * Handles a tap on a wallet card on the home screen: it logs an analytics click, runs the hint
 * view model's deposit-after-hint check, then opens the accounts container for the wallet.
 */
package com.valvonix.app.home

import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter

internal class HomeViewWalletClick(private val homeView: HomeView) : Function1<AccountsPagerAdapter.Item.FilledAccountWalletModel, Unit> {
    override fun invoke(item: AccountsPagerAdapter.Item.FilledAccountWalletModel) = with(homeView) {
        vm.onFirebaseEvent(AnalyticsEvent.ON_CLICK, clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_WALLET_CARD)
        vmHint.checkSendMakeDepositAfterHintEvent()
        // This uses the same destination as a filled account card, with the wallet's id and the
        // steps count read at click time.
        navController.navigate(
            HomeViewDirections.actionHomeViewToAccountsContainerView(
                item.model.id, vm.stepsCount
            )
        )
    }
}
