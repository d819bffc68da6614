/*
 * Builds the navigation action to the profile view, with an optional navigateTo string in its
 * argument bundle. Callers can get it only through the companion factory.
 */
package com.valvonix.feature.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.valvonix.feature.profile.R

class ProfileDirections private constructor() {
  private data class ActionGlobalToProfileView(
    val navigateTo: String? = null,
  ) : NavDirections {
    override val actionId: Int = R.id.action_global_to_profileView

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // A null navigateTo is still stored under its key.
        result.putString("navigateTo", this.navigateTo)
        return result
      }
  }

  companion object {
    public fun actionGlobalToProfileView(navigateTo: String? = null): NavDirections =
        ActionGlobalToProfileView(navigateTo)
  }
}
