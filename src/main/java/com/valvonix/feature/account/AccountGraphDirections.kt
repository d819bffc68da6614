/*
 * Builds NavDirections for two global navigation actions. The private constructor leaves the
 * companion factory functions as the only entry point. Each factory wraps its arguments in a
 * private data class, and that class reports the action id and packs its fields into a Bundle when
 * asked.
 */
package com.valvonix.feature.account

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.navigation.NavDirections

class AccountGraphDirections private constructor() {
  /**
   * As a data class it compares by value, so two directions built with the same arguments are
   * equal.
   */
  private data class ActionGlobalToAccountsContainerView(
    val selectedAccountId: String? = null,
    val navigateTo: String? = null,
    val isShowOperationHistory: Boolean = false,
    val stepsCount: Int = 1,
    val tag: String? = null,
    val type: String? = null,
    val campaignId: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_accountsContainerView

    /**
     * The getter builds a new Bundle on every read. Its string keys must match the argument names
     * the destination reads, and null strings are stored as null entries.
     */
    override val arguments: Bundle
      @SuppressLint("DefaultLocale")
      get() {
        val result = Bundle()
        result.putString("selectedAccountId", this.selectedAccountId)
        result.putString("navigateTo", this.navigateTo)
        result.putBoolean("isShowOperationHistory", this.isShowOperationHistory)
        // With the default, stepsCount is stored as 1 even when the caller passes nothing.
        result.putInt("stepsCount", this.stepsCount)
        result.putString("tag", this.tag)
        result.putString("type", this.type)
        result.putString("campaignId", this.campaignId)
        return result
      }
  }

  private data class ActionGlobalToDialogStoriesMt4(
    val login: String? = null,
    val onlyLastSlide: Boolean = false,
    val idAcc: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_dialogStoriesMt4

    override val arguments: Bundle
      @SuppressLint("DefaultLocale")
      get() {
        val result = Bundle()
        result.putString("login", this.login)
        result.putBoolean("onlyLastSlide", this.onlyLastSlide)
        result.putString("idAcc", this.idAcc)
        return result
      }
  }

  public companion object {
    /**
     * For example, actionGlobalToAccountsContainerView() with no arguments yields null strings,
     * isShowOperationHistory false and stepsCount 1. The parameter order here must match the
     * constructor's positional order.
     */
    public fun actionGlobalToAccountsContainerView(
      selectedAccountId: String? = null,
      navigateTo: String? = null,
      isShowOperationHistory: Boolean = false,
      stepsCount: Int = 1,
      tag: String? = null,
      type: String? = null,
      campaignId: String? = null,
    ): NavDirections = ActionGlobalToAccountsContainerView(
      selectedAccountId, navigateTo,
        isShowOperationHistory, stepsCount, tag, type, campaignId
    )

    /**
     * Packs login, onlyLastSlide and idAcc under keys with those same names.
     */
    public fun actionGlobalToDialogStoriesMt4(
      login: String? = null,
      onlyLastSlide: Boolean = false,
      idAcc: String? = null,
    ): NavDirections = ActionGlobalToDialogStoriesMt4(login, onlyLastSlide, idAcc)
  }
}
