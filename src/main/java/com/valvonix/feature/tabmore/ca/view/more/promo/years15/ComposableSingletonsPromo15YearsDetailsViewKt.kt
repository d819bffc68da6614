/*
 * Holds two shared composable lambdas: one calls Scaffold with both arguments null, the other
 * draws a white left arrow icon.
 */
package com.valvonix.feature.tabmore.ca.view.more.promo.years15

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.valvonix.R
import com.valvonix.resource.ui.theme.appWhite

// Composable lambdas that capture nothing, shared as single instances.
object ComposableSingletonsPromo15YearsDetailsViewKt {
  @JvmField
  internal val lambda1: @Composable () -> Unit = {
    Scaffold(null, null)
  }
  /**
   * Back is the icon's content description, read by accessibility services.
   */
  @JvmField
  internal val lambda2: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.ic_arrow_left), "Back", tint = appWhite)
  }
}
