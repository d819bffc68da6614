/*
 * Supplies navigation targets from this screen: an argument-free action to the profile view by its
 * action id, and the global profile action, which is delegated to ProfileDirections.
 */
package com.valvonix.app.emailchange

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.valvonix.feature.profile.ProfileDirections
import com.valvonix.R

public class EmailChangeViewDirections private constructor() {
  public companion object {
    public fun actionEmailNewViewToProfileView(): NavDirections =
        ActionOnlyNavDirections(R.id.action_emailNewView_to_profileView)

    public fun actionGlobalToProfileView(): NavDirections = ProfileDirections.actionGlobalToProfileView()
  }
}
