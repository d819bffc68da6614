/*
 * Builds the navigation directions for the account screen. Each companion factory wraps its
 * arguments in a private NavDirections data class: the class's actionId picks the navigation
 * action, and its arguments getter copies the fields into a Bundle under fixed string keys. Two
 * factories return argument-free ActionOnlyNavDirections, and the two global ones hand off to
 * AccountGraphDirections. Because these are data classes, two directions built with equal
 * arguments compare equal.
 */
package com.valvonix.feature.account.presentation.new_account

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.feature.account.AccountGraphDirections
import com.valvonix.feature.account.R

/**
 * The private constructor leaves the companion factories as the only entry point.
 */
class AccountFragmentDirections private constructor() {
  private data class OpenAccountOperationsView(
    val accountWalletId: String? = null,
    val accountId: String? = null,
    val campaignId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.openAccountOperationsView

    override val arguments: Bundle
      get() {
        // A new Bundle is built on every read. A null field is still written, so its key is
        // present with a null value.
        val result = Bundle()
        // The receiving screen has to read these exact key strings, so renaming one here breaks
        // that lookup.
        result.putString("accountWalletId", this.accountWalletId)
        result.putString("accountId", this.accountId)
        result.putString("campaignId", this.campaignId)
        return result
      }
  }

  private data class OpenTransfersView(
    val accountId: String? = null,
    val walletId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.openTransfersView

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        result.putString("walletId", this.walletId)
        return result
      }
  }

  private data class OpenOperationsHistoryView(
    val accountId: String? = null,
    val walletUuid: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.openOperationsHistoryView

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        // This destination takes the wallet under the key walletUuid, unlike the walletId used by
        // the transfer and withdrawal directions.
        result.putString("walletUuid", this.walletUuid)
        return result
      }
  }

  private data class OpenWithdrawalView(
    val accountId: String? = null,
    val walletId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.openWithdrawalView

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        result.putString("walletId", this.walletId)
        return result
      }
  }

  companion object {
    fun openAccountOperationsView(
      accountWalletId: String? = null,
      accountId: String? = null,
      campaignId: String? = null
    ): NavDirections = OpenAccountOperationsView(accountWalletId, accountId, campaignId)

    fun openTransfersView(accountId: String? = null, walletId: String? = null): NavDirections =
        OpenTransfersView(accountId, walletId)

    fun openOperationsHistoryView(
      accountId: String? = null,
      walletUuid: String? = null
    ): NavDirections = OpenOperationsHistoryView(accountId, walletUuid)

    fun openWithdrawalView(accountId: String? = null, walletId: String? = null): NavDirections =
        OpenWithdrawalView(accountId, walletId)

    fun actionAccountsContainerViewToProfileView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountsContainerView_to_profileView)

    fun actionAccountToCreateAccount(): NavDirections =
        ActionOnlyNavDirections(R.id.action_account_to_CreateAccount)

    /**
     * The arguments are passed on by position, so their order must match AccountGraphDirections.
     * With no arguments, stepsCount is 1 and isShowOperationHistory is false.
     */
    fun actionGlobalToAccountsContainerView(
      selectedAccountId: String? = null,
      navigateTo: String? = null,
      isShowOperationHistory: Boolean = false,
      stepsCount: Int = 1,
      tag: String? = null,
      type: String? = null,
      campaignId: String? = null
    ): NavDirections = AccountGraphDirections.actionGlobalToAccountsContainerView(selectedAccountId,
        navigateTo, isShowOperationHistory, stepsCount, tag, type, campaignId)

    /**
     * This also delegates by position; onlyLastSlide is false by default.
     */
    fun actionGlobalToDialogStoriesMt4(
      login: String? = null,
      onlyLastSlide: Boolean = false,
      idAcc: String? = null
    ): NavDirections = AccountGraphDirections.actionGlobalToDialogStoriesMt4(login, onlyLastSlide,
        idAcc)
  }
}
