/*
 * Holds one immutable snapshot of the account screen, made of loaded account data, promo status
 * and a loading flag, plus the click handlers the view invokes.
 */
package com.valvonix.feature.account.presentation.new_account

import com.valvonix.domain.account.domain.model.AccountModelNew
import com.valvonix.feature.account.domain.model.AccountOperationHistoryState
import com.valvonix.feature.account.presentation.new_account.view.AccountInfoState
import com.valvonix.feature.account.presentation.new_account.view.EcnPromoParticipantVS
import com.valvonix.uikit.design_system.view.button.ButtonState

/**
 * Every data field has a default, so a state can be built from the six callbacks alone. copy()
 * then replaces data while keeping the handlers.
 */
data class AccountScreenUiState(
    val selectedAccount: AccountModelNew? = null,
    val accountInfoState: AccountInfoState? = null,
    val accountOperationHistoryState: AccountOperationHistoryState? = null,
    val ecnPromoParticipant: EcnPromoParticipantVS = EcnPromoParticipantVS.Loading,
    val buttonEnableEcnDiscount: ButtonState? = null,
    val isLoading: Boolean = false,

    val onClickCopyAccountNumber: () -> Unit,
    val onClickChangePassword: () -> Unit,
    val onClickArchiveAccount: () -> Unit,
    val onClickChangeLeverage: () -> Unit,
    val onClickEnableDiscount: () -> Unit,
    val onClickGoToMt4: () -> Unit
)
