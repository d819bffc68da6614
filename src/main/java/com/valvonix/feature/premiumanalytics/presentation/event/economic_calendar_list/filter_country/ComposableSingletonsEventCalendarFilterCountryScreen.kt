/*
 * Holds composable lambdas for the country filter screen as shared single instances: previews
 * built from sample state, a 24 dp list spacer, and a no-flag icon with a loading placeholder.
 */
package com.valvonix.feature.premiumanalytics.presentation.event.economic_calendar_list.filter_country

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.valvonix.feature.premiumanalytics.R
import com.valvonix.uikit.design_system.modifier.placeholder
import com.valvonix.uikit.utils.testTagAndId

internal object ComposableSingletonsEventCalendarFilterCountryScreen {

  /**
   * screenPreview is read when this lambda runs, after the object has been initialized, so
   * declaring it further down causes no problem.
   */
  val surfacePreview: @Composable () -> Unit = {
    Surface(content = screenPreview)
  }

  /**
   * Typed as a LazyItemScope extension so it can be passed directly as a lazy list item.
   */
  val itemSpacer: @Composable (LazyItemScope.() -> Unit) = {
    Spacer(modifier = Modifier.height(24.dp))
  }

  val screenPreview: @Composable () -> Unit = {
    EventCalendarFilterCountryScreen(testEventCalendarFilterCountryScreenUiState)
  }

  // The second flag toggles the loading placeholder over the icon; the first one is not used.
  val noFlagIcon: @Composable ((Boolean, Boolean) -> Unit) = { _, isLoading ->
    Image(
        painter = painterResource(R.drawable.ic_no_flag),
        contentDescription = "No flag icon",
        modifier = Modifier.size(44.dp).placeholder(isLoading).testTagAndId("AllCountriesItem.FlagIcon"),
    )
  }
}
