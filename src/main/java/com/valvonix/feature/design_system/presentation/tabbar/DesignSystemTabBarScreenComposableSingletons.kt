/*
 * Holds one shared composable lambda with an empty body, so invoking it emits no UI.
 */
package com.valvonix.feature.design_system.presentation.tabbar

import androidx.compose.runtime.Composable

internal object DesignSystemTabBarScreenComposableSingletons {
  internal val lambda1844623280: @Composable () -> Unit =
      {
      }
}
