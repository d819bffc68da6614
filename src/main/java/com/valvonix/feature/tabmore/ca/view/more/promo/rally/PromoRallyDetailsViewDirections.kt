/*
 * Supplies argument-free navigation directions from the promo rally details screen to the promo
 * screen, carrying only the action id.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.rally

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.feature.tabmore.R

class PromoRallyDetailsViewDirections private constructor() {
  companion object {
    fun actionPromoRallyDetailsViewToPromoView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_PromoRallyDetailsView_to_PromoView)

  }
}
