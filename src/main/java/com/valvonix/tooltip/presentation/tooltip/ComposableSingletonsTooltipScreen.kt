/*
 * Holds a reusable composable lambda that draws an empty box filling all available space.
 */
package com.valvonix.tooltip.presentation.tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal val `fullSizeBoxLambda` = @Composable {
  Box(modifier = Modifier.fillMaxSize())
}
