/*
 * Exposes the app-wide navigation actions for the deposit screen by delegating each one to
 * HomeDirections. The private constructor leaves only the companion functions usable.
 */
package com.valvonix.app.makedeposit

import androidx.navigation.NavDirections
import com.valvonix.HomeDirections

class MakeDepositViewDirections private constructor() {
    companion object {
        fun actionGlobalToDemoView(): NavDirections = HomeDirections.actionGlobalToDemoView()

        fun actionGlobalToDemoRegistrationView(): NavDirections =
            HomeDirections.actionGlobalToDemoRegistrationView()

        /**
         * Both ids default to 0 when the caller omits them.
         */
        fun actionGlobalToHomeView(newsId: Long = 0, articleId: Long = 0): NavDirections =
            HomeDirections.actionGlobalToHomeView(newsId, articleId)

    }
}
