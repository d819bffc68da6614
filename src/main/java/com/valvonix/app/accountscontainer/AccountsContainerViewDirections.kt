/*
 * Builds the navigation actions available from the accounts container screen. Four private data
 * classes pair a fixed action id with two nullable string arguments and write them into a Bundle
 * under fixed keys. The companion factories are the only way to create them and return them as
 * NavDirections. One more action carries no arguments, and the three global actions are forwarded
 * to HomeDirections.
 */
package com.valvonix.app.accountscontainer

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.HomeDirections
import com.valvonix.R

class AccountsContainerViewDirections private constructor() {
  private data class OpenAccountOperationsView(
    val accountWalletId: String? = null,
    val accountId: String? = null,
  ) : NavDirections {
    /**
     * The action id is the same for every instance; only the arguments differ.
     */
    override val actionId: Int = R.id.openAccountOperationsView

    /**
     * A fresh Bundle is built on each read, and null values are stored under their keys rather
     * than left out.
     */
    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("accountWalletId", this.accountWalletId)
      result.putString("accountId", this.accountId)
      return result
    }
  }

  private data class OpenTransfersView(
    val accountId: String? = null,
    val walletId: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.openTransfersView

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("accountId", this.accountId)
      result.putString("walletId", this.walletId)
      return result
    }
  }

  private data class OpenOperationsHistoryView(
    val accountId: String? = null,
    val walletUuid: String? = null,
  ) : NavDirections {
    /**
     * This action names its second key walletUuid, not walletId, so the destination reads it under
     * that name.
     */
    override val actionId: Int = R.id.openOperationsHistoryView

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("accountId", this.accountId)
      result.putString("walletUuid", this.walletUuid)
      return result
    }
  }

  private data class OpenWithdrawalView(
    val accountId: String? = null,
    val walletId: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.openWithdrawalView

    override val arguments: Bundle get() {
      val result = Bundle()
      result.putString("accountId", this.accountId)
      result.putString("walletId", this.walletId)
      return result
    }
  }

  companion object {
    /**
     * Both arguments default to null, so a call with none yields a bundle holding two null
     * entries.
     */
    fun openAccountOperationsView(accountWalletId: String? = null, accountId: String? = null):
        NavDirections = OpenAccountOperationsView(accountWalletId, accountId)

    fun openTransfersView(accountId: String? = null, walletId: String? = null): NavDirections =
        OpenTransfersView(accountId, walletId)

    fun openOperationsHistoryView(accountId: String? = null, walletUuid: String? = null):
        NavDirections = OpenOperationsHistoryView(accountId, walletUuid)

    fun openWithdrawalView(accountId: String? = null, walletId: String? = null): NavDirections =
        OpenWithdrawalView(accountId, walletId)

    /**
     * This action sends no arguments.
     */
    fun actionAccountsContainerViewToWithdrawalVerificationView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_accountsContainerView_to_withdrawalVerificationView)

    fun actionGlobalToDemoView(): NavDirections = HomeDirections.actionGlobalToDemoView()

    fun actionGlobalToDemoRegistrationView(): NavDirections =
        HomeDirections.actionGlobalToDemoRegistrationView()

    fun actionGlobalToHomeView(
      newsId: Long = 0,
      articleId: Long = 0,
    ): NavDirections = HomeDirections.actionGlobalToHomeView(newsId = newsId,
        articleId = articleId)
  }
}
