/*
 * Builds the navigation action from the analytics detail screen to the accounts container. The
 * companion factory wraps stepsCount and an optional campaignId in a private NavDirections, and
 * that object builds a new arguments Bundle on each read.
 */
package com.valvonix.feature.article.ca.view.details

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.feature.article.R

public class AnalyticsDetailViewDirections private constructor() {
  private data class ActionAnalyticsDetailViewToAccountsContainerView(
    public val stepsCount: Int = 1,
    public val campaignId: String? = null,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_analyticsDetailView_to_accountsContainerView

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putInt("stepsCount", this.stepsCount)
        // The key is written even when campaignId is null, so it is always present.
        result.putString("campaignId", this.campaignId)
        return result
      }
  }

  public companion object {
    public fun actionAnalyticsDetailViewToAccountsContainerView(stepsCount: Int = 1,
        campaignId: String? = null): NavDirections = ActionAnalyticsDetailViewToAccountsContainerView(stepsCount, campaignId)
  }
}
