/*
 * Supplies preview lambdas that draw TitleWithArrowBlock with fixed padding, a sample title, a
 * no-op callback and an empty last argument, once for each flag value; the Surface lambdas reuse
 * those same lambdas as content, so each pair differs only by the wrapper.
 */
package com.valvonix.feature.premiumanalytics.presentation.view

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Preview content: the title block with the flag off and on, each also wrapped in a default Surface.
internal val titleWithArrowFalseLambda: @Composable () -> Unit = {
    TitleWithArrowBlock(
        Modifier.padding(start = 16.dp, top = 16.dp, end = 10.dp, bottom = 16.dp),
        "Test title",
        false,
        {},
        ""
    )
}

/**
 * Reads titleWithArrowFalseLambda only when invoked, so any edit to it carries over here.
 */
internal val surfaceTitleWithArrowLambda: @Composable () -> Unit = {
    Surface(content = titleWithArrowFalseLambda)
}

/**
 * Identical to the false variant apart from the third argument.
 */
internal val titleWithArrowTrueLambda: @Composable () -> Unit = {
    TitleWithArrowBlock(
        Modifier.padding(start = 16.dp, top = 16.dp, end = 10.dp, bottom = 16.dp),
        "Test title",
        true,
        {},
        ""
    )
}

internal val surfaceTitleWithArrowTrueLambda: @Composable () -> Unit = {
    Surface(content = titleWithArrowTrueLambda)
}
