/*
 * Declares a private Compose preview that renders an empty full-size Box inside a Material
 * Scaffold, shown with system UI in the IDE preview.
 */
package com.valvonix.feature.common.presentation.ui.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview(showSystemUi = true)
private fun Preview() {

    Scaffold(
        content = { Box(modifier = Modifier.fillMaxSize()) }
    )

}
