/*
 * For each emitted trading password, reads the current account info from the view model's UI state
 * and navigates to a screen that shows the credentials. The MetaTrader 4 platform goes to the MT4
 * screen with login, password and uuid. Every other case goes to NewTradingAccountDordaVex with a
 * localized reset-password title.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.coordinator.entity.ComposeScreen
import com.valvonix.domain.coordinator.entity.NewTradingAccountDordaVexType
import com.valvonix.feature.account.R
import com.valvonix.feature.common.ca.domain.model.TradingPassword
import kotlinx.coroutines.flow.FlowCollector

class TradingPasswordCollector(
    private val vm: AccountScreenVM
) : FlowCollector<TradingPassword> {
    override suspend fun emit(password: TradingPassword) {
        val currentAccountInfoState = vm.uiState.value.accountInfoState

        // This is an exact string match, so a null accountInfoState or any other platform name
        // takes the else branch.
        if (currentAccountInfoState?.platform == "MetaTrader 4") {
            vm.coordinatorInteractor.setNavigateObject(
                ComposeScreen.NewTradingAccountMt4Screen(password.login, password.password, password.uuid)
            )
        } else {
            // This branch passes no uuid and marks the screen as RESET_PASSWORD.
            vm.coordinatorInteractor.setNavigateObject(
                ComposeScreen.NewTradingAccountDordaVex(
                    title = vm.resourceInteractor.getStringResource(R.string.reset_password_title),
                    login = password.login,
                    password = password.password,
                    screenType = NewTradingAccountDordaVexType.RESET_PASSWORD
                )
            )
        }
    }
}
