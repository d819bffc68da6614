/*
 * Holds one shared composable lambda. It receives padding values, ignores them and draws an empty
 * Box filling all available space.
 */
package com.valvonix.ui.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletons {

    internal object BottomSheetKt {

        // Empty full-size placeholder content
        val lambda1: @Composable
        (paddingValues: PaddingValues) -> Unit = {
            Box(modifier = Modifier.fillMaxSize())
        }
    }
}
