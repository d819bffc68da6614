/*
 * Cannot be instantiated. Its companion functions forward to the matching global actions in
 * HomeDirections, so this screen can build navigation targets through its own directions class.
 */
package com.valvonix.app.privacypolicy

import androidx.navigation.NavDirections
import com.valvonix.HomeDirections

class PrivacyPolicyViewDirections private constructor() {
    companion object {
        fun actionGlobalToDemoView(): NavDirections =
            HomeDirections.actionGlobalToDemoView()

        fun actionGlobalToDemoRegistrationView(): NavDirections =
            HomeDirections.actionGlobalToDemoRegistrationView()

        /**
         * Both ids default to 0 when omitted.
         */
        fun actionGlobalToHomeView(newsId: Long = 0, articleId: Long = 0): NavDirections =
            HomeDirections.actionGlobalToHomeView(newsId, articleId)
    }
}
