/*
 * Previews the digest day block in its filled and skeleton states, each inside a surface padded by
 * 16 dp.
 */
package com.valvonix.feature.premiumanalytics.presentation.main.daigestdayblock

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

@Preview
@Composable
private fun DigestDayBlockPreview() {
    Surface(modifier = Modifier.padding(16.dp)) {
        // The empty trailing lambda discards the block's callback, so interactions in the preview
        // do nothing.
        DigestDayBlock(testDigestDayBlockUiState) {}
    }
}

@Preview
@Composable
private fun DigestDayBlockSkeletonPreview() {
    Surface(modifier = Modifier.padding(16.dp)) {
        DigestDayBlock(testDigestDayBlockUiStateSkeleton) {}
    }
}
