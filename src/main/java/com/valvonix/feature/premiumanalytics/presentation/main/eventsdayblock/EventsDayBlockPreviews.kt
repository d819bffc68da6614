/*
 * Renders EventsDayBlock for previews in two fixed states, the skeleton test state and the regular
 * test state. Each Surface function wraps its matching content function in a 16 dp padded Surface,
 * and both content functions pass a callback that discards every action.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.eventsdayblock

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object EventsDayBlockPreviews {

  @Composable
  fun SkeletonSurfacePreview() {
    // Surface gives the block a Material background and content colour, which calling the content
    // function alone would not supply.
    Surface(modifier = Modifier.padding(16.dp)) {
      SkeletonPreviewContent()
    }
  }

  @Composable
  fun SkeletonPreviewContent() {
    EventsDayBlock(
      uiState = testEventsDayBlockUiStateSkeleton,
      onUiAction = ::ignoreSkeletonUiAction,
    )
  }

  @Composable
  fun TestStateSurfacePreview() {
    Surface(modifier = Modifier.padding(16.dp)) {
      TestStatePreviewContent()
    }
  }

  @Composable
  fun TestStatePreviewContent() {
    EventsDayBlock(
      uiState = testEventsDayBlockUiState,
      onUiAction = ::ignoreUiAction,
    )
  }

  // Previews ignore all UI actions.
  @Suppress("UNUSED_PARAMETER")
  private fun ignoreSkeletonUiAction(action: EventsDayBlockUiAction) = Unit

  @Suppress("UNUSED_PARAMETER")
  private fun ignoreUiAction(action: EventsDayBlockUiAction) = Unit
}
