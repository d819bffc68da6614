/*
 * Exposes the global navigation actions reachable from the withdrawal screen. Each one delegates
 * to HomeDirections with the same arguments, and the home action's news and article ids default to
 * 0.
 */
package com.valvonix.app.withdrawal

import androidx.navigation.NavDirections
import com.valvonix.HomeDirections

class WithdrawalViewDirections private constructor() {
    companion object {
        fun actionGlobalToDemoView(): NavDirections = HomeDirections.actionGlobalToDemoView()

        fun actionGlobalToDemoRegistrationView(): NavDirections =
            HomeDirections.actionGlobalToDemoRegistrationView()

        fun actionGlobalToHomeView(newsId: Long = 0L, articleId: Long = 0L): NavDirections =
            HomeDirections.actionGlobalToHomeView(newsId, articleId)
    }
}
