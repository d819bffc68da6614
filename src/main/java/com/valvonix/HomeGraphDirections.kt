/*
 * Builds the navigation directions for this graph's global actions. Each factory in the companion
 * wraps its arguments in a private data class that implements NavDirections. That class reports a
 * fixed action id and packs its fields into a Bundle under fixed string keys. The private classes
 * are hidden, so code outside gets only the NavDirections interface, which is the type
 * NavController.navigate accepts.
 */
package com.valvonix

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/**
 * The private constructor means no instance can be made, so the companion factories are the only
 * way in.
 */
class HomeGraphDirections private constructor() {
  /**
   * All six fields have defaults of 0 or null, so even a call with no arguments yields a Bundle
   * that holds all six keys.
   */
  private data class ActionGlobalToHomeView(
    val newsId: Long = 0,
    val articleId: Long = 0,
    val navigateTo: String? = null,
    val navigateParam: String? = null,
    val navigateParam2: String? = null,
    val navigateParam3: String? = null
  ) : NavDirections {
    /**
     * The id is fixed per class, so two directions differ only by their arguments; as a data
     * class, equal arguments make them equal objects.
     */
    override val actionId: Int = R.id.action_global_to_HomeView

    override val arguments: Bundle
      get() {
        // The getter builds a new Bundle on each read, so a change to one returned Bundle does not
        // affect the next read.
        val result = Bundle()
        result.putLong("newsId", this.newsId)
        result.putLong("articleId", this.articleId)
        // A null string is stored under its key as a null value; the key is not left out.
        result.putString("navigateTo", this.navigateTo)
        result.putString("navigateParam", this.navigateParam)
        result.putString("navigateParam2", this.navigateParam2)
        result.putString("navigateParam3", this.navigateParam3)
        return result
      }

  }

  private data class ActionGlobalToDialogStoriesMt4(
    val login: String? = null,
    val onlyLastSlide: Boolean = false,
    val idAcc: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_dialogStoriesMt4

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("login", this.login)
        // The boolean is always written, so a reader finds false rather than a missing key when
        // the default was used.
        result.putBoolean("onlyLastSlide", this.onlyLastSlide)
        result.putString("idAcc", this.idAcc)
        return result
      }

  }

  private data class ActionGlobalToMakeDeposit(
    val accountWalletId: String? = null,
    val accountId: String? = null,
    val campaignId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_MakeDeposit

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("accountWalletId", this.accountWalletId)
        result.putString("accountId", this.accountId)
        result.putString("campaignId", this.campaignId)
        return result
      }

  }

  /**
   * This class has the same fields and keys as ActionGlobalToWithdrawalView; only the action id
   * tells them apart.
   */
  private data class ActionGlobalToTransferView(
    val accountId: String? = null,
    val walletId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_TransferView

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        result.putString("walletId", this.walletId)
        return result
      }

  }

  private data class ActionGlobalToWithdrawalView(
    val accountId: String? = null,
    val walletId: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_WithdrawalView

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        result.putString("walletId", this.walletId)
        return result
      }

  }

  companion object {
    /**
     * For example, actionGlobalToHomeView(newsId = 5) gives a Bundle with newsId 5, articleId 0
     * and four null strings.
     */
    public fun actionGlobalToHomeView(
      newsId: Long = 0,
      articleId: Long = 0,
      navigateTo: String? = null,
      navigateParam: String? = null,
      navigateParam2: String? = null,
      navigateParam3: String? = null
    ): NavDirections = ActionGlobalToHomeView(newsId, articleId, navigateTo, navigateParam,
        navigateParam2, navigateParam3)

    public fun actionGlobalToDialogStoriesMt4(
      login: String? = null,
      onlyLastSlide: Boolean = false,
      idAcc: String? = null
    ): NavDirections = ActionGlobalToDialogStoriesMt4(login, onlyLastSlide, idAcc)

    public fun actionGlobalToMakeDeposit(
      accountWalletId: String? = null,
      accountId: String? = null,
      campaignId: String? = null
    ): NavDirections = ActionGlobalToMakeDeposit(accountWalletId, accountId, campaignId)

    /**
     * This action takes no arguments, so it uses ActionOnlyNavDirections, whose arguments Bundle
     * is empty.
     */
    public fun actionGlobalToDialogCreateAccMt4Onboarding(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_dialogCreateAccMt4Onboarding)

    public fun actionGlobalToTransferView(accountId: String? = null, walletId: String? = null):
        NavDirections = ActionGlobalToTransferView(accountId, walletId)

    public fun actionGlobalToWithdrawalView(accountId: String? = null, walletId: String? = null):
        NavDirections = ActionGlobalToWithdrawalView(accountId, walletId)

    /**
     * This action also has no arguments and likewise gets an empty Bundle.
     */
    public fun actionGlobalToLoginView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_global_to_loginView)
  }
}
