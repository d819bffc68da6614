/*
 * Handles a tap on a filled account card on the home screen: it logs an analytics click, lets the
 * hint view model check its deposit-after-hint event, then opens the accounts container.
 */
package com.valvonix.app.home

import com.valvonix.core.service.analytics.AnalyticsEvent
import com.valvonix.core.service.analytics.AnalyticsPropertyClickPosition
import com.valvonix.feature.common.presentation.account.adapter.AccountsPagerAdapter

internal class HomeViewAccountsFilledAccountClick(private val homeView: HomeView) : Function1<AccountsPagerAdapter.Item.FilledAccountModel, Unit> {
    override fun invoke(item: AccountsPagerAdapter.Item.FilledAccountModel) = with(homeView) {
        vm.onFirebaseEvent(AnalyticsEvent.ON_CLICK, clickPosition = AnalyticsPropertyClickPosition.CLICK_HOME_ACCOUNT_CARD)
        vmHint.checkSendMakeDepositAfterHintEvent()
        // The account id comes from the tapped item, so the container opens on that account along
        // with the current steps count.
        navController.navigate(
            HomeViewDirections.actionHomeViewToAccountsContainerView(
                item.model.id, vm.stepsCount
            )
        )
    }
}
