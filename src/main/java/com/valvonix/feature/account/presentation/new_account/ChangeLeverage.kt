/*
 * Applies a picked leverage to an account by logging an audit event, then collecting the change
 * flow with separate error and result handlers.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.uikit.design_system.view.bottom_sheet.model.SelectableItem
import kotlinx.coroutines.flow.catch

internal suspend fun applyLeverageChange(
    item: SelectableItem,
    vm: AccountScreenVM,
    accountId: String
) {
    // A non-numeric id such as "x100" ends the call here, before any audit or request.
    val leverage = item.id.toIntOrNull() ?: return
    vm.auditForAccountScreenInteractor.onClickChangeNewLeverageEvent(leverage)
    vm.accountMainInteractor.changeLeverage(accountId, leverage)
        .catch { ChangeLeverageErrorHandler(vm, leverage).invoke(it) }
        .collect(ChangeLeverageCollector(vm, leverage))
}
