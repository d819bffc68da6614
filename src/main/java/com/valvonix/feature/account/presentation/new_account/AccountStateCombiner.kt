/*
 * Folds a freshly loaded account list, the selected user id and two promo flags into the screen
 * state that AccountScreenVM holds, then starts the operations subscription once. All derived
 * values are computed inside one atomic update of vm._uiState, so they are based on the same
 * oldState. Operation history keeps the operations already loaded, or skeleton placeholders before
 * any arrive.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.account.data.network.response.AccountWalletModel
import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.domain.account.domain.model.AccountType
import com.valvonix.feature.account.domain.model.AccountOperationHistoryState
import com.valvonix.feature.account.presentation.new_account.view.EcnPromoParticipantVS
import com.valvonix.uikit.design_system.view.button.ButtonState
import kotlinx.coroutines.flow.update

class AccountStateCombiner(
    private val vm: AccountScreenVM
) {
    suspend operator fun invoke(
        newAccountList: List<AccountModelNew>,
        newAccountWallet: AccountWalletModel?,
        newUserId: String?,
        ecnDiscountPromo: Boolean,
        zeroDiscountPromo: Boolean
    ) {
        vm._uiState.update { oldState ->
            val newSelectedAccountModel =
                newAccountList.getOrNull(newAccountList.indexOfFirst { it.id == newUserId })
            val accountInfoState =
                newSelectedAccountModel?.let { vm.accountInfoMapper(accountModel = it) }

            // With no selected account, both type comparisons are false, so the warning stays
            // hidden.
            val isEcnSingleGif =
                newSelectedAccountModel?.type == AccountType.ECN && ecnDiscountPromo
            val isZeroWarning =
                newSelectedAccountModel?.type == AccountType.ZERO && zeroDiscountPromo

            val isShowWarning = isEcnSingleGif || isZeroWarning

            oldState.copy(
                newSelectedAccountModel,
                accountInfoState = accountInfoState,
                accountOperationHistoryState = AccountOperationHistoryState(
                    operations = oldState.accountOperationHistoryState?.operations
                        ?: vm.skeletonOperations,
                    onAllTransactionsClick = vm::onAllTransactionsClick,
                    onCancelClick = vm::onCancelClick
                ),
                ecnDiscountPromoParticipantVS = if (isShowWarning) EcnPromoParticipantVS.Visible else EcnPromoParticipantVS.Disabled,
                changeLeverageVS = if (isShowWarning) ButtonState.DEFAULT else null
            )
        }

        // compareAndSet lets only the first invocation subscribe, even if calls race.
        if (vm.operationsSubscribed.compareAndSet(false, true)) {
            vm.subscribeOperationsData()
        }
    }
}
