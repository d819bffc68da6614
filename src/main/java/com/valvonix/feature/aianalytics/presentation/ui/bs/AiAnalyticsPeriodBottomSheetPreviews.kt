/*
 * Renders the period bottom sheet inside a Material 3 Surface for the IDE preview, using the
 * testAiAnalyticsPeriodBottomSheet sample state.
 */
package com.valvonix.feature.aianalytics.presentation.ui.bs

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showBackground = true)
@Suppress("FunctionNaming")
fun invokeSurfacePreview() {
    Surface(
        content = { AiAnalyticsPeriodBottomSheet(testAiAnalyticsPeriodBottomSheet) }
    )
}
