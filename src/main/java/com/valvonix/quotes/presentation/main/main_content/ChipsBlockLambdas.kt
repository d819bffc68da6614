package com.valvonix.quotes.presentation.main.main_content

import androidx.compose.material3.TabPosition
import androidx.compose.runtime.Composable

// Draws no tab indicator.
internal val invokeChipsLambda: @Composable (List<TabPosition>) -> Unit = {}

// Draws no divider.
internal val invokeSecondChipsLambda: @Composable () -> Unit = {}
