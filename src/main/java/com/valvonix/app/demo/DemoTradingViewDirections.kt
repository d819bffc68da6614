/*
 * Forwards each global navigation action to HomeDirections with the same arguments. The private
 * constructor leaves the companion functions as the only entry point. newsId and articleId default
 * to 0 when omitted.
 */
package com.valvonix.app.demo

import androidx.navigation.NavDirections
import com.valvonix.HomeDirections

class DemoTradingViewDirections private constructor() {
  public companion object {
    public fun actionGlobalToDemoView(): NavDirections =
        HomeDirections.actionGlobalToDemoView()

    public fun actionGlobalToDemoRegistrationView(): NavDirections =
        HomeDirections.actionGlobalToDemoRegistrationView()

    public fun actionGlobalToHomeView(newsId: Long = 0, articleId: Long = 0): NavDirections =
        HomeDirections.actionGlobalToHomeView(newsId, articleId)
  }
}
