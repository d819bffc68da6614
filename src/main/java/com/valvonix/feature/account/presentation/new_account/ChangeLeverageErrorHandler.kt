/*
 * Forwards a leverage-change failure to the view model, together with the leverage that was
 * attempted.
 */
package com.valvonix.feature.account.presentation.new_account

internal class ChangeLeverageErrorHandler(private val vm: AccountScreenVM, private val leverage: Int) {
    suspend fun invoke(throwable: Throwable) {
        vm.errorChangeLeverage(throwable, leverage)
    }
}
