/*
 * Holds preview lambdas that render ProfileScreen with the shared test state.
 */
package com.valvonix.feature.profile.presentation.ui.main

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

// Preview content for ProfileScreen filled with test data
internal object ComposableSingletonsProfileScreenKt {
	val profileScreenPreviewContent: @Composable () -> Unit = {
		ProfileScreen(testProfileScreenUiState)
	}

	/**
	 * Reuses the content lambda above, so both previews render the same state, here inside a
	 * Surface.
	 */
	val profileScreenSurfacePreview: @Composable () -> Unit = {
		Surface(content = profileScreenPreviewContent)
	}
}
