/*
 * Holds four composable lambdas that capture no outside values, each created once when the object
 * initializes and then shared. Each wraps a single call: the inner toast screen, the outer toast
 * screen, or fixed Text content.
 */
package com.valvonix.feature.design_system.presentation.toast

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

// Shared composable lambda instances used by the toast design system screen.
@Suppress("UNCHECKED_CAST")
internal object ComposableSingletonsDesignSystemToastScreenKt {
    /**
     * The key identifies this lambda's group in the composition, and tracked = false means the
     * lambda does not register itself for invalidation, since its block captures nothing that
     * could change.
     */
    val lambda1224316944: @Composable () -> Unit = composableLambdaInstance(
        key = 1224316944,
        tracked = false,
        block = @Composable {
            DesignSystemToastScreenInner()
        },
    ) as @Composable () -> Unit

    val lambda804793278: @Composable () -> Unit = composableLambdaInstance(
        key = 804793278,
        tracked = false,
        block = @Composable {
            Text(text = "Text")
        },
    ) as @Composable () -> Unit

    /**
     * The RowScope receiver lets this block fill a Row-based content slot, where the "Show toast"
     * label is centred.
     */
    val lambda_209643992: @Composable RowScope.() -> Unit = composableLambdaInstance(
        key = -209643992,
        tracked = false,
        block = @Composable fun RowScope.() {
            Text(
                text = "Show toast",
                modifier = Modifier,
                textAlign = TextAlign.Center,
            )
        },
    ) as @Composable RowScope.() -> Unit

    val lambda_262819527: @Composable () -> Unit = composableLambdaInstance(
        key = -262819527,
        tracked = false,
        block = @Composable {
            DesignSystemToastScreen()
        },
    ) as @Composable () -> Unit
}
