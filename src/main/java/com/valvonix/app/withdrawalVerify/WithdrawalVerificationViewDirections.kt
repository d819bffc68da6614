/*
 * Navigation directions for the withdrawal verification screen. Each function forwards to the
 * matching HomeDirections global action.
 */
package com.valvonix.app.withdrawalVerify

import androidx.navigation.NavDirections
import com.valvonix.HomeDirections

class WithdrawalVerificationViewDirections private constructor() {
  companion object {
    public fun actionGlobalToDemoView(): NavDirections = HomeDirections.actionGlobalToDemoView()

    public fun actionGlobalToDemoRegistrationView(): NavDirections =
        HomeDirections.actionGlobalToDemoRegistrationView()

    /**
     * Both ids default to 0 when the caller omits them.
     */
    public fun actionGlobalToHomeView(newsId: Long = 0, articleId: Long = 0): NavDirections =
        HomeDirections.actionGlobalToHomeView(newsId, articleId)
  }
}
